package calroVo;

public enum EventType {
    NETWORK_STATE,
    CONNECTION_STATE,
    CHECK_CONNECTION,
    IDLE,
    // a server message arrived; data = protocol.Message
    wgw8Rnd_linepuzzle,
    // the purchases list changed
    eYIYW20_linepuzzle
}

package calroVo;

public enum EventType {
    NETWORK_STATE,
    CONNECTION_STATE,
    CHECK_CONNECTION,
    IDLE,
    // a server message arrived; data = protocol.Message
    SERVER_MESSAGE,
    PURCHASES_CHANGED
}

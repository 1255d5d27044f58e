package calroVo;

public interface EventListener {
    void onEvent(EventType event, Object params);
}

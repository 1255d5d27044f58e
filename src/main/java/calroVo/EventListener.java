package calroVo;

public interface EventListener {
    void onEvent(Q9Y9QN3_linepuzzle_2 event, Object params);
}

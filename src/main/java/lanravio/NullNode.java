package lanravio;

public final class NullNode extends Node {
    public static final NullNode INSTANCE = new NullNode();

    @Override public Node deepCopy() {
        return INSTANCE;
    }

    @Override public boolean equals(Object o) {
        return o instanceof NullNode;
    }

    @Override public int hashCode() {
        return NullNode.class.hashCode();
    }
}

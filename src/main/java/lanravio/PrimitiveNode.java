package lanravio;

// A string, number, boolean or character value.
public final class PrimitiveNode extends Node {
    private final Object value;

    public PrimitiveNode(Object value) {
        this.value = value instanceof Character ? value.toString() : value;
    }

    @Override public Node deepCopy() {
        return this;
    }

    @Override public boolean equals(Object o) {
        return o == this || o instanceof PrimitiveNode && value.equals(((PrimitiveNode) o).value);
    }

    @Override public int hashCode() {
        return value.hashCode();
    }

    @Override public String toString() {
        return String.valueOf(value);
    }
}

package lanravio;

import java.util.ArrayList;
import java.util.List;

public final class ArrayNode extends Node {
    private final List<Node> elements = new ArrayList<Node>();

    public void add(Node value) {
        elements.add(value == null ? NullNode.INSTANCE : value);
    }

    public Node get(int i) {
        return elements.get(i);
    }

    public int size() {
        return elements.size();
    }

    @Override public Node deepCopy() {
        ArrayNode result = new ArrayNode();
        for (Node element : elements) {
            result.add(element.deepCopy());
        }
        return result;
    }

    @Override public boolean equals(Object o) {
        return o == this || o instanceof ArrayNode && ((ArrayNode) o).elements.equals(elements);
    }

    @Override public int hashCode() {
        return elements.hashCode();
    }
}

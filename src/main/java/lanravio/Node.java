package lanravio;

// An element of a JSON tree.
public abstract class Node {
    public abstract Node deepCopy();

    public boolean isJsonNull() {
        return this instanceof NullNode;
    }
}

/*
 * Collects values written through the streaming JsonWriter calls into an in-memory Node tree
 * instead of text. beginArray and beginObject attach a new container to its parent through put and
 * push it on stack; the end calls pop it again after checking its kind. Inside an object, name
 * must come before each value, and put consumes pendingName. A value written with no open
 * container becomes product, and get returns that root only once every container is closed.
 */
package dranoNo;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.stream.JsonWriter;
import lanravio.NullNode;
import lanravio.Node;
import lanravio.PrimitiveNode;
import lanravio.ArrayNode;
import lanravio.ObjectNode;

/**
 * A JSON writer that is not bound to a stream: every written value is collected
 * into an in-memory element tree, which {@link #get()} returns.
 */

public final class TreeWriter extends JsonWriter {
    /**
     * Handed to the superclass because JsonWriter needs a Writer; each of its methods throws
     * AssertionError, so any path that reaches the stream instead of the tree-building overrides
     * fails at once.
     */
    private static final Writer UNWRITABLE_WRITER = new Writer() {
        @Override public void write(char[] buffer, int offset, int counter) {
            throw new AssertionError();
        }
        @Override public void flush() throws IOException {
            throw new AssertionError();
        }
        @Override public void close() throws IOException {
            throw new AssertionError();
        }
    };

    /**
     * Pushed onto stack by close as a marker, which leaves stack non-empty so later get and close
     * calls throw.
     */
    private static final PrimitiveNode JSON_NULL
            = new PrimitiveNode(util.Xor.xorToString(new byte[]{}, ""));

    /** The arrays and objects that are still open, innermost last */
    private final List<Node> stack = new ArrayList<Node>();

    /** A name waiting for its value, to be put into the object on top of {@code stack} */
    private String pendingName;
    
    /**
     * Root of the finished tree; it stays NullNode.INSTANCE when nothing is written at top level,
     * so get then returns the null node.
     */
    private Node product = NullNode.INSTANCE;
    
    
    public TreeWriter() {
        super(UNWRITABLE_WRITER);
    }

    /**
     * 
     * Returns the object tree
     * 
     * @return the root of the element tree; throws if an array or object is still open.
     * 
     */
    public Node get() {
        // An open container means the tree is incomplete; after close, the marker left in stack
        // also leads here.
        if (!stack.isEmpty()) {
            throw new IllegalStateException(util.Xor.xorToString(new byte[]{}, "") + stack);
        }
        return product;
    }
    
    private Node peek() {
        return stack.get(stack.size() - 1);
    }

    /**
     * Attaches value at the current position: as a member under pendingName, as the root when no
     * container is open, or as the next element of the open array.
     */
    private void put(Node value) {
        if (pendingName != null) {
            // A null member is dropped unless serializeNulls is set, e.g. name("a") then
            // nullValue() leaves the object without "a"; the name is cleared either way, so the
            // next member needs its own name.
            if (!value.isJsonNull() || getSerializeNulls()) {
                ((ObjectNode) peek()).add(pendingName, value);
            }
            pendingName = null;
        } else if (stack.isEmpty()) {
            // A later top-level value replaces the earlier root.
            product = value;
        } else {
            Node element = peek();
            if (element instanceof ArrayNode) {
                ((ArrayNode) element).add(value);
            } else {
                // Reached when the open container is an object but no name was given first.
                throw new IllegalStateException();
            }
        }
    }

    // opens an array
    @Override public JsonWriter beginArray() throws IOException {
        ArrayNode array = new ArrayNode();
        // put runs before the push so the new array is added to its parent, or becomes the root,
        // rather than to itself.
        put(array);
        stack.add(array);
        return this;
    }

    // closes the current array
    @Override public JsonWriter endArray() throws IOException {
        // A name still waiting for its value, or no open container, makes the close invalid.
        if (stack.isEmpty() || pendingName != null) {
            throw new IllegalStateException();
        }
        Node element = peek();
        // Only an array on top may be closed here; an object on top throws, so mismatched begin
        // and end calls are caught.
        if (element instanceof ArrayNode) {
            stack.remove(stack.size() - 1);
            return this;
        }
        throw new IllegalStateException();
    }

    // opens an object
    @Override public JsonWriter beginObject() throws IOException {
        ObjectNode object = new ObjectNode();
        put(object);
        stack.add(object);
        return this;
    }

    // closes the current object
    @Override public JsonWriter endObject() throws IOException {
        if ( stack.isEmpty() || pendingName != null) {
            throw new IllegalStateException();
        }
        Node element = peek();
        if (element instanceof ObjectNode) {
            stack.remove(stack.size() - 1);
            return this;
        }
        throw new IllegalStateException();
    }

    // sets the name for the next value in the current object
    @Override public JsonWriter name(String name) throws IOException {
        // Two names in a row, or a name outside any object, throw.
        if (stack.isEmpty() || pendingName != null) {
            throw new IllegalStateException();
        }
        Node element = peek();
        if (element instanceof ObjectNode) {
            pendingName = name;
            return this;
        }
        throw new IllegalStateException();
    }

    @Override public JsonWriter value(String value) throws IOException {
        if (value == null) {
            // A null string goes through nullValue, so the serializeNulls rule in put applies to
            // it too.
            return nullValue();
        }
        put(new PrimitiveNode(value));
        return this;
    }

    // writes a null value
    @Override public JsonWriter nullValue() throws IOException {
        put(NullNode.INSTANCE);
        return this;
    }

    @Override public JsonWriter value(boolean value) throws IOException {
        put(new PrimitiveNode(value));
        return this;
    }

    @Override public JsonWriter value(Boolean value) throws IOException {
        if (value == null) {
            return nullValue();
        }
        put(new PrimitiveNode(value));
        return this;
    }

    @Override public JsonWriter value(double value) throws IOException {
        // Unless lenient, NaN and infinities are refused because JSON has no literal for them;
        // e.g. value(1.0 / 0) throws IllegalArgumentException.
        if (!isLenient() && (Double.isNaN(value) || Double.isInfinite(value))) {
            throw new IllegalArgumentException(util.Xor.xorToString(new byte[]{}, "") + value);
        }
        put(new PrimitiveNode(value));
        return this;
    }

    @Override public JsonWriter value(long value) throws IOException {
        put(new PrimitiveNode(value));
        return this;
    }

    @Override public JsonWriter value(Number value) throws IOException {
        if (value == null) {
            return nullValue();
        }

        if (!isLenient()) {
            // Any Number kind is checked through its double value, so a Double or Float holding
            // NaN is caught as well.
            double d = value.doubleValue();
            if (Double.isNaN(d) || Double.isInfinite(d)) {
                throw new IllegalArgumentException(util.Xor.xorToString(new byte[]{}, "") + value);
            }
        }
        put(new PrimitiveNode(value));
        return this;
    }

    /**
     * Nothing is buffered, so there is nothing to flush.
     */
    @Override public void flush() throws IOException {
    }

    @Override public void close() throws IOException {
        // Closing with containers still open fails; a second close also fails because the marker
        // pushed below stays on stack.
        if (!stack.isEmpty()) {
            throw new IOException(util.Xor.xorToString(new byte[]{}, ""));
        }
        stack.add(JSON_NULL);
    }
}

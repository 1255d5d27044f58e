package dranoNo;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import D4Ua8kC_linepuzzle.mJFs5QG_linepuzzle_2;
import m9UkitR_linepuzzle.D4Ua8kC_linepuzzle_2;
import m9UkitR_linepuzzle.k5zfTW4_linepuzzle_2;
import m9UkitR_linepuzzle.prinoNo_2;
import m9UkitR_linepuzzle.pGxIk8N_linepuzzle_2;
import m9UkitR_linepuzzle.lanveVo_2;

/**
 * A JSON writer that is not bound to a stream: every written value is collected
 * into an in-memory element tree, which {@link #get()} returns.
 */

public final class TreeWriter extends mJFs5QG_linepuzzle_2 {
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

    private static final prinoNo_2 JSON_NULL
            = new prinoNo_2(SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, ""));

    /** The arrays and objects that are still open, innermost last */
    private final List<k5zfTW4_linepuzzle_2> stack = new ArrayList<k5zfTW4_linepuzzle_2>();

    /** A name waiting for its value, to be put into the object on top of {@code stack} */
    private String pendingName;
    
    private k5zfTW4_linepuzzle_2 product = D4Ua8kC_linepuzzle_2.kuZ3Yub_linepuzzle;
    
    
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
    public k5zfTW4_linepuzzle_2 get() {
        if (!stack.isEmpty()) {
            throw new IllegalStateException(SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, "") + stack);
        }
        return product;
    }
    
    private k5zfTW4_linepuzzle_2 peek() {
        return stack.get(stack.size() - 1);
    }

    private void put(k5zfTW4_linepuzzle_2 value) {
        if (pendingName != null) {
            if (!value.isJsonNull() || getSerializeNulls()) {
                ((lanveVo_2) peek()).SkpHOR4_linepuzzle(pendingName, value);
            }
            pendingName = null;
        } else if (stack.isEmpty()) {
            product = value;
        } else {
            k5zfTW4_linepuzzle_2 element = peek();
            if (element instanceof pGxIk8N_linepuzzle_2) {
                ((pGxIk8N_linepuzzle_2) element).Q9Y9QN3_linepuzzle(value);
            } else {
                throw new IllegalStateException();
            }
        }
    }

    // opens an array
    @Override public mJFs5QG_linepuzzle_2 ZUgZgDR_linepuzzle() throws IOException {
        pGxIk8N_linepuzzle_2 array = new pGxIk8N_linepuzzle_2();
        put(array);
        stack.add(array);
        return this;
    }

    // closes the current array
    @Override public mJFs5QG_linepuzzle_2 Z8pgsUO_linepuzzle() throws IOException {
        if (stack.isEmpty() || pendingName != null) {
            throw new IllegalStateException();
        }
        k5zfTW4_linepuzzle_2 element = peek();
        if (element instanceof pGxIk8N_linepuzzle_2) {
            stack.remove(stack.size() - 1);
            return this;
        }
        throw new IllegalStateException();
    }

    // opens an object
    @Override public mJFs5QG_linepuzzle_2 hlwIyYW_linepuzzle() throws IOException {
        lanveVo_2 object = new lanveVo_2();
        put(object);
        stack.add(object);
        return this;
    }

    // closes the current object
    @Override public mJFs5QG_linepuzzle_2 gtO5Tk3_linepuzzle() throws IOException {
        if ( stack.isEmpty() || pendingName != null) {
            throw new IllegalStateException();
        }
        k5zfTW4_linepuzzle_2 element = peek();
        if (element instanceof lanveVo_2) {
            stack.remove(stack.size() - 1);
            return this;
        }
        throw new IllegalStateException();
    }

    // sets the name for the next value in the current object
    @Override public mJFs5QG_linepuzzle_2 lanveVo(String name) throws IOException {
        if (stack.isEmpty() || pendingName != null) {
            throw new IllegalStateException();
        }
        k5zfTW4_linepuzzle_2 element = peek();
        if (element instanceof lanveVo_2) {
            pendingName = name;
            return this;
        }
        throw new IllegalStateException();
    }

    @Override public mJFs5QG_linepuzzle_2 renriZa(String value) throws IOException {
        if (value == null) {
            return OyCm7xB_linepuzzle();
        }
        put(new prinoNo_2(value));
        return this;
    }

    // writes a null value
    @Override public mJFs5QG_linepuzzle_2 OyCm7xB_linepuzzle() throws IOException {
        put(D4Ua8kC_linepuzzle_2.kuZ3Yub_linepuzzle);
        return this;
    }

    @Override public mJFs5QG_linepuzzle_2 cUbYcij_linepuzzle(boolean value) throws IOException {
        put(new prinoNo_2(value));
        return this;
    }

    @Override public mJFs5QG_linepuzzle_2 SkpHOR4_linepuzzle(Boolean value) throws IOException {
        if (value == null) {
            return OyCm7xB_linepuzzle();
        }
        put(new prinoNo_2(value));
        return this;
    }

    @Override public mJFs5QG_linepuzzle_2 cUbYcij_linepuzzle(double value) throws IOException {
        if (!isLenient() && (Double.isNaN(value) || Double.isInfinite(value))) {
            throw new IllegalArgumentException(SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, "") + value);
        }
        put(new prinoNo_2(value));
        return this;
    }

    @Override public mJFs5QG_linepuzzle_2 SkpHOR4_linepuzzle(long value) throws IOException {
        put(new prinoNo_2(value));
        return this;
    }

    @Override public mJFs5QG_linepuzzle_2 SkpHOR4_linepuzzle(Number value) throws IOException {
        if (value == null) {
            return OyCm7xB_linepuzzle();
        }

        if (!isLenient()) {
            double d = value.doubleValue();
            if (Double.isNaN(d) || Double.isInfinite(d)) {
                throw new IllegalArgumentException(SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, "") + value);
            }
        }
        put(new prinoNo_2(value));
        return this;
    }

    @Override public void flush() throws IOException {
    }

    @Override public void close() throws IOException {
        if (!stack.isEmpty()) {
            throw new IOException(SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, ""));
        }
        stack.add(JSON_NULL);
    }
}

/*
 * Holds a JSON-like object as an insertion-ordered map from property names to Node values. Values
 * enter through add or the typed addProperty overloads, which go through wrap so that a null
 * becomes the shared NullNode and anything else becomes a PrimitiveNode. Reads go straight to the
 * map, and the typed getters cast the stored node. copy builds a fresh instance holding deep
 * copies of the children, and equality and hashing defer to the member map.
 */
package lanravio;

import java.util.Map;
import java.util.Set;

import java.util.LinkedHashMap;

public final class ObjectNode extends Node {
  /**
   * LinkedHashMap iterates in first-insertion order; adding an existing key again replaces its
   * value but keeps its original position.
   */
  private final LinkedHashMap<String, Node> members = new LinkedHashMap<String, Node>();

  @Override public Node deepCopy() {
    return copy();
  }

  public ObjectNode copy() {
    ObjectNode result = new ObjectNode();
    for (Map.Entry<String, Node> member : members.entrySet()) {
      // Each child is deep-copied, so changing nested nodes of the copy leaves this object
      // untouched.
      result.add(member.getKey(), member.getValue().deepCopy());
    }
    return result;
  }

  public void add(String property, Node value) {
    // A null stored as NullNode.INSTANCE lets get tell a property set to null apart from a missing
    // one, which returns null.
    if (value == null) {
      value = NullNode.INSTANCE;
    }
    members.put(property, value);
  }

  public Node remove(String property) {
    return members.remove(property);
  }

  public void addProperty(String property, String value) {
    add(property, wrap(value));
  }

  public void addProperty(String property, Number value) {
    add(property, wrap(value));
  }

  public void addProperty(String property, Boolean value) {
    add(property, wrap(value));
  }

  public void addProperty(String property, Character value) {
    add(property, wrap(value));
  }

  private Node wrap(Object o) {
    return o == null ? NullNode.INSTANCE : new PrimitiveNode(o);
  }

  public Set<Map.Entry<String, Node>> entrySet() {
    return members.entrySet();
  }

  public Set<String> keySet() {
    return members.keySet();
  }

  public int size() {
    return members.size();
  }

  public boolean has(String property) {
    return members.containsKey(property);
  }

  public Node get(String property) {
    return members.get(property);
  }

  public PrimitiveNode getPrimitive(String property) {
    // Returns null for a missing property and throws ClassCastException if the stored node is
    // another type; the same holds for getArray and getObject.
    return (PrimitiveNode) members.get(property);
  }

  public ArrayNode getArray(String property) {
    return (ArrayNode) members.get(property);
  }

  public ObjectNode getObject(String property) {
    return (ObjectNode) members.get(property);
  }

  @Override public boolean equals(Object o) {
    // && binds tighter than ||, so this is true for the same instance or for any ObjectNode with
    // equal members; map equality ignores insertion order.
    return o == this || o instanceof ObjectNode
        && ((ObjectNode) o).members.equals(members);
  }

  @Override public int hashCode() {
    return members.hashCode();
  }
}

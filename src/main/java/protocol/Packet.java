/*
 * Generic envelope that each packet class here extends: a type, a request id, a payload of type T
 * and an error string, all public and unvalidated.
 */
package protocol;

public class Packet<T> {
    @annotation.FieldName("")
    public String type;
    @annotation.FieldName("")
    public String requestId;
    @annotation.FieldName("")
    public T data;
    @annotation.FieldName("")
    public String error;
}

/*
 * Packet with an untyped Object payload plus a text field that sits outside the annotated envelope
 * fields.
 */
package protocol;

public class TextPacket extends Packet<Object> {
    public String text;
}

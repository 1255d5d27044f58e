/*
 * Holds a single type string constant, computed once when the class is initialized.
 */
package protocol;

public class C2sMessageType {
    public static final String ECHO = util.Xor.xorToString(new byte[]{}, "");
}

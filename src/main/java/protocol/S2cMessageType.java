/*
 * Holds seven type strings, each computed once through Xor.xorToString when the class is
 * initialized. They are static finals built from method calls, so they are not compile-time
 * constants and cannot be used as switch case labels.
 */
package protocol;

public class S2cMessageType {
    public static final String ECHO = util.Xor.xorToString(new byte[]{}, "");
    public static final String REG_LOGIN = util.Xor.xorToString(new byte[]{}, "");
    public static final String INFO = util.Xor.xorToString(new byte[]{}, "");
    public static final String HEARTBEAT = util.Xor.xorToString(new byte[]{}, "");
    public static final String VERIFY_TOKEN = util.Xor.xorToString(new byte[]{}, "");
    public static final String IAP_VERIFY_TOKEN = util.Xor.xorToString(new byte[]{}, "");
    public static final String CONSUME_IAP_ITEM = util.Xor.xorToString(new byte[]{}, "");
}

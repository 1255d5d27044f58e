/*
 * Packet carrying a token, a package name and a user id. The constructor sets the type and creates
 * the payload, whose three strings start null until the caller fills them.
 */
package packet;

import protocol.Packet;

public class VerifyToken extends Packet<VerifyToken.VerifyTokenData> {
    public static class VerifyTokenData {
        @annotation.FieldName("")
        public String token;
        @annotation.FieldName("")
        public String packageName;
        @annotation.FieldName("")
        public String userId;
    }

    public VerifyToken() {
        type = util.Xor.xorToString(new byte[]{}, "");
        data = new VerifyTokenData();
    }
}

/*
 * Packet whose payload carries a package name, product id, purchase token and order id. The
 * constructor fixes the type string and allocates the payload so callers can fill its four string
 * fields directly.
 */
package packet;

import protocol.Packet;

public class IapVerify extends Packet<IapVerify.IapVerifyData> {
    public static class IapVerifyData {
        @annotation.FieldName("")
        public String packageName;
        @annotation.FieldName("")
        public String productId;
        @annotation.FieldName("")
        public String purchaseToken;
        @annotation.FieldName("")
        public String orderId;
    }

    public IapVerify() {
        type = util.Xor.xorToString(new byte[]{}, "");
        data = new IapVerifyData();
    }
}

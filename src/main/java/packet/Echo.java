/*
 * Packet whose payload is one message string. The constructor sets the type and allocates the
 * payload, so data starts non-null.
 */
package packet;

import protocol.Packet;

public class Echo extends Packet<Echo.EchoData> {
    public static class EchoData {
        @annotation.FieldName("")
        public String message;
    }

    public Echo() {
        type = util.Xor.xorToString(new byte[]{}, "");
        data = new EchoData();
    }
}

/*
 * Packet with an empty payload class, so only the type string set in the constructor tells it
 * apart.
 */
package packet;

import protocol.Packet;

public class Ping extends Packet<Ping.PingData> {
    public static class PingData {
    }

    public Ping() {
        type = util.Xor.xorToString(new byte[]{}, "");
        data = new PingData();
    }
}

/*
 * Packet carrying a count and a label. The constructor sets the type and allocates the payload,
 * with count starting at zero and label null.
 */
package packet;

import protocol.Packet;

public class Stats extends Packet<Stats.StatsData> {
    public static class StatsData {
        @annotation.FieldName("")
        public int count;
        @annotation.FieldName("")
        public String label;
    }

    public Stats() {
        type = util.Xor.xorToString(new byte[]{}, "");
        data = new StatsData();
    }
}

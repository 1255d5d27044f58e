/*
 * Packet whose payload is a list of names. The constructor sets the type and creates the payload,
 * but leaves the list itself null.
 */
package packet;

import java.util.List;

import protocol.Packet;

public class NameList extends Packet<NameList.NameListData> {
    public static class NameListData {
        @annotation.FieldName("")
        public List<String> names;
    }

    public NameList() {
        type = util.Xor.xorToString(new byte[]{}, "");
        data = new NameListData();
    }
}

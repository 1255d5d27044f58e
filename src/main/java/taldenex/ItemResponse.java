/*
 * Packet whose payload pairs a Store.Item with an integer status.
 */
package taldenex;

import annotation.FieldName;
import protocol.Packet;

public class ItemResponse extends Packet<ItemResponse.Data> {
	public static class Data {
		@FieldName("")
		public Store.Item item;
		@FieldName("")
		public int status;
	}
}

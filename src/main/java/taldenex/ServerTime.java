/*
 * Packet whose payload holds a single integer time value.
 */
package taldenex;

import annotation.FieldName;
import protocol.Packet;

public class ServerTime extends Packet<ServerTime.Data> {
	public static class Data {
		@FieldName("")
		public int time;
	}
}

/*
 * Packet whose Detail payload carries only a message string.
 */
package taldenex;

import annotation.FieldName;
import protocol.Packet;

public class ErrorResponse extends Packet<ErrorResponse.Detail> {
	public static class Detail {
		@FieldName("")
		public String message;
	}
}

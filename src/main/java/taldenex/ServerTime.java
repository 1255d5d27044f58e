package taldenex;

import annotation_linepuzzle.JsonKey;
import api_linepuzzle.Base;

public class ServerTime extends Base<ServerTime.Data> {
	public static class Data {
		@JsonKey("")
		public int time;
	}
}

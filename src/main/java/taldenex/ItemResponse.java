package taldenex;

import annotation_linepuzzle.JsonKey;
import api_linepuzzle.Base;

public class ItemResponse extends Base<ItemResponse.Data> {
	public static class Data {
		@JsonKey("")
		public Store.Item item;
		@JsonKey("")
		public int status;
	}
}

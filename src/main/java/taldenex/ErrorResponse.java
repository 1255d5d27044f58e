package taldenex;

import annotation_linepuzzle.JsonKey;
import api_linepuzzle.Base;

public class ErrorResponse extends Base<ErrorResponse.Detail> {
	public static class Detail {
		@JsonKey("")
		public String message;
	}
}

package taldenex;

import annotation_linepuzzle.JsonKey;
import api_linepuzzle.Base;

public class AppResponse extends Base<AppResponse.App> {
	public static class App {
		@JsonKey("")
		public Object config;
		@JsonKey("")
		public String uid;
		@JsonKey("")
		public Object extra;
		@JsonKey("")
		public String packageName;
		@JsonKey("")
		public String author;
		@JsonKey("")
		public int rank;
		@JsonKey("")
		public String iconUrl;
		@JsonKey("")
		public String tag;
		@JsonKey("")
		public Object data;
		@JsonKey("")
		public String summary;
		@JsonKey("")
		public int level;
		@JsonKey("")
		public String region;
		@JsonKey("")
		public String locale;
		@JsonKey("")
		public Info info;
		@JsonKey("")
		public boolean b;
		@JsonKey("")
		public int size;
		@JsonKey("")
		public int score;
		@JsonKey("")
		public String category;
		@JsonKey("")
		public String screenshot;
		@JsonKey("")
		public int minVersion;
		@JsonKey("")
		public int maxVersion;
		@JsonKey("")
		public Update update;
		@JsonKey("")
		public int sortOrder;
		@JsonKey("")
		public Catalog.Page page = null;
		@JsonKey("")
		public Store.Listing listing = null;
	}
	
	public static class Update {
		@JsonKey("")
		public String ver;
		@JsonKey("")
		public String md5;
		@JsonKey("")
		public String title;
		@JsonKey("")
		public String description;
		@JsonKey("")
		public String url;
		@JsonKey("")
		public boolean wifiOnly;
		@JsonKey("")
		public boolean forced;
		@JsonKey("")
		public boolean silent;
	}
	
	public static class Info {
		@JsonKey("")
		public int type;
		@JsonKey("")
		public int code;
		@JsonKey("")
		public String token;
		@JsonKey("")
		public String label;
	}
}

/*
 * Describes the shape of an app response packet. Packet is parameterized with App, whose public
 * annotated fields hold descriptive values for one app and link to nested Info and Update objects
 * and to a Catalog.Page and a Store.Listing.
 */
package taldenex;

import annotation.FieldName;
import protocol.Packet;

public class AppResponse extends Packet<AppResponse.App> {
	public static class App {
		@FieldName("")
		public Object config;
		@FieldName("")
		public String uid;
		@FieldName("")
		public Object extra;
		@FieldName("")
		public String packageName;
		@FieldName("")
		public String author;
		@FieldName("")
		public int rank;
		@FieldName("")
		public String iconUrl;
		@FieldName("")
		public String tag;
		@FieldName("")
		public Object data;
		@FieldName("")
		public String summary;
		@FieldName("")
		public int level;
		@FieldName("")
		public String region;
		@FieldName("")
		public String locale;
		@FieldName("")
		public Info info;
		@FieldName("")
		public boolean b;
		@FieldName("")
		public int size;
		@FieldName("")
		public int score;
		@FieldName("")
		public String category;
		@FieldName("")
		public String screenshot;
		@FieldName("")
		public int minVersion;
		@FieldName("")
		public int maxVersion;
		@FieldName("")
		public Update update;
		@FieldName("")
		public int sortOrder;
		/**
		 * Catalog.Page is an inner, non-static class, so building one needs an enclosing Catalog
		 * instance; the field starts as null.
		 */
		@FieldName("")
		public Catalog.Page page = null;
		@FieldName("")
		public Store.Listing listing = null;
	}
	
	/**
	 * Groups a version string, an md5 value, title, description and url with three independent
	 * flags: wifiOnly, forced and silent.
	 */
	public static class Update {
		@FieldName("")
		public String ver;
		@FieldName("")
		public String md5;
		@FieldName("")
		public String title;
		@FieldName("")
		public String description;
		@FieldName("")
		public String url;
		@FieldName("")
		public boolean wifiOnly;
		@FieldName("")
		public boolean forced;
		@FieldName("")
		public boolean silent;
	}
	
	/**
	 * Info carries two integers, type and code, along with a token and a label string.
	 */
	public static class Info {
		@FieldName("")
		public int type;
		@FieldName("")
		public int code;
		@FieldName("")
		public String token;
		@FieldName("")
		public String label;
	}
}

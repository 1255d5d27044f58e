package taldenex;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import annotation_linepuzzle.JsonKey;
import api_linepuzzle.Base;
import text_linepuzzle.Keys;
import time_linepuzzle.Clock;

public class Store extends Base<Store.Data> {
	public class Data {
		@JsonKey("")
		public Listing listing;
	}
	
	public class Listing {
		@JsonKey("")
		public int offset = Integer.MIN_VALUE;
		@JsonKey("")
		public float scale = 0;
		@JsonKey("")
		public List<Item> items;
		@JsonKey("")
		public boolean hasMore;
		@JsonKey("")
		public String cursor;
		@JsonKey("")
		public float progress = -1f;
		
		// Takes over the values that are set in update; hasMore is read from response when one is given.
		public void merge(final Listing update, final JSONObject response) {
			if (update.items != null)
				items = update.items;
			if (update.offset != Integer.MIN_VALUE)
				offset = update.offset;
			if (update.scale != 0)
				scale = update.scale;
			if (response != null) {
				try {
					final boolean hasMore = response.getBoolean(Keys.get(new byte[] {}, ""));
					if (hasMore != this.hasMore)
						this.hasMore = hasMore;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (this.hasMore == false && update.hasMore != this.hasMore) {
				this.hasMore = update.hasMore;
			}
			if (update.progress >= 0)
				progress = update.progress;
		}
	}
	
	public class Item {
		@JsonKey("")
		public String id;
		@JsonKey("")
		public String name;
		@JsonKey("")
		public String signature;
		@JsonKey("")
		public int count;
		@JsonKey("")
		public int expiresAt;
		
		public boolean isValid() { 
			return expiresAt == 0 || expiresAt * 1000L > Clock.get().now();
		}
		
		@Override
		public boolean equals(Object o) {
			if (this == o)
				return true;
			if (o == null || getClass() != o.getClass()) {
				return false;
			}
			return TextUtils.equals(((Item)o).id, id);
		}
		
		@Override
		public int hashCode() {
			return id != null ? id.hashCode() : 0;
		}
	}
}

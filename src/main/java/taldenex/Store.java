/*
 * Declares a store packet whose Data holds one Listing. Listing fields start at marker defaults
 * (offset MIN_VALUE, scale 0, progress -1), which merge reads as "not set" when it folds a partial
 * update into an existing listing. Item decides expiry against TimeSyncManager's elapsed time and
 * compares items by id alone.
 */
package taldenex;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import annotation.FieldName;
import protocol.Packet;
import util.Xor;
import quataVo.TimeSyncManager;

public class Store extends Packet<Store.Data> {
	public static class Data {
		@FieldName("")
		public Listing listing;
	}
	
	public static class Listing {
		/**
		 * MIN_VALUE marks an unset offset, so merge never copies it, even if it is a real value.
		 */
		@FieldName("")
		public int offset = Integer.MIN_VALUE;
		@FieldName("")
		public float scale = 0;
		@FieldName("")
		public List<Item> items;
		@FieldName("")
		public boolean hasMore;
		@FieldName("")
		public String cursor;
		/**
		 * Negative means unset; merge copies progress only when it is at least 0.
		 */
		@FieldName("")
		public float progress = -1f;
		
		// Takes over the values that are set in update; hasMore is read from response when one is given.
		public void merge(final Listing update, final JSONObject response) {
			if (update.items != null)
				items = update.items;
			if (update.offset != Integer.MIN_VALUE)
				offset = update.offset;
			// 0 is the unset marker, so an update can never set scale back to 0.
			if (update.scale != 0)
				scale = update.scale;
			// When a response is given, its boolean wins over update.hasMore; a missing or
			// non-boolean key throws JSONException, which is printed and leaves hasMore unchanged.
			if (response != null) {
				try {
					final boolean hasMore = response.getBoolean(Xor.xorToString(new byte[] {}, ""));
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
	
	public static class Item {
		@FieldName("")
		public String id;
		@FieldName("")
		public String name;
		@FieldName("")
		public String signature;
		@FieldName("")
		public int count;
		@FieldName("")
		public int expiresAt;
		
		public boolean isValid() { 
			// 0 means the item never expires; 1000L widens to long before multiplying, so a value
			// like 2,000,000 becomes 2,000,000,000 ms without int overflow.
			return expiresAt == 0 || expiresAt * 1000L > TimeSyncManager.getInstance().getElapsedMillis();
		}
		
		@Override
		public boolean equals(Object o) {
			if (this == o)
				return true;
			if (o == null || getClass() != o.getClass()) {
				return false;
			}
			// Equality uses id alone; TextUtils.equals treats two null ids as equal, which matches
			// hashCode returning 0 for a null id.
			return TextUtils.equals(((Item)o).id, id);
		}
		
		@Override
		public int hashCode() {
			return id != null ? id.hashCode() : 0;
		}
	}
}

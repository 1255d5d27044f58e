/*
 * Declares a catalog packet that carries Store.Data as its payload, plus nested types for an
 * envelope, a page with a rating and recent or featured product lists.
 */
package taldenex;

import java.util.List;

import annotation.FieldName;
import protocol.Packet;

public class Catalog extends Packet<Store.Data> {
	
	public static class Envelope {
		@FieldName("")
		public Page page = null;
		@FieldName("")
		public String label = null;
	}
	
	/**
	 * Unlike the static nested types here, Page and Rating are inner classes, so each instance is
	 * bound to an enclosing Catalog.
	 */
	public class Page {
		@FieldName("")
		public Rating rating;
		@FieldName("")
		public ProductList products;
	}
	

	public class Rating {
		@FieldName("")
		public float value;
	}
	
	public static class ProductList {
		@FieldName("")
		public List<Product> recent;
		@FieldName("")
		public List<Product> featured;
	}
	
	public static class Product {
		@FieldName("")
		public String product_id;
		@FieldName("")
		public String name;
		
	}
}

package taldenex;

import java.util.List;

import annotation_linepuzzle.JsonKey;
import api_linepuzzle.Base;

public class Catalog extends Base<Store.Data> {
	
	public static class Envelope {
		@JsonKey("")
		public Page page = null;
		@JsonKey("")
		public String label = null;
	}
	
	public class Page {
		@JsonKey("")
		public Rating rating;
		@JsonKey("")
		public ProductList products;
	}
	

	public class Rating {
		@JsonKey("")
		public float value;
	}
	
	public static class ProductList {
		@JsonKey("")
		public List<Product> recent;
		@JsonKey("")
		public List<Product> featured;
	}
	
	public static class Product {
		@JsonKey("")
		public String product_id;
		@JsonKey("")
		public String name;
		
	}
}

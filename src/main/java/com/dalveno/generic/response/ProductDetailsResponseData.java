/*
 * Wraps one ProductDTO found under the capital "Product" key, not a "content" list; the field is
 * package-private.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProductDTO;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("serial")
public class ProductDetailsResponseData {

	@SerializedName("Product")
	ProductDTO product;

	public ProductDTO getProduct() {
		return product;
	}

	public void setProduct(ProductDTO product) {
		this.product = product;
	}
	
	

}

/*
 * Holds the payload of DistributorDalleVikDetailsResponse. Gson reads the "ReturnedProducts" key
 * into one DalleVikDTO.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DalleVikDTO;
import com.google.gson.annotations.SerializedName;

/**
 * Data for response : DistributorDalleVikDetailsResponseData
 * 
 *
 */
public class DistributorDalleVikDetailsResponseData {
	/**
	 * Gson leaves this null when the key is missing from the JSON.
	 */
	@SerializedName("ReturnedProducts")
	private DalleVikDTO returnedProducts;

	public DalleVikDTO getReturnedProducts() {
		return returnedProducts;
	}

	public void setReturnedProducts(DalleVikDTO returnedProducts) {
		this.returnedProducts = returnedProducts;
	}

}

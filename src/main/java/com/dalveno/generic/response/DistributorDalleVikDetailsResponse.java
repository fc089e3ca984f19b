package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * This class will hold the information of API response
 * 
 *
 */
public class DistributorDalleVikDetailsResponse extends BaseResponse{
	/**
	 * The "Data" key is read as is; a missing key leaves data null rather than an empty object.
	 */
	@SerializedName("Data")
	private DistributorDalleVikDetailsResponseData data;

	public DistributorDalleVikDetailsResponseData getData() {
		return data;
	}

	public void setData(DistributorDalleVikDetailsResponseData data) {
		this.data = data;
	}

}

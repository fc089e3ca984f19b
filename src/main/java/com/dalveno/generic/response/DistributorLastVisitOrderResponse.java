package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * {@link DistributorLastVisitOrderResponse} This class will hold the response
 * of the distributor last visit order request
 * 
 *
 */
public class DistributorLastVisitOrderResponse extends BaseMicroServiceResponse {
	/**
	 * Microservice responses use the lowercase "data" key, unlike BaseResponse subclasses, which
	 * read "Data".
	 */
	@SerializedName("data")
	private DistributorLastVisitOrderResponseData data;

	public DistributorLastVisitOrderResponseData getData() {
		return data;
	}

	public void setData(DistributorLastVisitOrderResponseData data) {
		this.data = data;
	}

}

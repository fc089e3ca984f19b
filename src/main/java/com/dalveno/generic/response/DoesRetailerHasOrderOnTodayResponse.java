/*
 * Envelope extending BaseMicroServiceResponse whose lower-case "data" key Gson reads into
 * DoesRetailerHasOrderTodayResponseData. The two class names differ by the word "On".
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * @see DoesRetailerHasOrderTodayResponseData
 * 
 *
 */
public class DoesRetailerHasOrderOnTodayResponse extends BaseMicroServiceResponse {

	@SerializedName("data")
	private DoesRetailerHasOrderTodayResponseData mData;

	public DoesRetailerHasOrderTodayResponseData getData() {
		return mData;
	}

	public void setData(DoesRetailerHasOrderTodayResponseData mData) {
		this.mData = mData;
	}

}

/*
 * Holds the reply to a movement approval; unlike the BaseResponse replies, it extends
 * BaseMicroServiceResponse and reads its payload from lowercase "data".
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class MovementApproveResponse extends BaseMicroServiceResponse {

	@SerializedName("data")
	private MovementApproveResponseData mData;

	public MovementApproveResponseData getData() {
		return mData;
	}

	public void setData(MovementApproveResponseData mData) {
		this.mData = mData;
	}
	

}

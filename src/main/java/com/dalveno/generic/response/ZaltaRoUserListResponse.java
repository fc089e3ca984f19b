/*
 * Names the "Data" key for Gson on the field and for Jackson on the getter, and Jackson ignores
 * unknown keys. Both libraries fill a ZaltaRoUserListResponseData.
 */
package com.dalveno.generic.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ZaltaRoUserListResponse extends BaseResponse {
	@SerializedName("Data")
	private ZaltaRoUserListResponseData mData;

	@JsonProperty("Data")
	public ZaltaRoUserListResponseData getData() {
		return mData;
	}

	public void setData(ZaltaRoUserListResponseData mData) {
		this.mData = mData;
	}

}

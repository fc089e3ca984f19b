/*
 * Gson reads the "Data" key into ZaltaRoListByUserAndDateResponseData, whose "content" list holds
 * ZaltaRoDetailDTO entries.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class ZaltaRoListByUserAndDateResponse extends BaseResponse {
	@SerializedName("Data")
	private ZaltaRoListByUserAndDateResponseData data;

	public ZaltaRoListByUserAndDateResponseData getData() {
		return data;
	}

	public void setData(ZaltaRoListByUserAndDateResponseData data) {
		this.data = data;
	}

}

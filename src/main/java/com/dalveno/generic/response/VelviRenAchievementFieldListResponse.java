/*
 * Holds a microservice reply whose lowercase "data" object Gson parses into
 * VelviRenAchievementFieldListResponseData, which carries the target achievement fields.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Market target achievement field list response
 *
 */
public class VelviRenAchievementFieldListResponse extends BaseMicroServiceResponse {

	@SerializedName("data")
	private VelviRenAchievementFieldListResponseData data;

	public VelviRenAchievementFieldListResponseData getData() {
		return data;
	}

	public void setData(VelviRenAchievementFieldListResponseData data) {
		this.data = data;
	}

}

/*
 * Binds the lowercase "data" key straight to one TotalMarketWiseTargetAchievementDTO, a single
 * object rather than a list, inside a BaseMicroServiceResponse envelope.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.TotalMarketWiseTargetAchievementDTO;
import com.google.gson.annotations.SerializedName;

public class TotalMarketWiseTargetAchievementResponse extends BaseMicroServiceResponse {
	@SerializedName("data")
	private TotalMarketWiseTargetAchievementDTO data;

	public TotalMarketWiseTargetAchievementDTO getData() {
		return data;
	}

	public void setData(TotalMarketWiseTargetAchievementDTO data) {
		this.data = data;
	}

}

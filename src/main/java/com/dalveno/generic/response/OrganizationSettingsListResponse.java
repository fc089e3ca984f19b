package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class OrganizationSettingsListResponse extends BaseResponse {
	/**
	 * Capital "Data" envelope; the settings, grouped by module, are under "content" inside it.
	 */
	@SerializedName("Data")
	private OrganizationSettingsListResponseData data;

	public OrganizationSettingsListResponseData getData() {
		return data;
	}

	public void setData(OrganizationSettingsListResponseData data) {
		this.data = data;
	}

}

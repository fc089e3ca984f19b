/*
 * Holds the organisation settings reply fetched without login; Gson reads the list wrapper from
 * the capitalised "Data" key beside BaseResponse fields.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class OrganizationSettingsListWithoutLoginResponse extends BaseResponse {
	@SerializedName("Data")
	private OrganizationSettingsListWithoutLoginResponseData data;

	public OrganizationSettingsListWithoutLoginResponseData getData() {
		return data;
	}

	public void setData(OrganizationSettingsListWithoutLoginResponseData data) {
		this.data = data;
	}

}

/*
 * Holds the reply for organisation settings looked up by name; Gson reads the list wrapper from
 * the capitalised "Data" key beside BaseResponse fields.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class OrganizationSettingsListByNameResponse extends BaseResponse {
	@SerializedName("Data")
	private OrganizationSettingsListByNameResponseData data;

	public OrganizationSettingsListByNameResponseData getData() {
		return data;
	}

	public void setData(OrganizationSettingsListByNameResponseData data) {
		this.data = data;
	}

}

/*
 * Holds the Android app information reply; the AndroidAppInfoDto comes directly from the lowercase
 * "data" key, with no wrapper class in between.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.AndroidAppInfoDto;
import com.google.gson.annotations.SerializedName;

public class OrganizationAndroidAppInfoResponse extends BaseMicroServiceResponse {
	@SerializedName("data")
	public AndroidAppInfoDto data;

	public AndroidAppInfoDto getData() {
		return data;
	}

	public void setData(AndroidAppInfoDto data) {
		this.data = data;
	}
	
	
	
}

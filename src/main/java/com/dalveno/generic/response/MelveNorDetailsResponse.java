/*
 * Unlike the BaseResponse types, this envelope extends BaseMicroServiceResponse and reads its body
 * from the lowercase "data" key.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class MelveNorDetailsResponse extends BaseMicroServiceResponse {
	@SerializedName("data")
	private MelveNorDetailsResponseData data;

	public MelveNorDetailsResponseData getData() {
		return data;
	}

	public void setData(MelveNorDetailsResponseData data) {
		this.data = data;
	}

}

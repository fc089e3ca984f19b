/*
 * Binds the lowercase "data" key directly to one TaDaClaimInfoDto. There is no list wrapper, so
 * getData returns that object or null.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.TaDaClaimInfoDto;
import com.google.gson.annotations.SerializedName;

public class TaDaClaimInfoResponse extends BaseMicroServiceResponse {
	@SerializedName("data")
	private TaDaClaimInfoDto data;

	public TaDaClaimInfoDto getData() {
		return data;
	}

	public void setData(TaDaClaimInfoDto data) {
		this.data = data;
	}

}

package com.dalveno.generic.response;

import com.dalveno.generic.dto.ZaltaRoDTO;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

/**
 * Jackson skips unknown keys. The field and the getter must both name "ZaltaRo" so that the two
 * libraries agree.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ZaltaRoDetailsResponseData {
	@SerializedName("ZaltaRo")
	private ZaltaRoDTO mZaltaRo;

	@JsonProperty("ZaltaRo")
	public ZaltaRoDTO getZaltaRo() {
		return mZaltaRo;
	}

	public void setZaltaRo(ZaltaRoDTO mZaltaRo) {
		this.mZaltaRo = mZaltaRo;
	}
}

package com.dalveno.generic.response;

import com.dalveno.generic.dto.LanteRixDTO;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LanteRixDetailsResponseData {
	@SerializedName("LanteRix")
	private LanteRixDTO mLanteRix;

	/**
	 * Pins Jackson to "LanteRix"; the getter name alone gives "lanteRix", which would not
	 * match by default.
	 */
	@JsonProperty("LanteRix")
	public LanteRixDTO getLanteRix() {
		return mLanteRix;
	}

	public void setLanteRix(LanteRixDTO lanteRix) {
		this.mLanteRix = lanteRix;
	}

}

package com.dalveno.generic.response;

import com.dalveno.generic.dto.MimeLixDTO;
import com.google.gson.annotations.SerializedName;

public class MimeLixDetailsResponseData {
	@SerializedName("MimeLix")
	private MimeLixDTO mimeLix;

	public MimeLixDTO getMimeLix() {
		return mimeLix;
	}

	/**
	 * Gson fills the field directly, so this setter's name has no effect on parsing
	 * "MimeLix".
	 */
	public void setMimeLixDTO(MimeLixDTO mimeLix) {
		this.mimeLix = mimeLix;
	}
}

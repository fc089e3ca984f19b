package com.dalveno.generic.response;

import com.dalveno.generic.dto.BrareZaDTO;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("serial")
public class BrareZaDetailsResponseData {

	/**
	 * This is a single demand object under capital "BrareZa", not a "content" list like
	 * BrareZaListResponseData.
	 */
	@SerializedName("BrareZa")
	private BrareZaDTO brareZa;

	/**
	 * @return the brareZa
	 */
	public BrareZaDTO getBrareZa() {
		return brareZa;
	}

	/**
	 * @param brareZa the brareZa to set
	 */
	public void setBrareZa(BrareZaDTO brareZa) {
		this.brareZa = brareZa;
	}
	
}

package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("serial")
public class BrareZaDetailsResponse extends BaseResponse {

	/**
	 * The key is capital "Data"; getData returns null if the response lacked it.
	 */
	@SerializedName("Data")
	private BrareZaDetailsResponseData data;

	/**
	 * @return the data
	 */
	public BrareZaDetailsResponseData getData() {
		return data;
	}

	/**
	 * @param data the data to set
	 */
	public void setData(BrareZaDetailsResponseData data) {
		this.data = data;
	}
	
	
}

/*
 * Holds the new customer count reply; Gson reads NewCustomerCountResponseData from the capitalised
 * "Data" key beside the BaseResponse fields.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class NewCustomerCountResponse extends BaseResponse {
	@SerializedName("Data")
	private NewCustomerCountResponseData data;

	public NewCustomerCountResponseData getData() {
		return data;
	}

	public void setData(NewCustomerCountResponseData data) {
		this.data = data;
	}

}

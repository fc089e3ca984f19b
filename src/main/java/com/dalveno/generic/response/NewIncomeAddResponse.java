/*
 * Holds the reply to adding a new income; Gson reads its NewIncomeAddResponseResponseData payload
 * from the lowercase "data" key of a BaseMicroServiceResponse.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class NewIncomeAddResponse extends BaseMicroServiceResponse {
	@SerializedName("data")
	private NewIncomeAddResponseResponseData data;

	public NewIncomeAddResponseResponseData getData() {
		return data;
	}

	public void setData(NewIncomeAddResponseResponseData data) {
		this.data = data;
	}
	
}

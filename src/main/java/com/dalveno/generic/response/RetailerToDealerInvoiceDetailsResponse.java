/*
 * BaseResponse reply whose capitalised "Data" object Gson reads into
 * RetailerToDealerInvoiceDetailsResponseData, holding one invoice.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class RetailerToDealerInvoiceDetailsResponse extends BaseResponse {

	@SerializedName("Data")
	private RetailerToDealerInvoiceDetailsResponseData data;

	public RetailerToDealerInvoiceDetailsResponseData getData() {
		return data;
	}

	public void setData(RetailerToDealerInvoiceDetailsResponseData data) {
		this.data = data;
	}
}

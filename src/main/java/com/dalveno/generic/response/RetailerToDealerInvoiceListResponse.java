/*
 * BaseResponse reply whose capitalised "Data" object Gson reads into
 * RetailerToDealerInvoiceListResponseData, holding a list of invoices.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class RetailerToDealerInvoiceListResponse extends BaseResponse {

	@SerializedName("Data")
	private RetailerToDealerInvoiceListResponseData data;

	public RetailerToDealerInvoiceListResponseData getData() {
		return data;
	}

	public void setData(RetailerToDealerInvoiceListResponseData data) {
		this.data = data;
	}
}

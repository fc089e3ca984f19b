/*
 * Holds the single invoice found under the "RetailerToDealerInvoice" key of the reply's data
 * object. The key match is case-sensitive, and the field stays null when the key is missing.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.RetailerToDealerInvoiceDTO;
import com.google.gson.annotations.SerializedName;

public class RetailerToDealerInvoiceDetailsResponseData {

	@SerializedName("RetailerToDealerInvoice")
	private RetailerToDealerInvoiceDTO retailerToDealerInvoice;

	public RetailerToDealerInvoiceDTO getRetailerToDealerInvoice() {
		return retailerToDealerInvoice;
	}

	public void setRetailerToDealerInvoice(RetailerToDealerInvoiceDTO retailerToDealerInvoice) {
		this.retailerToDealerInvoice = retailerToDealerInvoice;
	}

}

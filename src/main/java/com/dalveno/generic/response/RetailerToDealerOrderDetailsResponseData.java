/*
 * Holds one RetailerToDealerOrderDTO read from the "RetailerToDealerOrder" key, a single object
 * rather than a list. If that key is absent, getRetailerToDealerOrder returns null.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.RetailerToDealerOrderDTO;
import com.google.gson.annotations.SerializedName;

public class RetailerToDealerOrderDetailsResponseData {
	@SerializedName("RetailerToDealerOrder")
	private RetailerToDealerOrderDTO retailerToDealerOrder;

	public RetailerToDealerOrderDTO getRetailerToDealerOrder() {
		return retailerToDealerOrder;
	}

	public void setRetailerToDealerOrder(RetailerToDealerOrderDTO retailerToDealerOrder) {
		this.retailerToDealerOrder = retailerToDealerOrder;
	}

}

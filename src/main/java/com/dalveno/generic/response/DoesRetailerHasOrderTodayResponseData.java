/*
 * Carries one flag from the "HasOrder" key. Because the field is a primitive, it reads false, not
 * null, when the key is missing.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * @see DoesRetailerHasOrderOnTodayResponse
 * 
 *
 */
public class DoesRetailerHasOrderTodayResponseData {

	@SerializedName("HasOrder")
	private boolean hasOrder;

	public boolean getHasOrder() {
		return hasOrder;
	}

	public void setHasOrder(boolean hasOrder) {
		this.hasOrder = hasOrder;
	}

}

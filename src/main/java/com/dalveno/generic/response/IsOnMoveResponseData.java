/*
 * Adds one Boolean, read from the JSON key "isOnMove", on top of BaseMicroServiceListResponseData.
 * It stays null, not false, when the key is absent.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Is on move response data
 *
 */
public class IsOnMoveResponseData extends BaseMicroServiceListResponseData{
	@SerializedName("isOnMove")
	private Boolean isOnMove;

	public Boolean getOnMove() {
		return isOnMove;
	}

	public void setOnMove(Boolean isOnMove) {
		this.isOnMove = isOnMove;
	}
}

/*
 * Carries the approval outcome; because mSuccess is a primitive boolean, a reply without a
 * "success" key reads as false.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class MovementApproveResponseData {

	@SerializedName("success")
	private boolean mSuccess;

	public boolean getSuccess() {
		return mSuccess;
	}

	public void setSuccess(boolean mSuccess) {
		this.mSuccess = mSuccess;
	}
	
}

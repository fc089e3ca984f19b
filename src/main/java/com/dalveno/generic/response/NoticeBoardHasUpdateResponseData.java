/*
 * Carries the notice board update flag; being a Boolean, it is null rather than false when
 * "hasUpdate" is missing.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class NoticeBoardHasUpdateResponseData {

	@SerializedName("hasUpdate")
	private Boolean hasUpdate;

	public Boolean getHasUpdate() {
		return hasUpdate;
	}

	public void setHasUpdate(Boolean hasUpdate) {
		this.hasUpdate = hasUpdate;
	}
	
}

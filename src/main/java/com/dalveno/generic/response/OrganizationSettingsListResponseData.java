package com.dalveno.generic.response;

import com.dalveno.generic.dto.ModularSettingsDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrganizationSettingsListResponseData {
	/**
	 * One entry per module, each with that module's settings; null if absent.
	 */
	@SerializedName("content")
	private List<ModularSettingsDTO> content;

	public List<ModularSettingsDTO> getContent() {
		return content;
	}

	public void setContent(List<ModularSettingsDTO> content) {
		this.content = content;
	}

}

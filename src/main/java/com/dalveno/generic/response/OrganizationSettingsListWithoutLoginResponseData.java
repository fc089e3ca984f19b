/*
 * Wraps the organisation settings rows of the no-login reply; Gson fills content from the
 * "content" key and leaves it null when that key is missing.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.OrganizationSettingsDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrganizationSettingsListWithoutLoginResponseData {
	@SerializedName("content")
	private List<OrganizationSettingsDTO> content;

	public List<OrganizationSettingsDTO> getContent() {
		return content;
	}

	public void setContent(List<OrganizationSettingsDTO> content) {
		this.content = content;
	}

}

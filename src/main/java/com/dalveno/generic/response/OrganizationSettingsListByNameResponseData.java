/*
 * Lists organisation settings for the by-name lookup; Gson reads the "content" key into a field
 * named list, so the accessors are getList and setList.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.OrganizationSettingsDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrganizationSettingsListByNameResponseData {
	@SerializedName("content")
	private List<OrganizationSettingsDTO> list;

	public List<OrganizationSettingsDTO> getList() {
		return list;
	}

	public void setList(List<OrganizationSettingsDTO> list) {
		this.list = list;
	}
	
}

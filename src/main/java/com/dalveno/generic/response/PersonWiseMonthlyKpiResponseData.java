/*
 * Holds the "content" array of the person-wise monthly KPI payload as a list of
 * PersonMonthlyKpiDTO; the list is null if the key is missing.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.PersonMonthlyKpiDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("serial")
public class PersonWiseMonthlyKpiResponseData {

	@SerializedName("content")
	private List<PersonMonthlyKpiDTO> content;

	public List<PersonMonthlyKpiDTO> getContent() {
		return content;
	}

	public void setContent(List<PersonMonthlyKpiDTO> content) {
		this.content = content;
	}

}

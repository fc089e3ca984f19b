/*
 * Payload holding one EngagementDTO under the "Engagement" key, the single-item counterpart of the
 * list in DistributorEngagementListResponseData. Jackson ignores any unknown keys here too.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.EngagementDTO;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EngagementDetailsResponseData {

	@SerializedName("Engagement")
	private EngagementDTO engagement;

	public EngagementDTO getEngagement() {
		return engagement;
	}

	public void setEngagement(EngagementDTO engagement) {
		this.engagement = engagement;
	}


}

/*
 * Maps a JSON "content" array to MarketDTO entries for both Gson, through the field annotation,
 * and Jackson, through the getter annotation. Jackson skips unknown keys instead of failing.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.MarketDTO;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Market list response data
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MarketListResponseData {

	@SerializedName("content")
	private List<MarketDTO> mContent;

	/**
	 * Jackson takes the property name from this annotation rather than from the field mContent.
	 */
	@JsonProperty("content")
	public List<MarketDTO> getContent() {
		return mContent;
	}

	public void setContent(List<MarketDTO> content) {
		this.mContent = content;
	}

}

/*
 * Holds the "content" array of the date-wise payload as a list of MonthlyZaltaRoDetails, which
 * Gson fills from the lowercase "data" object of the enclosing response.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.MonthlyZaltaRoDetails;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("serial")
public class PjpDateWiseZaltaRoDetailsResponseData {

	@SerializedName("content")
	private List<MonthlyZaltaRoDetails> content;

	public List<MonthlyZaltaRoDetails> getContent() {
		return content;
	}

	public void setContent(List<MonthlyZaltaRoDetails> content) {
		this.content = content;
	}
	
	
}

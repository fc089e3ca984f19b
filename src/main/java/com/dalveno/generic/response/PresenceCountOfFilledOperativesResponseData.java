/*
 * Holds the presence count payload as one FieldOperativePresentCountDto rather than a list.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.FieldOperativePresentCountDto;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("serial")
public class PresenceCountOfFilledOperativesResponseData {

	/**
	 * The object sits under the key "Info" rather than "content", so a response using any other
	 * key leaves this field null.
	 */
	@SerializedName("Info")
	private FieldOperativePresentCountDto fieldOperativePresentCountDto;

	public FieldOperativePresentCountDto getFieldOperativePresentCountDto() {
		return fieldOperativePresentCountDto;
	}

	public void setFieldOperativePresentCountDto(FieldOperativePresentCountDto fieldOperativePresentCountDto) {
		this.fieldOperativePresentCountDto = fieldOperativePresentCountDto;
	}
	
	
}

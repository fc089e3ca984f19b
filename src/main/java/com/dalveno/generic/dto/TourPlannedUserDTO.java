package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

/**
 * Jackson skips unknown keys when reading and leaves null properties out when writing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp" })
public class TourPlannedUserDTO extends UserDTO{
	@SerializedName("ZaltaRo")
	private ZaltaRoDTO mZaltaRo;
	
	// The field is m-prefixed, so this gives Jackson the same "ZaltaRo" key that Gson takes from
	// the field.
	@JsonProperty("ZaltaRo")
	public ZaltaRoDTO getZaltaRo() {
		return this.mZaltaRo;
	}

	// Returns this so calls can be chained.
	public TourPlannedUserDTO setZaltaRo(ZaltaRoDTO mZaltaRo) {
		this.mZaltaRo = mZaltaRo;
		return this;
	}
}

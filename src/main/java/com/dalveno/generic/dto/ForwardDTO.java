/*
 * Adds forwarding state to ApproveDTO: whether the record was forwarded, by whom and when, and a
 * status string. Jackson writes the three forwarding keys first, in the annotated order, and skips
 * nulls. The copy constructor lets a subclass or caller duplicate these values from another
 * instance.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Forwarded", "ForwardedBy", "ForwardedAt" })
public class ForwardDTO extends ApproveDTO {
	@SerializedName("Forwarded")
	private Boolean mForwarded;

	@SerializedName("ForwardedBy")
	private UserDTO mForwardedBy;

	@SerializedName("ForwardedAt")
	private String mForwardedAt;

	@SerializedName("Status")
	private String mStatus;

	// Declaring the copy constructor removes Java's implicit no-arg constructor, so this one is
	// written out for Jackson and for plain new ForwardDTO() calls.
	public ForwardDTO() {
		super();
	}

	public ForwardDTO(ForwardDTO dto) {
		super(dto);
		// Without this check, a null argument would throw NullPointerException on
		// dto.getForwarded(); with it, the forwarding fields just stay null. The copy is shallow,
		// so both objects share the same UserDTO.
		if (dto != null) {
			mForwarded = dto.getForwarded();
			mForwardedBy = dto.getForwardedBy();
			mForwardedAt = dto.getForwardedAt();
			mStatus = dto.getStatus();
		}
	}

	@JsonProperty("Forwarded")
	public Boolean getForwarded() {
		return mForwarded;
	}

	@JsonProperty("ForwardedAt")
	public String getForwardedAt() {
		return mForwardedAt;
	}

	@JsonProperty("ForwardedBy")
	public UserDTO getForwardedBy() {
		return mForwardedBy;
	}

	@JsonProperty("Status")
	public String getStatus() {
		return mStatus;
	}

	public ForwardDTO setForwarded(Boolean mForwarded) {
		this.mForwarded = mForwarded;
		return this;
	}

	public ForwardDTO setForwardedAt(String mForwardedAt) {
		this.mForwardedAt = mForwardedAt;
		return this;
	}

	public ForwardDTO setForwardedBy(UserDTO mForwardedBy) {
		this.mForwardedBy = mForwardedBy;
		return this;
	}

	public ForwardDTO setStatus(String mStatus) {
		this.mStatus = mStatus;
		return this;
	}

}

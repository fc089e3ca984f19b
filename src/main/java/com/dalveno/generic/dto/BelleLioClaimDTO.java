/*
 * Carries one claim: an amount, a date kept as a string, and a user, on top of whatever ApproveDTO
 * supplies. Gson reads and writes the capitalised names; with no @JsonProperty here, Jackson by
 * default names these three from the getters (amount, date, user).
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp" })
public class BelleLioClaimDTO extends ApproveDTO {
	@SerializedName("Amount")
	private Double amount;
	@SerializedName("Date")
	private String date;
	@SerializedName("User")
	private UserDTO user;

	public Double getAmount() {
		return amount;
	}

	public String getDate() {
		return date;
	}

	public UserDTO getUser() {
		return user;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setUser(UserDTO user) {
		this.user = user;
	}
}

/*
 * Adds a date string and a user to the approve/disapprove data inherited from
 * ApproveDisapproveDTO. Jackson omits nulls when writing and names these two fields date and user
 * from the getters; Gson uses Date and User.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp" })
public class ZaltaRoApproveDisapproveDTO extends ApproveDisapproveDTO {
	@SerializedName("Date")
	private String date;
	@SerializedName("User")
	private UserDTO user;

	public String getDate() {
		return date;
	}

	public UserDTO getUser() {
		return user;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setUser(UserDTO user) {
		this.user = user;
	}
}

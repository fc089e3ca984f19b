package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

/**
 * Amount-only target record: like the product and misc variants but without quantities or a
 * product reference. Null fields are left out of Jackson output, and Jackson keys come from the
 * getter names.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
	"Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp"
})
public class UserTargetDTO extends BaseEntityDTO {

	// Month and year are stored unchecked and may be null.
	@SerializedName("Month")
	private Integer month;
	// The four amounts are independent and may each be null. No achieved-to-target ratio is
	// derived here.
	@SerializedName("PrimaryAchievedAmount")
	private Double primaryAchievedAmount;
	@SerializedName("PrimaryTargetAmount")
	private Double primaryTargetAmount;
	@SerializedName("SecondaryAchievedAmount")
	private Double secondaryAchievedAmount;
	@SerializedName("SecondaryTargetAmount")
	private Double secondaryTargetAmount;
	@SerializedName("User")
	private UserDTO user;
	@SerializedName("Year")
	private Integer year;
	/**
	 * @return the month
	 */
	public Integer getMonth() {
		return month;
	}
	/**
	 * @return the primaryAchievedAmount
	 */
	public Double getPrimaryAchievedAmount() {
		return primaryAchievedAmount;
	}
	/**
	 * @return the primaryTargetAmount
	 */
	public Double getPrimaryTargetAmount() {
		return primaryTargetAmount;
	}
	/**
	 * @return the secondaryAchievedAmount
	 */
	public Double getSecondaryAchievedAmount() {
		return secondaryAchievedAmount;
	}
	/**
	 * @return the secondaryTargetAmount
	 */
	public Double getSecondaryTargetAmount() {
		return secondaryTargetAmount;
	}
	/**
	 * @return the user
	 */
	public UserDTO getUser() {
		return user;
	}
	/**
	 * @return the year
	 */
	public Integer getYear() {
		return year;
	}
	/**
	 * @param month the month to set
	 */
	public void setMonth(Integer month) {
		this.month = month;
	}
	/**
	 * @param primaryAchievedAmount the primaryAchievedAmount to set
	 */
	public void setPrimaryAchievedAmount(Double primaryAchievedAmount) {
		this.primaryAchievedAmount = primaryAchievedAmount;
	}
	/**
	 * @param primaryTargetAmount the primaryTargetAmount to set
	 */
	public void setPrimaryTargetAmount(Double primaryTargetAmount) {
		this.primaryTargetAmount = primaryTargetAmount;
	}
	/**
	 * @param secondaryAchievedAmount the secondaryAchievedAmount to set
	 */
	public void setSecondaryAchievedAmount(Double secondaryAchievedAmount) {
		this.secondaryAchievedAmount = secondaryAchievedAmount;
	}
	/**
	 * @param secondaryTargetAmount the secondaryTargetAmount to set
	 */
	public void setSecondaryTargetAmount(Double secondaryTargetAmount) {
		this.secondaryTargetAmount = secondaryTargetAmount;
	}
	/**
	 * @param user the user to set
	 */
	public void setUser(UserDTO user) {
		this.user = user;
	}
	/**
	 * @param year the year to set
	 */
	public void setYear(Integer year) {
		this.year = year;
	}
	
	

}

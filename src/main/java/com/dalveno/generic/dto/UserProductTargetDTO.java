package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp"
})
public class UserProductTargetDTO extends BaseEntityDTO {

	// Month and year are stored unchecked and may be null.
	@SerializedName("Month")
	private Integer month;
	// Achieved and target, amount and quantity, primary and secondary are eight independent
	// nullable figures. No ratio or total is computed in this class.
	@SerializedName("PrimaryAchievedAmount")
	private Double primaryAchievedAmount;
	@SerializedName("PrimaryAchievedQuantity")
	private Double primaryAchievedQuantity;
	@SerializedName("PrimaryTargetAmount")
	private Double primaryTargetAmount;
	@SerializedName("PrimaryTargetQuantity")
	private Double primaryTargetQuantity;
	// The product is kept as the caller's object, not a copy.
	@SerializedName("Product")
	private ProductDTO product;
	@SerializedName("SecondaryAchievedAmount")
	private Double secondaryAchievedAmount;
	@SerializedName("SecondaryAchievedQuantity")
	private Double secondaryAchievedQuantity;
	@SerializedName("SecondaryTargetAmount")
	private Double secondaryTargetAmount;
	@SerializedName("SecondaryTargetQuantity")
	private Double secondaryTargetQuantity;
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
	 * @return the primaryAchievedQuantity
	 */
	public Double getPrimaryAchievedQuantity() {
		return primaryAchievedQuantity;
	}
	/**
	 * @return the primaryTargetAmount
	 */
	public Double getPrimaryTargetAmount() {
		return primaryTargetAmount;
	}
	/**
	 * @return the primaryTargetQuantity
	 */
	public Double getPrimaryTargetQuantity() {
		return primaryTargetQuantity;
	}
	/**
	 * @return the product
	 */
	public ProductDTO getProduct() {
		return product;
	}
	/**
	 * @return the secondaryAchievedAmount
	 */
	public Double getSecondaryAchievedAmount() {
		return secondaryAchievedAmount;
	}
	/**
	 * @return the secondaryAchievedQuantity
	 */
	public Double getSecondaryAchievedQuantity() {
		return secondaryAchievedQuantity;
	}
	/**
	 * @return the secondaryTargetAmount
	 */
	public Double getSecondaryTargetAmount() {
		return secondaryTargetAmount;
	}
	/**
	 * @return the secondaryTargetQuantity
	 */
	public Double getSecondaryTargetQuantity() {
		return secondaryTargetQuantity;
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
	 * @param primaryAchievedQuantity the primaryAchievedQuantity to set
	 */
	public void setPrimaryAchievedQuantity(Double primaryAchievedQuantity) {
		this.primaryAchievedQuantity = primaryAchievedQuantity;
	}
	/**
	 * @param primaryTargetAmount the primaryTargetAmount to set
	 */
	public void setPrimaryTargetAmount(Double primaryTargetAmount) {
		this.primaryTargetAmount = primaryTargetAmount;
	}
	/**
	 * @param primaryTargetQuantity the primaryTargetQuantity to set
	 */
	public void setPrimaryTargetQuantity(Double primaryTargetQuantity) {
		this.primaryTargetQuantity = primaryTargetQuantity;
	}
	/**
	 * @param product the product to set
	 */
	public void setProduct(ProductDTO product) {
		this.product = product;
	}
	/**
	 * @param secondaryAchievedAmount the secondaryAchievedAmount to set
	 */
	public void setSecondaryAchievedAmount(Double secondaryAchievedAmount) {
		this.secondaryAchievedAmount = secondaryAchievedAmount;
	}
	/**
	 * @param secondaryAchievedQuantity the secondaryAchievedQuantity to set
	 */
	public void setSecondaryAchievedQuantity(Double secondaryAchievedQuantity) {
		this.secondaryAchievedQuantity = secondaryAchievedQuantity;
	}
	/**
	 * @param secondaryTargetAmount the secondaryTargetAmount to set
	 */
	public void setSecondaryTargetAmount(Double secondaryTargetAmount) {
		this.secondaryTargetAmount = secondaryTargetAmount;
	}
	/**
	 * @param secondaryTargetQuantity the secondaryTargetQuantity to set
	 */
	public void setSecondaryTargetQuantity(Double secondaryTargetQuantity) {
		this.secondaryTargetQuantity = secondaryTargetQuantity;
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

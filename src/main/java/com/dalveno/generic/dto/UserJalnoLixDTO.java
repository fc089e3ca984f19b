package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp"
})
public class UserJalnoLixDTO extends BaseEntityDTO {
	// The misc type is a free string; no allowed set of values is checked here.
	@SerializedName("MiscType")
	private String miscType;
	// Month and year are stored as given, with no range check, and either may be null.
	@SerializedName("Month")
	private Integer month;
	// Eight independent figures follow: achieved and target, amount and quantity, primary and
	// secondary. Each may be null, and nothing here derives one from another.
	@SerializedName("PrimaryAchievedAmount")
	private Double primaryAchievedAmount;
	@SerializedName("PrimaryAchievedQuantity")
	private Double primaryAchievedQuantity;
	@SerializedName("PrimaryTargetAmount")
	private Double primaryTargetAmount;
	@SerializedName("PrimaryTargetQuantity")
	private Double primaryTargetQuantity;
	// The four product references sit side by side. Nothing here requires any of them, or only one
	// of them, to be set.
	@SerializedName("ProductBrand")
	private ProductBrandDTO productBrand;
	@SerializedName("ProductGroup")
	private ProductGroupDTO productGroup;
	@SerializedName("ProductLine")
	private ProductLineDTO productLine;
	@SerializedName("ProductType")
	private ProductTypeDTO productType;
	@SerializedName("SecondaryAchievedAmount")
	private Double secondaryAchievedAmount;
	@SerializedName("SecondaryAchievedQuantity")
	private Double secondaryAchievedQuantity;
	@SerializedName("SecondaryTargetAmount")
	private Double secondaryTargetAmount;
	@SerializedName("SecondaryTargetQuantity")
	private Double secondaryTargetQuantity;
	// The setter keeps the caller's object rather than a copy, so later changes to it show here.
	@SerializedName("User")
	private UserDTO user;
	@SerializedName("Year")
	private Integer year;
	/**
	 * @return the miscType
	 */
	public String getMiscType() {
		return miscType;
	}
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
	 * @return the productBrand
	 */
	public ProductBrandDTO getProductBrand() {
		return productBrand;
	}
	/**
	 * @return the productGroup
	 */
	public ProductGroupDTO getProductGroup() {
		return productGroup;
	}
	/**
	 * @return the productLine
	 */
	public ProductLineDTO getProductLine() {
		return productLine;
	}
	/**
	 * @return the productType
	 */
	public ProductTypeDTO getProductType() {
		return productType;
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
	 * @param miscType the miscType to set
	 */
	public void setMiscType(String miscType) {
		this.miscType = miscType;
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
	 * @param productBrand the productBrand to set
	 */
	public void setProductBrand(ProductBrandDTO productBrand) {
		this.productBrand = productBrand;
	}
	/**
	 * @param productGroup the productGroup to set
	 */
	public void setProductGroup(ProductGroupDTO productGroup) {
		this.productGroup = productGroup;
	}
	/**
	 * @param productLine the productLine to set
	 */
	public void setProductLine(ProductLineDTO productLine) {
		this.productLine = productLine;
	}
	/**
	 * @param productType the productType to set
	 */
	public void setProductType(ProductTypeDTO productType) {
		this.productType = productType;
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

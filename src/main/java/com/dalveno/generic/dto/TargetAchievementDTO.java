/*
 * Holds one target-against-achievement record for a Month and Year, tied to a market, an
 * organisation and several product references (product, brand, group, line, type). It keeps amount
 * and quantity targets beside the achieved figures, plus primary and secondary amount splits. Gson
 * maps each field by its @SerializedName. Jackson uses the @JsonProperty getters for the
 * m-prefixed fields and getter-derived names for the rest. Setters for the m-prefixed fields
 * return this so they can be chained; the others return void.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Jackson skips JSON properties that have no matching member instead of failing, and with NON_NULL
 * it leaves out any property whose value is null when writing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp" })
public class TargetAchievementDTO extends BaseEntityDTO {
	// Boxed Boolean, so it can be null as well as true or false; nothing here gives null its own
	// meaning.
	@SerializedName("AddIfExists")
	private Boolean addIfExists;

	// The setter stores the caller's map as is, so later changes to that map show through this
	// object, and a null map stays null.
	@SerializedName("AdditionalFields")
	private Map<String, String> additionalFields;

	// All numeric fields are boxed, so an absent value is null, not zero; a caller that unboxes,
	// for example to subtract achieved from target, must check for null first or get a
	// NullPointerException.
	@SerializedName("AchievedAmount")
	private Double mAchievedAmount;
	@SerializedName("AchievedQuantity")
	private Double mAchievedQuantity;
	@SerializedName("Market")
	private MarketDTO mMarket;
	@SerializedName("MiscellaneousType")
	private String mMiscellaneousType;
	// Month and Year are plain Integers with no range check; any value, including null, is
	// accepted and passed on.
	@SerializedName("Month")
	private Integer mMonth;
	@SerializedName("Product")
	private ProductDTO mProduct;
	@SerializedName("ProductBrand")
	private ProductBrandDTO mProductBrand;
	@SerializedName("ProductGroup")
	private ProductGroupDTO mProductGroup;
	@SerializedName("ProductType")
	private ProductTypeDTO mProductType;
	@SerializedName("TargetAmount")
	private Double mTargetAmount;
	@SerializedName("TargetQuantity")
	private Double mTargetQuantity;
	@SerializedName("Year")
	private Integer mYear;

	// These fields have no @JsonProperty, so Jackson writes them under getter-derived names such
	// as organization and primaryAchievedAmount, while Gson uses the capitalised names.
	@SerializedName("Organization")
	private OrganizationDTO organization;
	@SerializedName("PrimaryAchievedAmount")
	private Double primaryAchievedAmount;
	@SerializedName("PrimaryTargetAmount")
	private Double primaryTargetAmount;
	@SerializedName("ProductLine")
	private ProductLineDTO productLine;

	@SerializedName("SecondaryAchievedAmount")
	private Double secondaryAchievedAmount;
	@SerializedName("SecondaryTargetAmount")
	private Double secondaryTargetAmount;

	@SerializedName("TargetType")
	private String targetType;

	// Exposes mAchievedAmount under AchievedAmount, the same name Gson uses, so both libraries
	// agree on this key.
	@JsonProperty("AchievedAmount")
	public Double getAchievedAmount() {
		return mAchievedAmount;
	}

	@JsonProperty("AchievedQuantity")
	public Double getAchievedQuantity() {
		return mAchievedQuantity;
	}

	public Boolean getAddIfExists() {
		return addIfExists;
	}

	public Map<String, String> getAdditionalFields() {
		return additionalFields;
	}

	@JsonProperty("Market")
	public MarketDTO getMarket() {
		return mMarket;
	}

	@JsonProperty("MiscellaneousType")
	public String getMiscellaneousType() {
		return mMiscellaneousType;
	}

	@JsonProperty("Month")
	public Integer getMonth() {
		return mMonth;
	}

	public OrganizationDTO getOrganization() {
		return organization;
	}

	public Double getPrimaryAchievedAmount() {
		return primaryAchievedAmount;
	}

	public Double getPrimaryTargetAmount() {
		return primaryTargetAmount;
	}

	@JsonProperty("Product")
	public ProductDTO getProduct() {
		return mProduct;
	}

	@JsonProperty("ProductBrand")
	public ProductBrandDTO getProductBrand() {
		return mProductBrand;
	}

	@JsonProperty("ProductGroup")
	public ProductGroupDTO getProductGroup() {
		return mProductGroup;
	}

	public ProductLineDTO getProductLine() {
		return productLine;
	}

	@JsonProperty("ProductType")
	public ProductTypeDTO getProductType() {
		return mProductType;
	}

	public Double getSecondaryAchievedAmount() {
		return secondaryAchievedAmount;
	}

	public Double getSecondaryTargetAmount() {
		return secondaryTargetAmount;
	}

	@JsonProperty("TargetAmount")
	public Double getTargetAmount() {
		return mTargetAmount;
	}

	@JsonProperty("TargetQuantity")
	public Double getTargetQuantity() {
		return mTargetQuantity;
	}

	public String getTargetType() {
		return targetType;
	}

	@JsonProperty("Year")
	public Integer getYear() {
		return mYear;
	}

	// Returns this, allowing calls like setMonth(m).setYear(y).setTargetAmount(t) in one
	// expression.
	public TargetAchievementDTO setAchievedAmount(Double mAchievedAmount) {
		this.mAchievedAmount = mAchievedAmount;
		return this;
	}

	public TargetAchievementDTO setAchievedQuantity(Double mAchievedQuantity) {
		this.mAchievedQuantity = mAchievedQuantity;
		return this;
	}

	// Returns void, unlike the m-field setters, so it cannot sit in the middle of a chain.
	public void setAddIfExists(Boolean addIfExists) {
		this.addIfExists = addIfExists;
	}

	public void setAdditionalFields(Map<String, String> additionalFields) {
		this.additionalFields = additionalFields;
	}

	public TargetAchievementDTO setMarket(MarketDTO mMarket) {
		this.mMarket = mMarket;
		return this;
	}

	public TargetAchievementDTO setMiscellaneousType(String mMiscellaneousType) {
		this.mMiscellaneousType = mMiscellaneousType;
		return this;
	}

	public TargetAchievementDTO setMonth(Integer mMonth) {
		this.mMonth = mMonth;
		return this;
	}

	public void setOrganization(OrganizationDTO organization) {
		this.organization = organization;
	}

	public void setPrimaryAchievedAmount(Double primaryAchievedAmount) {
		this.primaryAchievedAmount = primaryAchievedAmount;
	}

	public void setPrimaryTargetAmount(Double primaryTargetAmount) {
		this.primaryTargetAmount = primaryTargetAmount;
	}

	public TargetAchievementDTO setProduct(ProductDTO mProduct) {
		this.mProduct = mProduct;
		return this;
	}

	public TargetAchievementDTO setProductBrand(ProductBrandDTO mProductBrand) {
		this.mProductBrand = mProductBrand;
		return this;
	}

	public TargetAchievementDTO setProductGroup(ProductGroupDTO mProductGroup) {
		this.mProductGroup = mProductGroup;
		return this;
	}

	public void setProductLine(ProductLineDTO productLine) {
		this.productLine = productLine;
	}

	public TargetAchievementDTO setProductType(ProductTypeDTO mProductType) {
		this.mProductType = mProductType;
		return this;
	}

	public void setSecondaryAchievedAmount(Double secondaryAchievedAmount) {
		this.secondaryAchievedAmount = secondaryAchievedAmount;
	}

	public void setSecondaryTargetAmount(Double secondaryTargetAmount) {
		this.secondaryTargetAmount = secondaryTargetAmount;
	}

	public TargetAchievementDTO setTargetAmount(Double mTargetAmount) {
		this.mTargetAmount = mTargetAmount;
		return this;
	}

	public TargetAchievementDTO setTargetQuantity(Double mTargetQuantity) {
		this.mTargetQuantity = mTargetQuantity;
		return this;
	}

	public void setTargetType(String targetType) {
		this.targetType = targetType;
	}

	public TargetAchievementDTO setYear(Integer mYear) {
		this.mYear = mYear;
		return this;
	}

}

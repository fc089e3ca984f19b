/*
 * Carries one product, on top of the fields inherited from BaseEntityDTO, between JSON and Java
 * for both Gson and Jackson. Gson binds each field by its @SerializedName key. Jackson binds
 * through getters, and only those marked @JsonProperty get the same PascalCase key, so the others
 * travel under camelCase keys such as dealerPrice with default naming. Setters of the m-prefixed
 * fields return this for chaining, while the others return void. Jackson skips unknown keys when
 * reading and drops nulls when writing, so the 0.0 defaults on price and discount fields are
 * written unless replaced by null.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * A DTO class for Product entity
 *
 */

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class ProductDTO extends BaseEntityDTO {

	@SerializedName("Organization")
	private OrganizationDTO mOrganization = null;
	@SerializedName("Name")
	private String mName = null;
	@SerializedName("Code")
	private String mCode = null;
	@SerializedName("VendorCode")
	private String mVendorCode = null;
	@SerializedName("ProductType")
	private ProductTypeDTO mProductType = null;
	/**
	 * The default 0.0 is non-null, so NON_NULL never hides it. A fresh instance writes TradePrice
	 * as 0.0 under Jackson. Under Gson, an absent key keeps 0.0, but an explicit JSON null
	 * replaces it with null.
	 */
	@SerializedName("TradePrice")
	private Double mTradePrice = 0.0;
	@SerializedName("Vat")
	private Double mVat = 0.0;
	@SerializedName("ProductGroup")
	private ProductGroupDTO mProductGroup = null;
	@SerializedName("MaxRetailPrice")
	private Double mMaxRetailPrice = 0.0;
	/**
	 * Boxed flags start as null, so an unset flag is left out of Jackson output instead of being
	 * written as false.
	 */
	@SerializedName("DiscountApplicable")
	private Boolean mDiscountApplicable = null;
	@SerializedName("OnlyPromotional")
	private Boolean mOnlyPromotional = null;
	@SerializedName("ProductTagList")
	private List<ProductTagDTO> mProductTagList = null;
	@SerializedName("ProductLine")
	private ProductLineDTO mProductLine = null;
	@SerializedName("ProductBrand")
	private ProductBrandDTO mProductBrand = null;
	@SerializedName("Description")
	private String mDescription = null;
	@SerializedName("MinDiscount")
	private Double mMinDiscount = 0.0;
	@SerializedName("MaxDiscount")
	private Double mMaxDiscount = 0.0;
	@SerializedName("DefaultDiscount")
	private Double mDefaultDiscount = 0.0;
	@SerializedName("MinDiscountForDistributor")
	private Double mMinDiscountForDistributor = 0.0;
	@SerializedName("MaxDiscountForDistributor")
	private Double mMaxDiscountForDistributor = 0.0;
	@SerializedName("DefaultDiscountForDistributor")
	private Double mDefaultDiscountForDistributor = 0.0;
	/**
	 * ImageList, TagList and ProductTagList are separate keys bound to separate lists; nothing
	 * here keeps them in step with one another.
	 */
	@SerializedName("ImageList")
	private List<ProductImageDTO> mImageList = null;
	@SerializedName("TagList")
	private List<TagDTO> mTagList = null;
	@SerializedName("RetailerPrice")
	private Double mRetailerPrice = 0.0;
	@SerializedName("RPVat")
	private Double mRPVat = 0.0;
	/**
	 * Extra key/value pairs, all held as strings; null until a payload or setter supplies a map.
	 */
	@SerializedName("AdditionalFields")
	private Map<String, String> mAdditionalFields = null;
	@SerializedName("AvailableForPrimaryOrder")
	private Boolean mAvailableForPrimaryOrder = null;
	@SerializedName("AvailableForFenroBex")
	private Boolean mAvailableForFenroBex = null;
	@SerializedName("DealerPrice")
	private Double dealerPrice = 0.0;
	@SerializedName("DealerVat")
	private Double dealerVat = 0.0;
	/**
	 * Order quantities are stored as strings, not numbers, and are never validated or converted
	 * here.
	 */
	@SerializedName("DealerOrderQuantityType")
	private String dealerOrderQuantityType;
	@SerializedName("RetailerOrderQuantity")
	private String retailerOrderQuantity;
	@SerializedName("DistributorOrderQuantity")
	private String distributorOrderQuantity;
	/**
	 * Price formulas are kept as opaque text; nothing in this class evaluates them or checks them
	 * against the stored prices.
	 */
	@SerializedName("DealerPriceFormula")
	private String dealerPriceFormula;
	@SerializedName("RetailerPriceFormula")
	private String retailerPriceFormula;
	@SerializedName("DistributorPriceFormula")
	private String distributorPriceFormula;
	/**
	 * The discount amount fields have no default, so unlike the 0.0 percentage-style discounts
	 * they stay null and are omitted by Jackson until set.
	 */
	@SerializedName("MinDiscountAmountForDealer")
	private Double minDiscountAmountForDealer;
	@SerializedName("MaxDiscountAmountForDealer")
	private Double maxDiscountAmountForDealer;
	@SerializedName("DefaultDiscountAmountForDealer")
	private Double defaultDiscountAmountForDealer;
	@SerializedName("MinDiscountAmountForRetailer")
	private Double minDiscountAmountForRetailer;
	@SerializedName("MaxDiscountAmountForRetailer")
	private Double maxDiscountAmountForRetailer;
	@SerializedName("DefaultDiscountAmountForRetailer")
	private Double defaultDiscountAmountForRetailer;
	@SerializedName("MinDiscountAmountForDistributor")
	private Double minDiscountAmountForDistributor;
	@SerializedName("MaxDiscountAmountForDistributor")
	private Double maxDiscountAmountForDistributor;
	@SerializedName("DefaultDiscountAmountForDistributor")
	private Double defaultDiscountAmountForDistributor;
	/**
	 * Units and sizes are independent values; this class does not relate packSize, unitVolume and
	 * the unit strings to each other.
	 */
	@SerializedName("MeasurementUnit")
	private String measurementUnit;
	@SerializedName("MeasurementUnitForPack")
	private String measurementUnitForPack;
	@SerializedName("MeasurementUnitForUnit")
	private String measurementUnitForUnit;
	@SerializedName("UnitVolume")
	private Double unitVolume;
	@SerializedName("PackSize")
	private Double packSize;
	@SerializedName("AvailableForDealerOrder")
	private Boolean availableForDealerOrder;
	/**
	 * Dealer discounts default to 0.0 like the distributor ones, so Jackson writes them even when
	 * nothing set them.
	 */
	@SerializedName("MinDiscountForDealer")
	private Double minDiscountForDealer = 0.0;
	@SerializedName("MaxDiscountForDealer")
	private Double maxDiscountForDealer = 0.0;
	@SerializedName("DefaultDiscountForDealer")
	private Double defaultDiscountForDealer = 0.0;
	/**
	 * A primitive, so it defaults to false and is written by Jackson even when never set. A JSON
	 * null from Gson leaves it false, because Gson does not assign null to primitives.
	 */
	@SerializedName("HasOffer")
	private boolean hasOffer;

	/**
	 * @return the additionalFields
	 */
	@JsonProperty("AdditionalFields")
	public Map<String, String> getAdditionalFields() {
		// Returns the stored map itself, so changes made through the result change this DTO.
		return mAdditionalFields;
	}

	public Boolean getAvailableForDealerOrder() {
		return availableForDealerOrder;
	}

	/**
	 * @return the availableForPrimaryOrder
	 */
	@JsonProperty("AvailableForPrimaryOrder")
	public Boolean getAvailableForPrimaryOrder() {
		return mAvailableForPrimaryOrder;
	}

	/**
	 * @return the availableForFenroBex
	 */
	@JsonProperty("AvailableForFenroBex")
	public Boolean getAvailableForFenroBex() {
		return mAvailableForFenroBex;
	}

	/**
	 * @return the code
	 */
	@JsonProperty("Code")
	public String getCode() {
		return mCode;
	}

	public String getDealerOrderQuantityType() {
		return dealerOrderQuantityType;
	}

	public Double getDealerPrice() {
		return dealerPrice;
	}

	public String getDealerPriceFormula() {
		return dealerPriceFormula;
	}

	public Double getDealerVat() {
		return dealerVat;
	}

	/**
	 * @return the defaultDiscount
	 */
	@JsonProperty("DefaultDiscount")
	public Double getDefaultDiscount() {
		return mDefaultDiscount;
	}

	public Double getDefaultDiscountAmountForDealer() {
		return defaultDiscountAmountForDealer;
	}

	public Double getDefaultDiscountAmountForDistributor() {
		return defaultDiscountAmountForDistributor;
	}

	public Double getDefaultDiscountAmountForRetailer() {
		return defaultDiscountAmountForRetailer;
	}

	public Double getDefaultDiscountForDealer() {
		return defaultDiscountForDealer;
	}

	/**
	 * @return the defaultDiscountForDistributor
	 */
	@JsonProperty("DefaultDiscountForDistributor")
	public Double getDefaultDiscountForDistributor() {
		return mDefaultDiscountForDistributor;
	}

	/**
	 * @return the description
	 */
	@JsonProperty("Description")
	public String getDescription() {
		return mDescription;
	}

	/**
	 * @return the discountApplicable
	 */
	@JsonProperty("DiscountApplicable")
	public Boolean getDiscountApplicable() {
		return mDiscountApplicable;
	}

	public String getDistributorOrderQuantity() {
		return distributorOrderQuantity;
	}

	public String getDistributorPriceFormula() {
		return distributorPriceFormula;
	}

	/**
	 * @return the imageList
	 */
	@JsonProperty("ImageList")
	public List<ProductImageDTO> getImageList() {
		// Returns the stored list directly; the caller shares it with this object.
		return mImageList;
	}

	/**
	 * @return the maxDiscount
	 */
	@JsonProperty("MaxDiscount")
	public Double getMaxDiscount() {
		return mMaxDiscount;
	}

	public Double getMaxDiscountAmountForDealer() {
		return maxDiscountAmountForDealer;
	}

	public Double getMaxDiscountAmountForDistributor() {
		return maxDiscountAmountForDistributor;
	}

	public Double getMaxDiscountAmountForRetailer() {
		return maxDiscountAmountForRetailer;
	}

	public Double getMaxDiscountForDealer() {
		return maxDiscountForDealer;
	}

	/**
	 * @return the maxDiscountForDistributor
	 */
	@JsonProperty("MaxDiscountForDistributor")
	public Double getMaxDiscountForDistributor() {
		return mMaxDiscountForDistributor;
	}

	/**
	 * @return the maxRetailPrice
	 */
	@JsonProperty("MaxRetailPrice")
	public Double getMaxRetailPrice() {
		return mMaxRetailPrice;
	}

	public String getMeasurementUnit() {
		return measurementUnit;
	}

	public String getMeasurementUnitForPack() {
		return measurementUnitForPack;
	}

	public String getMeasurementUnitForUnit() {
		return measurementUnitForUnit;
	}

	/**
	 * @return the minDiscount
	 */
	@JsonProperty("MinDiscount")
	public Double getMinDiscount() {
		return mMinDiscount;
	}

	public Double getMinDiscountAmountForDealer() {
		return minDiscountAmountForDealer;
	}

	public Double getMinDiscountAmountForDistributor() {
		return minDiscountAmountForDistributor;
	}

	public Double getMinDiscountAmountForRetailer() {
		return minDiscountAmountForRetailer;
	}

	public Double getMinDiscountForDealer() {
		return minDiscountForDealer;
	}

	/**
	 * @return the minDiscountForDistributor
	 */
	@JsonProperty("MinDiscountForDistributor")
	public Double getMinDiscountForDistributor() {
		return mMinDiscountForDistributor;
	}

	/**
	 * @return the name
	 */
	@JsonProperty("Name")
	public String getName() {
		return mName;
	}

	/**
	 * @return the onlyPromotional
	 */
	@JsonProperty("OnlyPromotional")
	public Boolean getOnlyPromotional() {
		return mOnlyPromotional;
	}

	/**
	 * @return the organization
	 */
	@JsonProperty("Organization")
	public OrganizationDTO getOrganization() {
		return mOrganization;
	}

	public Double getPackSize() {
		return packSize;
	}

	/**
	 * @return the productBrand
	 */
	@JsonProperty("ProductBrand")
	public ProductBrandDTO getProductBrand() {
		return mProductBrand;
	}

	/**
	 * @return the productGroup
	 */
	@JsonProperty("ProductGroup")
	public ProductGroupDTO getProductGroup() {
		return mProductGroup;
	}

	/**
	 * @return the productLine
	 */
	@JsonProperty("ProductLine")
	public ProductLineDTO getProductLine() {
		return mProductLine;
	}

	/**
	 * @return the productTagList
	 */
	@JsonProperty("ProductTagList")
	public List<ProductTagDTO> getProductTagList() {
		return mProductTagList;
	}

	/**
	 * @return the productType
	 */
	@JsonProperty("ProductType")
	public ProductTypeDTO getProductType() {
		return mProductType;
	}

	/**
	 * Without the annotation, Jackson's default naming would lowercase the leading capitals of
	 * RPVat and name the property rpvat, so the explicit name keeps it matching the Gson key.
	 */
	@JsonProperty("RPVat")
	public Double getRPVat() {
		return mRPVat;
	}

	public String getRetailerOrderQuantity() {
		return retailerOrderQuantity;
	}

	@JsonProperty("RetailerPrice")
	public Double getRetailerPrice() {
		return mRetailerPrice;
	}

	public String getRetailerPriceFormula() {
		return retailerPriceFormula;
	}

	/**
	 * @return the tagList
	 */
	@JsonProperty("TagList")
	public List<TagDTO> getTagList() {
		return mTagList;
	}

	@JsonProperty("TradePrice")
	public Double getTradePrice() {
		return mTradePrice;
	}

	public Double getUnitVolume() {
		return unitVolume;
	}

	/**
	 * @return the VAT
	 */
	@JsonProperty("Vat")
	public Double getVat() {
		return mVat;
	}

	/**
	 * @return the vendorCode
	 */
	@JsonProperty("VendorCode")
	public String getVendorCode() {
		return mVendorCode;
	}

	/**
	 * The is prefix on a primitive boolean makes Jackson name the property hasOffer, while Gson
	 * uses HasOffer.
	 */
	public boolean isHasOffer() {
		return hasOffer;
	}

	/**
	 * Returns this, so m-field setters can chain, as in new
	 * ProductDTO().setName(n).setCode(c).setVat(v).
	 */
	public ProductDTO setAdditionalFields(Map<String, String> value) {
		this.mAdditionalFields = value;
		return this;
	}

	/**
	 * Returns void, so it cannot sit inside a chain of the fluent setters and must be called as
	 * its own statement.
	 */
	public void setAvailableForDealerOrder(Boolean availableForDealerOrder) {
		this.availableForDealerOrder = availableForDealerOrder;
	}

	public ProductDTO setAvailableForPrimaryOrder(Boolean value) {
		this.mAvailableForPrimaryOrder = value;
		return this;
	}

	public ProductDTO setAvailableForFenroBex(Boolean value) {
		this.mAvailableForFenroBex = value;
		return this;
	}

	public ProductDTO setCode(String value) {
		this.mCode = value;
		return this;
	}

	public void setDealerOrderQuantityType(String dealerOrderQuantityType) {
		this.dealerOrderQuantityType = dealerOrderQuantityType;
	}

	/**
	 * Passing null replaces the 0.0 default, after which Jackson omits DealerPrice entirely.
	 */
	public void setDealerPrice(Double dealerPrice) {
		this.dealerPrice = dealerPrice;
	}

	public void setDealerPriceFormula(String dealerPriceFormula) {
		this.dealerPriceFormula = dealerPriceFormula;
	}

	public void setDealerVat(Double dealerVat) {
		this.dealerVat = dealerVat;
	}

	public ProductDTO setDefaultDiscount(Double value) {
		this.mDefaultDiscount = value;
		return this;
	}

	public void setDefaultDiscountAmountForDealer(Double defaultDiscountAmountForDealer) {
		this.defaultDiscountAmountForDealer = defaultDiscountAmountForDealer;
	}

	public void setDefaultDiscountAmountForDistributor(Double defaultDiscountAmountForDistributor) {
		this.defaultDiscountAmountForDistributor = defaultDiscountAmountForDistributor;
	}

	public void setDefaultDiscountAmountForRetailer(Double defaultDiscountAmountForRetailer) {
		this.defaultDiscountAmountForRetailer = defaultDiscountAmountForRetailer;
	}

	public void setDefaultDiscountForDealer(Double defaultDiscountForDealer) {
		this.defaultDiscountForDealer = defaultDiscountForDealer;
	}

	/**
	 * @param value the defaultDiscountForDistributor to set
	 */
	public ProductDTO setDefaultDiscountForDistributor(Double value) {
		this.mDefaultDiscountForDistributor = value;
		return this;
	}

	public ProductDTO setDescription(String value) {
		this.mDescription = value;
		return this;
	}

	public ProductDTO setDiscountApplicable(Boolean value) {
		this.mDiscountApplicable = value;
		return this;
	}

	public void setDistributorOrderQuantity(String distributorOrderQuantity) {
		this.distributorOrderQuantity = distributorOrderQuantity;
	}

	public void setDistributorPriceFormula(String distributorPriceFormula) {
		this.distributorPriceFormula = distributorPriceFormula;
	}

	public void setHasOffer(boolean hasOffer) {
		this.hasOffer = hasOffer;
	}

	/**
	 * Stores the caller's list reference without copying, so later changes to that list show up
	 * here.
	 */
	public ProductDTO setImageList(List<ProductImageDTO> value) {
		this.mImageList = value;
		return this;
	}

	public ProductDTO setMaxDiscount(Double value) {
		this.mMaxDiscount = value;
		return this;
	}

	public void setMaxDiscountAmountForDealer(Double maxDiscountAmountForDealer) {
		this.maxDiscountAmountForDealer = maxDiscountAmountForDealer;
	}

	public void setMaxDiscountAmountForDistributor(Double maxDiscountAmountForDistributor) {
		this.maxDiscountAmountForDistributor = maxDiscountAmountForDistributor;
	}

	public void setMaxDiscountAmountForRetailer(Double maxDiscountAmountForRetailer) {
		this.maxDiscountAmountForRetailer = maxDiscountAmountForRetailer;
	}

	public void setMaxDiscountForDealer(Double maxDiscountForDealer) {
		this.maxDiscountForDealer = maxDiscountForDealer;
	}

	public ProductDTO setMaxDiscountForDistributor(Double value) {
		this.mMaxDiscountForDistributor = value;
		return this;
	}

	public ProductDTO setMaxRetailPrice(Double value) {
		this.mMaxRetailPrice = value;
		return this;
	}

	public void setMeasurementUnit(String measurementUnit) {
		this.measurementUnit = measurementUnit;
	}

	public void setMeasurementUnitForPack(String measurementUnitForPack) {
		this.measurementUnitForPack = measurementUnitForPack;
	}

	public void setMeasurementUnitForUnit(String measurementUnitForUnit) {
		this.measurementUnitForUnit = measurementUnitForUnit;
	}

	public ProductDTO setMinDiscount(Double value) {
		this.mMinDiscount = value;
		return this;
	}

	public void setMinDiscountAmountForDealer(Double minDiscountAmountForDealer) {
		this.minDiscountAmountForDealer = minDiscountAmountForDealer;
	}

	public void setMinDiscountAmountForDistributor(Double minDiscountAmountForDistributor) {
		this.minDiscountAmountForDistributor = minDiscountAmountForDistributor;
	}

	public void setMinDiscountAmountForRetailer(Double minDiscountAmountForRetailer) {
		this.minDiscountAmountForRetailer = minDiscountAmountForRetailer;
	}

	public void setMinDiscountForDealer(Double minDiscountForDealer) {
		this.minDiscountForDealer = minDiscountForDealer;
	}

	/**
	 * @param value the minDiscountForDistributor to set
	 */
	public ProductDTO setMinDiscountForDistributor(Double value) {
		this.mMinDiscountForDistributor = value;
		return this;
	}

	public ProductDTO setName(String value) {
		this.mName = value;
		return this;
	}

	public ProductDTO setOnlyPromotional(Boolean value) {
		this.mOnlyPromotional = value;
		return this;
	}

	/**
	 * @param mOrganization the organization to set
	 */
	public ProductDTO setOrganization(OrganizationDTO mOrganization) {
		// The parameter has the same name as the field, so this is required; without it the
		// assignment would only write the parameter back to itself.
		this.mOrganization = mOrganization;
		return this;
	}

	public void setPackSize(Double packSize) {
		this.packSize = packSize;
	}

	public ProductDTO setProductBrand(ProductBrandDTO value) {
		this.mProductBrand = value;
		return this;
	}

	public ProductDTO setProductGroup(ProductGroupDTO value) {
		this.mProductGroup = value;
		return this;
	}

	public ProductDTO setProductLine(ProductLineDTO value) {
		this.mProductLine = value;
		return this;
	}

	public ProductDTO setProductTagList(List<ProductTagDTO> value) {
		this.mProductTagList = value;
		return this;
	}

	public ProductDTO setProductType(ProductTypeDTO value) {
		this.mProductType = value;
		return this;
	}

	public ProductDTO setRPVat(Double value) {
		this.mRPVat = value;
		return this;
	}

	public void setRetailerOrderQuantity(String retailerOrderQuantity) {
		this.retailerOrderQuantity = retailerOrderQuantity;
	}

	public ProductDTO setRetailerPrice(Double value) {
		this.mRetailerPrice = value;
		return this;
	}

	public void setRetailerPriceFormula(String retailerPriceFormula) {
		this.retailerPriceFormula = retailerPriceFormula;
	}

	/**
	 * @param value the tagList to set
	 */
	public ProductDTO setTagList(List<TagDTO> value) {
		this.mTagList = value;
		return this;
	}

	/**
	 * Accepts null, which clears the 0.0 default and makes Jackson drop TradePrice from its
	 * output.
	 */
	public ProductDTO setTradePrice(Double value) {
		this.mTradePrice = value;
		return this;
	}

	public void setUnitVolume(Double unitVolume) {
		this.unitVolume = unitVolume;
	}

	/**
	 * Stores the value as given, with no check against RPVat or dealerVat.
	 */
	public ProductDTO setVat(Double value) {
		this.mVat = value;
		return this;
	}

	/**
	 * Stores the vendor code as given, and Jackson writes it under VendorCode through the
	 * annotated getter.
	 */
	public ProductDTO setVendorCode(String value) {
		this.mVendorCode = value;
		return this;
	}

}

/*
 * Holds one customer record as a data carrier that two JSON libraries can map at once. Gson reads
 * and writes the names in the @SerializedName annotations on the fields. Jackson works through the
 * getters, using their @JsonProperty names where given and the bean name otherwise. Every getter
 * returns its field unchanged and every setter stores the given value without checks or
 * conversion, so nulls and out-of-range numbers pass straight through. Most setters return this so
 * calls can be chained; the ones for assetCount, customerInfo, the last-visit and last-order
 * fields and the payment fields return nothing.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

import app.model.CustomerFilter;

/**
 * For Jackson, unknown JSON keys are skipped instead of failing the read, null properties are left
 * out of the output, and the listed names are written first in this order. Properties that are not
 * listed, such as Email, Mobile, Discount or the month totals, are written after them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Organization", "CustomerName", "CustomerPhone", "OwnerName", "OwnerPhone", "CustomerCode",
		"Address", "Image", "Latitude", "Longitude", "Balance", "Due", "CreditLimit", "CheckCredit", "CustomerMarketList", "Active", "Deleted",
		"CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp" })
public class CustomerDTO extends ApproveDTO {
	// Free-form string pairs. The map is stored and returned by reference, so changes a caller
	// makes to it after setAdditionalFields are seen through this object.
	@SerializedName(value = "AdditionalFields", alternate = { "String>" })
	private Map<String, String> mAdditionalFields;
	@SerializedName("Address")
	private String mAddress;
	// Balance, CreditLimit and Due are boxed Doubles, so null means the value was not sent and it
	// is dropped from Jackson output. Code that unboxes them to double must check for null first,
	// or it throws a NullPointerException.
	@SerializedName("Balance")
	private Double mBalance;
	@SerializedName("CheckCredit")
	private Boolean mCheckCredit;
	@SerializedName("CreditLimit")
	private Double mCreditLimit;
	// The current-month and previous-month figures come in pairs, with counts as Integer and
	// amounts as Double. Each is set on its own, so one value of a pair can be null while the
	// other holds a number.
	@SerializedName("CurrentMonthInvoiceCount")
	private Integer mCurrentMonthInvoiceCount;
	@SerializedName("CurrentMonthInvoicedAmount")
	private Double mCurrentMonthInvoicedAmount;
	@SerializedName("CurrentMonthPaymentAmount")
	private Double mCurrentMonthPaymentAmount;
	@SerializedName("CurrentMonthPaymentCount")
	private Integer mCurrentMonthPaymentCount;
	@SerializedName("CustomerCode")
	private String mCustomerCode;
	// Each list field keeps the reference passed to its setter, with no copy and no replacement of
	// null by an empty list. A reader must handle a null list when the key was absent from the
	// JSON.
	@SerializedName("CustomerDistributorList")
	private List<CustomerDistributorDTO> mCustomerDistributorList;
	@SerializedName("CustomerMarketList")
	private List<CustomerMarketDTO> mCustomerMarketList;
	@SerializedName("CustomerName")
	private String mCustomerName;
	@SerializedName("CustomerPhone")
	private String mCustomerPhone;
	@SerializedName("CustomerProductBrandList")
	private List<CustomerProductBrandDTO> mCustomerProductBrandList;
	@SerializedName("CustomerProductLineList")
	private List<CustomerProductLineDTO> mCustomerProductLineList;
	@SerializedName("CustomerType")
	private CustomerTypeDTO mCustomerType;
	@SerializedName("Discount")
	private Double mDiscount;
	@SerializedName("DistributorList")
	private List<DistributorDTO> mDistributorList;
	@SerializedName("Due")
	private Double mDue;
	@SerializedName("Email")
	private String mEmail;
	@SerializedName("Image")
	private String mImage;
	@SerializedName("ImageType")
	private String mImageType;
	// Latitude and Longitude are separate nullable Doubles. Nothing here checks their range or
	// that both are set together.
	@SerializedName("Latitude")
	private Double mLatitude;
	@SerializedName("Longitude")
	private Double mLongitude;
	@SerializedName("MarketList")
	private List<MarketDTO> mMarketList;
	@SerializedName("Mobile")
	private String mMobile;
	@SerializedName("Organization")
	private OrganizationDTO mOrganization;
	@SerializedName("OwnerName")
	private String mOwnerName;
	@SerializedName("OwnerPhone")
	private String mOwnerPhone;
	@SerializedName("PointName")
	private String mPointName;
	@SerializedName("PreviousMonthInvoiceCount")
	private Integer mPreviousMonthInvoiceCount;
	@SerializedName("PreviousMonthInvoicedAmount")
	private Double mPreviousMonthInvoicedAmount;
	@SerializedName("PreviousMonthPaymentAmount")
	private Double mPreviousMonthPaymentAmount;
	@SerializedName("PreviousMonthPaymentCount")
	private Integer mPreviousMonthPaymentCount;
	@SerializedName("ProductBrandList")
	private List<ProductBrandDTO> mProductBrandList;
	@SerializedName("ProductLineList")
	private List<ProductLineDTO> mProductLineList;
	// Boolean wrappers, so each flag has three states: true, false and null. Only non-null values
	// reach Jackson output.
	@SerializedName("ResetDistributor")
	private Boolean mResetDistributor;
	@SerializedName("ResetMarket")
	private Boolean mResetMarket;
	@SerializedName("ResetProductLine")
	private Boolean mResetProductLine;
	@SerializedName("ShopSpecialArea")
	private Integer mShopSpecialArea;
	@SerializedName("ShopSpecialAreaNote")
	private String mShopSpecialAreaNote;
	@SerializedName("TradeLicenseImage")
	private String mTradeLicenseImage;
	@SerializedName("TradeLicenseImageType")
	private String mTradeLicenseImageType;
	@SerializedName("UploadedImage")
	private String mUploadedImage;
	@SerializedName("UploadedTradeLicenceImage")
	private String mUploadedTradeLicenceImage;
	// Dates are kept as plain strings in whatever format the sender used, and nothing here parses
	// them. Gson names this field LastVisitDate, but its getter has no @JsonProperty, so Jackson
	// uses lastVisitDate instead.
	@SerializedName(value = "LastVisitDate")
	private String lastVisitDate;
	// Gson reads and writes the three last-order fields under their capitalised names. Their
	// getters carry @JsonIgnore, however, which makes Jackson leave the whole property out.
	@SerializedName(value = "LastOrderDate")
	private String lastOrderDate;
	@SerializedName(value = "LastOrderApiCalledDate")
	private String lastOrderApiCalledDate;
	@SerializedName(value = "LastOrderAmount")
	private Double lastOrderAmount;
	// Gson uses PaymentNumber, but Jackson uses paymentNumber because the getter has no
	// @JsonProperty. The same split holds for PaymentType and paymentType.
	@SerializedName("PaymentNumber")
	private String paymentNumber;
	@SerializedName("PaymentType")
	private String paymentType;

	// Has no @SerializedName, so Gson uses the field name assetCount, the same name Jackson
	// derives from getAssetCount.
	private Integer assetCount;

	// Both libraries carry this under the key customerInfo, and its content is mapped through the
	// CustomerFilter type.
	private CustomerFilter customerInfo;

	// The @JsonProperty on each getter gives the exact key Jackson writes for that value; changing
	// it changes the JSON contract for Jackson clients only, not for Gson.
	@JsonProperty("AdditionalFields")
	public Map<String, String> getAdditionalFields() {
		return mAdditionalFields;
	}

	@JsonProperty("Address")
	public String getAddress() {
		return mAddress;
	}

	public Integer getAssetCount() {
		return assetCount;
	}

	@JsonProperty("Balance")
	public Double getBalance() {
		return mBalance;
	}

	@JsonProperty("CheckCredit")
	public Boolean getCheckCredit() {
		return mCheckCredit;
	}

	@JsonProperty("CreditLimit")
	public Double getCreditLimit() {
		return mCreditLimit;
	}

	@JsonProperty("CurrentMonthInvoiceCount")
	public Integer getCurrentMonthInvoiceCount() {
		return mCurrentMonthInvoiceCount;
	}

	@JsonProperty("CurrentMonthInvoicedAmount")
	public Double getCurrentMonthInvoicedAmount() {
		return mCurrentMonthInvoicedAmount;
	}

	@JsonProperty("CurrentMonthPaymentAmount")
	public Double getCurrentMonthPaymentAmount() {
		return mCurrentMonthPaymentAmount;
	}

	@JsonProperty("CurrentMonthPaymentCount")
	public Integer getCurrentMonthPaymentCount() {
		return mCurrentMonthPaymentCount;
	}

	@JsonProperty("CustomerCode")
	public String getCustomerCode() {
		return mCustomerCode;
	}

	@JsonProperty("CustomerDistributorList")
	public List<CustomerDistributorDTO> getCustomerDistributorList() {
		return mCustomerDistributorList;
	}

	public CustomerFilter getCustomerInfo() {
		return customerInfo;
	}

	@JsonProperty("CustomerMarketList")
	public List<CustomerMarketDTO> getCustomerMarketList() {
		return mCustomerMarketList;
	}

	@JsonProperty("CustomerName")
	public String getCustomerName() {
		return mCustomerName;
	}

	@JsonProperty("CustomerPhone")
	public String getCustomerPhone() {
		return mCustomerPhone;
	}

	@JsonProperty("CustomerProductBrandList")
	public List<CustomerProductBrandDTO> getCustomerProductBrandList() {
		return mCustomerProductBrandList;
	}

	@JsonProperty("CustomerProductLineList")
	public List<CustomerProductLineDTO> getCustomerProductLineList() {
		return mCustomerProductLineList;
	}

	@JsonProperty("CustomerType")
	public CustomerTypeDTO getCustomerType() {
		return mCustomerType;
	}

	@JsonProperty("Discount")
	public Double getDiscount() {
		return mDiscount;
	}

	@JsonProperty("DistributorList")
	public List<DistributorDTO> getDistributorList() {
		return mDistributorList;
	}

	@JsonProperty("Due")
	public Double getDue() {
		return mDue;
	}

	@JsonProperty("Email")
	public String getEmail() {
		return mEmail;
	}

	@JsonProperty("Image")
	public String getImage() {
		return mImage;
	}

	@JsonProperty("ImageType")
	public String getImageType() {
		return mImageType;
	}

	// Gson works on fields and ignores getters, so this @JsonIgnore only affects Jackson.
	@JsonIgnore
	public Double getLastOrderAmount() {
		return lastOrderAmount;
	}

	@JsonIgnore
	public String getLastOrderApiCalledDate() {
		return lastOrderApiCalledDate;
	}

	@JsonIgnore
	public String getLastOrderDate() {
		return lastOrderDate;
	}

	// Unlike the three last-order getters, this one is not ignored, so Jackson includes the value
	// under lastVisitDate.
	public String getLastVisitDate() {
		return lastVisitDate;
	}

	@JsonProperty("Latitude")
	public Double getLatitude() {
		return mLatitude;
	}

	@JsonProperty("Longitude")
	public Double getLongitude() {
		return mLongitude;
	}

	@JsonProperty("MarketList")
	public List<MarketDTO> getMarketList() {
		return mMarketList;
	}

	@JsonProperty("Mobile")
	public String getMobile() {
		return mMobile;
	}

	@JsonProperty("Organization")
	public OrganizationDTO getOrganization() {
		return mOrganization;
	}

	@JsonProperty("OwnerName")
	public String getOwnerName() {
		return mOwnerName;
	}

	@JsonProperty("OwnerPhone")
	public String getOwnerPhone() {
		return mOwnerPhone;
	}

	// Has no @JsonProperty, so Jackson names this paymentNumber, while Gson uses PaymentNumber.
	public String getPaymentNumber() {
		return paymentNumber;
	}

	public String getPaymentType() {
		return paymentType;
	}

	@JsonProperty("PointName")
	public String getPointName() {
		return mPointName;
	}

	@JsonProperty("PreviousMonthInvoiceCount")
	public Integer getPreviousMonthInvoiceCount() {
		return mPreviousMonthInvoiceCount;
	}

	@JsonProperty("PreviousMonthInvoicedAmount")
	public Double getPreviousMonthInvoicedAmount() {
		return mPreviousMonthInvoicedAmount;
	}

	@JsonProperty("PreviousMonthPaymentAmount")
	public Double getPreviousMonthPaymentAmount() {
		return mPreviousMonthPaymentAmount;
	}

	@JsonProperty("PreviousMonthPaymentCount")
	public Integer getPreviousMonthPaymentCount() {
		return mPreviousMonthPaymentCount;
	}

	@JsonProperty("ProductBrandList")
	public List<ProductBrandDTO> getProductBrandList() {
		return mProductBrandList;
	}

	@JsonProperty("ProductLineList")
	public List<ProductLineDTO> getProductLineList() {
		return mProductLineList;
	}

	@JsonProperty("ResetDistributor")
	public Boolean getResetDistributor() {
		return mResetDistributor;
	}

	@JsonProperty("ResetMarket")
	public Boolean getResetMarket() {
		return mResetMarket;
	}

	@JsonProperty("ResetProductLine")
	public Boolean getResetProductLine() {
		return mResetProductLine;
	}

	@JsonProperty("ShopSpecialArea")
	public Integer getShopSpecialArea() {
		return mShopSpecialArea;
	}

	@JsonProperty("ShopSpecialAreaNote")
	public String getShopSpecialAreaNote() {
		return mShopSpecialAreaNote;
	}

	@JsonProperty("TradeLicenseImage")
	public String getTradeLicenseImage() {
		return mTradeLicenseImage;
	}

	@JsonProperty("TradeLicenseImageType")
	public String getTradeLicenseImageType() {
		return mTradeLicenseImageType;
	}

	@JsonProperty("UploadedImage")
	public String getUploadedImage() {
		return mUploadedImage;
	}

	@JsonProperty("UploadedTradeLicenceImage")
	public String getUploadedTradeLicenceImage() {
		return mUploadedTradeLicenceImage;
	}

	// Returns this so setters can be chained, for example new
	// CustomerDTO().setCustomerName(n).setCustomerPhone(p). The map is kept as given, not copied.
	public CustomerDTO setAdditionalFields(Map<String, String> mAdditionalFields) {
		this.mAdditionalFields = mAdditionalFields;
		return this;
	}

	public CustomerDTO setAddress(String mAddress) {
		this.mAddress = mAddress;
		return this;
	}

	// Returns nothing, unlike the fluent setters, so it cannot sit inside a chain and must be
	// called as its own statement.
	public void setAssetCount(Integer assetCount) {
		this.assetCount = assetCount;
	}

	// Stores the value as given. A negative amount, or one larger than CreditLimit, is not
	// rejected here.
	public CustomerDTO setBalance(Double mBalance) {
		this.mBalance = mBalance;
		return this;
	}

	// Null is kept as null rather than being turned into false, so readers must treat the three
	// states separately.
	public CustomerDTO setCheckCredit(Boolean mCheckCredit) {
		this.mCheckCredit = mCheckCredit;
		return this;
	}

	public CustomerDTO setCreditLimit(Double mCreditLimit) {
		this.mCreditLimit = mCreditLimit;
		return this;
	}

	public CustomerDTO setCurrentMonthInvoiceCount(Integer mCurrentMonthInvoiceCount) {
		this.mCurrentMonthInvoiceCount = mCurrentMonthInvoiceCount;
		return this;
	}

	public CustomerDTO setCurrentMonthInvoicedAmount(Double mCurrentMonthInvoicedAmount) {
		this.mCurrentMonthInvoicedAmount = mCurrentMonthInvoicedAmount;
		return this;
	}

	public CustomerDTO setCurrentMonthPaymentAmount(Double mCurrentMonthPaymentAmount) {
		this.mCurrentMonthPaymentAmount = mCurrentMonthPaymentAmount;
		return this;
	}

	public CustomerDTO setCurrentMonthPaymentCount(Integer mCurrentMonthPaymentCount) {
		this.mCurrentMonthPaymentCount = mCurrentMonthPaymentCount;
		return this;
	}

	public CustomerDTO setCustomerCode(String mCustomerCode) {
		this.mCustomerCode = mCustomerCode;
		return this;
	}

	public CustomerDTO setCustomerDistributorList(List<CustomerDistributorDTO> mCustomerDistributorList) {
		this.mCustomerDistributorList = mCustomerDistributorList;
		return this;
	}

	// Returns nothing, so a chain of fluent setters has to end before this call.
	public void setCustomerInfo(CustomerFilter customerInfo) {
		this.customerInfo = customerInfo;
	}

	public CustomerDTO setCustomerMarketList(List<CustomerMarketDTO> mCustomerMarketList) {
		this.mCustomerMarketList = mCustomerMarketList;
		return this;
	}

	public CustomerDTO setCustomerName(String mCustomerName) {
		this.mCustomerName = mCustomerName;
		return this;
	}

	public CustomerDTO setCustomerPhone(String mCustomerPhone) {
		this.mCustomerPhone = mCustomerPhone;
		return this;
	}

	public CustomerDTO setCustomerProductBrandList(List<CustomerProductBrandDTO> mCustomerProductBrandList) {
		this.mCustomerProductBrandList = mCustomerProductBrandList;
		return this;
	}

	public CustomerDTO setCustomerProductLineList(List<CustomerProductLineDTO> mCustomerProductLineList) {
		this.mCustomerProductLineList = mCustomerProductLineList;
		return this;
	}

	public CustomerDTO setCustomerType(CustomerTypeDTO mCustomerType) {
		this.mCustomerType = mCustomerType;
		return this;
	}

	public CustomerDTO setDiscount(Double mDiscount) {
		this.mDiscount = mDiscount;
		return this;
	}

	public CustomerDTO setDistributorList(List<DistributorDTO> mDistributorList) {
		this.mDistributorList = mDistributorList;
		return this;
	}

	public CustomerDTO setDue(Double mDue) {
		this.mDue = mDue;
		return this;
	}

	public CustomerDTO setEmail(String mEmail) {
		this.mEmail = mEmail;
		return this;
	}

	public CustomerDTO setImage(String mImage) {
		this.mImage = mImage;
		return this;
	}

	public CustomerDTO setImageType(String mImageType) {
		this.mImageType = mImageType;
		return this;
	}

	// Sets a value that Gson carries as LastOrderAmount and that Jackson, because of the getter's
	// @JsonIgnore, neither writes nor reads.
	public void setLastOrderAmount(Double lastOrderAmount) {
		this.lastOrderAmount = lastOrderAmount;
	}

	public void setLastOrderApiCalledDate(String lastOrderApiCalledDate) {
		this.lastOrderApiCalledDate = lastOrderApiCalledDate;
	}

	public void setLastOrderDate(String lastOrderDate) {
		this.lastOrderDate = lastOrderDate;
	}

	public void setLastVisitDate(String lastVisitDate) {
		this.lastVisitDate = lastVisitDate;
	}

	public CustomerDTO setLatitude(Double mLatitude) {
		this.mLatitude = mLatitude;
		return this;
	}

	public CustomerDTO setLongitude(Double mLongitude) {
		this.mLongitude = mLongitude;
		return this;
	}

	public CustomerDTO setMarketList(List<MarketDTO> mMarketList) {
		this.mMarketList = mMarketList;
		return this;
	}

	public CustomerDTO setMobile(String mMobile) {
		this.mMobile = mMobile;
		return this;
	}

	public CustomerDTO setOrganization(OrganizationDTO mOrganization) {
		this.mOrganization = mOrganization;
		return this;
	}

	public CustomerDTO setOwnerName(String mOwnerName) {
		this.mOwnerName = mOwnerName;
		return this;
	}

	public CustomerDTO setOwnerPhone(String mOwnerPhone) {
		this.mOwnerPhone = mOwnerPhone;
		return this;
	}

	// Returns nothing, as does setPaymentType, so neither can be chained.
	public void setPaymentNumber(String paymentNumber) {
		this.paymentNumber = paymentNumber;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	public CustomerDTO setPointName(String mPointName) {
		this.mPointName = mPointName;
		return this;
	}

	public CustomerDTO setPreviousMonthInvoiceCount(Integer mPreviousMonthInvoiceCount) {
		this.mPreviousMonthInvoiceCount = mPreviousMonthInvoiceCount;
		return this;
	}

	public CustomerDTO setPreviousMonthInvoicedAmount(Double mPreviousMonthInvoicedAmount) {
		this.mPreviousMonthInvoicedAmount = mPreviousMonthInvoicedAmount;
		return this;
	}

	public CustomerDTO setPreviousMonthPaymentAmount(Double mPreviousMonthPaymentAmount) {
		this.mPreviousMonthPaymentAmount = mPreviousMonthPaymentAmount;
		return this;
	}

	public CustomerDTO setPreviousMonthPaymentCount(Integer mPreviousMonthPaymentCount) {
		this.mPreviousMonthPaymentCount = mPreviousMonthPaymentCount;
		return this;
	}

	public CustomerDTO setProductBrandList(List<ProductBrandDTO> mProductBrandList) {
		this.mProductBrandList = mProductBrandList;
		return this;
	}

	public CustomerDTO setProductLineList(List<ProductLineDTO> mProductLineList) {
		this.mProductLineList = mProductLineList;
		return this;
	}

	// Each reset flag is set on its own, and setting one does not clear or change any of the list
	// fields.
	public CustomerDTO setResetDistributor(Boolean mResetDistributor) {
		this.mResetDistributor = mResetDistributor;
		return this;
	}

	public CustomerDTO setResetMarket(Boolean mResetMarket) {
		this.mResetMarket = mResetMarket;
		return this;
	}

	public CustomerDTO setResetProductLine(Boolean mResetProductLine) {
		this.mResetProductLine = mResetProductLine;
		return this;
	}

	// The integer is stored as given, with no range check; ShopSpecialAreaNote is set separately
	// and is not tied to it.
	public CustomerDTO setShopSpecialArea(Integer mShopSpecialArea) {
		this.mShopSpecialArea = mShopSpecialArea;
		return this;
	}

	public CustomerDTO setShopSpecialAreaNote(String mShopSpecialAreaNote) {
		this.mShopSpecialAreaNote = mShopSpecialAreaNote;
		return this;
	}

	// The image string and its type are set by separate calls, and nothing ties them together or
	// checks that both are present.
	public CustomerDTO setTradeLicenseImage(String mTradeLicenseImage) {
		this.mTradeLicenseImage = mTradeLicenseImage;
		return this;
	}

	public CustomerDTO setTradeLicenseImageType(String mTradeLicenseImageType) {
		this.mTradeLicenseImageType = mTradeLicenseImageType;
		return this;
	}

	public CustomerDTO setUploadedImage(String mUploadedImage) {
		this.mUploadedImage = mUploadedImage;
		return this;
	}

	// The key and method spell Licence, while the TradeLicenseImage pair spells License. JSON keys
	// must match each spelling exactly.
	public CustomerDTO setUploadedTradeLicenceImage(String mUploadedTradeLicenceImage) {
		this.mUploadedTradeLicenceImage = mUploadedTradeLicenceImage;
		return this;
	}

}

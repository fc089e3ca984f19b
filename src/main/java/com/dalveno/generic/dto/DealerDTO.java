/*
 * Holds a dealer record as exchanged in JSON, extending ApproveDTO with identity, contact,
 * location, credit, monthly invoice and payment figures, document images and linked markets. Every
 * field is a boxed or reference type, so null means the sender left the value out, and Jackson's
 * NON_NULL omits it on output. Getters return the stored reference and void setters replace it; no
 * method here computes, validates or copies a value. The property order puts Id, Name, Code, owner
 * and contact keys ahead of the audit keys.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Name", "Code", "OwnerName", "OwnerNid", "Address", "Phone", "Mobile", "Email",
		"Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp" })
public class DealerDTO extends ApproveDTO {

	// Holds open-ended string pairs for data that has no dedicated field; the getter hands back
	// this same map, so a caller that edits it changes the DTO, and an unset map stays null.
	@SerializedName("AdditionalFields")
	private Map<String, String> mAdditionalFields;

	@SerializedName("Address")
	private String mAddress;

	// AvailableCreditLimit, Balance, CreditLimit and Due are each stored as received; nothing here
	// derives available credit from limit and balance, so they can disagree unless the sender
	// keeps them in step.
	@SerializedName("AvailableCreditLimit")
	private Double mAvailableCreditLimit;

	@SerializedName("Balance")
	private Double mBalance;

	// CheckCredit has three states: true, false, or null when the key was absent.
	@SerializedName("CheckCredit")
	private Boolean mCheckCredit;

	// Code and SecondaryCode are separate strings; this class enforces no uniqueness or format for
	// either.
	@SerializedName("Code")
	private String mCode;

	// Country, Division, District, Zone and PointName are free strings rather than nested DTOs, so
	// no link between them is checked.
	@SerializedName("Country")
	private String mCountry;

	@SerializedName("CreditLimit")
	private Double mCreditLimit;

	// The current-month group pairs an Integer count with a Double amount for both invoices and
	// payments; the previous-month group mirrors it, and nothing here rolls one month's figures
	// into the other.
	@SerializedName("CurrentMonthInvoiceCount")
	private Integer mCurrentMonthInvoiceCount;

	@SerializedName("CurrentMonthInvoicedAmount")
	private Double mCurrentMonthInvoicedAmount;

	@SerializedName("CurrentMonthPaymentAmount")
	private Double mCurrentMonthPaymentAmount;

	@SerializedName("CurrentMonthPaymentCount")
	private Integer mCurrentMonthPaymentCount;

	// DealerMarketList ties the dealer to markets through DealerMarketDTO entries; the list is
	// stored and returned as is, so an empty list and a null one stay distinct.
	@SerializedName("DealerMarketList")
	private List<DealerMarketDTO> mDealerMarketList;

	// DealerRequestId is a bare Long identifier rather than a nested DTO.
	@SerializedName("DealerRequestId")
	private Long mDealerRequestId;

	// DealerType and DealerUserRole are nested DTOs that Gson fills from whole JSON objects under
	// these keys.
	@SerializedName("DealerType")
	private DealerTypeDTO mDealerType;

	@SerializedName("DealerUserRole")
	private UserRoleDTO mDealerUserRole;

	// Discount is stored without any range check.
	@SerializedName("Discount")
	private Double mDiscount;

	@SerializedName("District")
	private String mDistrict;

	@SerializedName("Division")
	private String mDivision;

	@SerializedName("Due")
	private Double mDue;

	@SerializedName("Email")
	private String mEmail;

	// Image pairs with ImageType, OwnerNidImage with NidImageType, OwnershipDeed with
	// OwnershipDeedImageType, and TradeLicence with TradeLicenceImageType; each pair is two
	// independent strings, so nothing ensures a type is set whenever its content is.
	@SerializedName("Image")
	private String mImage;

	@SerializedName("ImageType")
	private String mImageType;

	// Latitude and Longitude are nullable Doubles, so a missing coordinate is null rather than 0.
	@SerializedName("Latitude")
	private Double mLatitude;

	@SerializedName("Longitude")
	private Double mLongitude;

	@SerializedName("Mobile")
	private String mMobile;

	@SerializedName("Name")
	private String mName;

	@SerializedName("NidImageType")
	private String mNidImageType;

	@SerializedName("Organization")
	private OrganizationDTO mOrganization;

	// OwnerNid is text, so leading zeros and separators survive unchanged.
	@SerializedName("OwnerName")
	private String mOwnerName;

	@SerializedName("OwnerNid")
	private String mOwnerNid;

	@SerializedName("OwnerNidImage")
	private String mOwnerNidImage;

	@SerializedName("OwnershipDeed")
	private String mOwnershipDeed;

	@SerializedName("OwnershipDeedImageType")
	private String mOwnershipDeedImageType;

	@SerializedName("Phone")
	private String mPhone;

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

	@SerializedName("Remarks")
	private String mRemarks;

	@SerializedName("SecondaryCode")
	private String mSecondaryCode;

	@SerializedName("TradeLicence")
	private String mTradeLicence;

	@SerializedName("TradeLicenceImageType")
	private String mTradeLicenceImageType;

	@SerializedName("Zone")
	private String mZone;

	public Map<String, String> getAdditionalFields() {
		return mAdditionalFields;
	}

	public String getAddress() {
		return mAddress;
	}

	public Double getAvailableCreditLimit() {
		return mAvailableCreditLimit;
	}

	public Double getBalance() {
		return mBalance;
	}

	// Returns the boxed value; using it directly in a condition throws NullPointerException when
	// the key was absent.
	public Boolean getCheckCredit() {
		return mCheckCredit;
	}

	public String getCode() {
		return mCode;
	}

	public String getCountry() {
		return mCountry;
	}

	public Double getCreditLimit() {
		return mCreditLimit;
	}

	public Integer getCurrentMonthInvoiceCount() {
		return mCurrentMonthInvoiceCount;
	}

	public Double getCurrentMonthInvoicedAmount() {
		return mCurrentMonthInvoicedAmount;
	}

	public Double getCurrentMonthPaymentAmount() {
		return mCurrentMonthPaymentAmount;
	}

	public Integer getCurrentMonthPaymentCount() {
		return mCurrentMonthPaymentCount;
	}

	// Returns the stored list itself, so a caller that adds or removes entries modifies this DTO.
	public List<DealerMarketDTO> getDealerMarketList() {
		return mDealerMarketList;
	}

	public Long getDealerRequestId() {
		return mDealerRequestId;
	}

	public DealerTypeDTO getDealerType() {
		return mDealerType;
	}

	public UserRoleDTO getDealerUserRole() {
		return mDealerUserRole;
	}

	public Double getDiscount() {
		return mDiscount;
	}

	public String getDistrict() {
		return mDistrict;
	}

	public String getDivision() {
		return mDivision;
	}

	public Double getDue() {
		return mDue;
	}

	public String getEmail() {
		return mEmail;
	}

	public String getImage() {
		return mImage;
	}

	public String getImageType() {
		return mImageType;
	}

	public Double getLatitude() {
		return mLatitude;
	}

	public Double getLongitude() {
		return mLongitude;
	}

	public String getMobile() {
		return mMobile;
	}

	public String getName() {
		return mName;
	}

	public String getNidImageType() {
		return mNidImageType;
	}

	public OrganizationDTO getOrganization() {
		return mOrganization;
	}

	public String getOwnerName() {
		return mOwnerName;
	}

	public String getOwnerNid() {
		return mOwnerNid;
	}

	public String getOwnerNidImage() {
		return mOwnerNidImage;
	}

	public String getOwnershipDeed() {
		return mOwnershipDeed;
	}

	public String getOwnershipDeedImageType() {
		return mOwnershipDeedImageType;
	}

	public String getPhone() {
		return mPhone;
	}

	public String getPointName() {
		return mPointName;
	}

	public Integer getPreviousMonthInvoiceCount() {
		return mPreviousMonthInvoiceCount;
	}

	public Double getPreviousMonthInvoicedAmount() {
		return mPreviousMonthInvoicedAmount;
	}

	public Double getPreviousMonthPaymentAmount() {
		return mPreviousMonthPaymentAmount;
	}

	public Integer getPreviousMonthPaymentCount() {
		return mPreviousMonthPaymentCount;
	}

	public String getRemarks() {
		return mRemarks;
	}

	public String getSecondaryCode() {
		return mSecondaryCode;
	}

	public String getTradeLicence() {
		return mTradeLicence;
	}

	public String getTradeLicenceImageType() {
		return mTradeLicenceImageType;
	}

	public String getZone() {
		return mZone;
	}

	// Stores the caller's map without copying, so later changes the caller makes show through this
	// DTO.
	public void setAdditionalFields(Map<String, String> mAdditionalFields) {
		this.mAdditionalFields = mAdditionalFields;
	}

	public void setAddress(String mAddress) {
		this.mAddress = mAddress;
	}

	// Accepts null, which clears the value; with NON_NULL, Jackson then leaves the field out of
	// its output.
	public void setAvailableCreditLimit(Double mAvailableCreditLimit) {
		this.mAvailableCreditLimit = mAvailableCreditLimit;
	}

	public void setBalance(Double mBalance) {
		this.mBalance = mBalance;
	}

	public void setCheckCredit(Boolean mCheckCredit) {
		this.mCheckCredit = mCheckCredit;
	}

	public void setCode(String mCode) {
		this.mCode = mCode;
	}

	public void setCountry(String mCountry) {
		this.mCountry = mCountry;
	}

	public void setCreditLimit(Double mCreditLimit) {
		this.mCreditLimit = mCreditLimit;
	}

	public void setCurrentMonthInvoiceCount(Integer mCurrentMonthInvoiceCount) {
		this.mCurrentMonthInvoiceCount = mCurrentMonthInvoiceCount;
	}

	public void setCurrentMonthInvoicedAmount(Double mCurrentMonthInvoicedAmount) {
		this.mCurrentMonthInvoicedAmount = mCurrentMonthInvoicedAmount;
	}

	public void setCurrentMonthPaymentAmount(Double mCurrentMonthPaymentAmount) {
		this.mCurrentMonthPaymentAmount = mCurrentMonthPaymentAmount;
	}

	public void setCurrentMonthPaymentCount(Integer mCurrentMonthPaymentCount) {
		this.mCurrentMonthPaymentCount = mCurrentMonthPaymentCount;
	}

	// Keeps the caller's list reference, so the list is shared with the caller rather than copied.
	public void setDealerMarketList(List<DealerMarketDTO> mDealerMarketList) {
		this.mDealerMarketList = mDealerMarketList;
	}

	public void setDealerRequestId(Long mDealerRequestId) {
		this.mDealerRequestId = mDealerRequestId;
	}

	public void setDealerType(DealerTypeDTO mDealerType) {
		this.mDealerType = mDealerType;
	}

	public void setDealerUserRole(UserRoleDTO mDealerUserRole) {
		this.mDealerUserRole = mDealerUserRole;
	}

	public void setDiscount(Double mDiscount) {
		this.mDiscount = mDiscount;
	}

	public void setDistrict(String mDistrict) {
		this.mDistrict = mDistrict;
	}

	public void setDivision(String mDivision) {
		this.mDivision = mDivision;
	}

	public void setDue(Double mDue) {
		this.mDue = mDue;
	}

	public void setEmail(String mEmail) {
		this.mEmail = mEmail;
	}

	public void setImage(String mImage) {
		this.mImage = mImage;
	}

	public void setImageType(String mImageType) {
		this.mImageType = mImageType;
	}

	// Takes any Double, including NaN or values outside the latitude range, because no check is
	// made.
	public void setLatitude(Double mLatitude) {
		this.mLatitude = mLatitude;
	}

	public void setLongitude(Double mLongitude) {
		this.mLongitude = mLongitude;
	}

	public void setMobile(String mMobile) {
		this.mMobile = mMobile;
	}

	public void setName(String mName) {
		this.mName = mName;
	}

	public void setNidImageType(String mNidImageType) {
		this.mNidImageType = mNidImageType;
	}

	public void setOrganization(OrganizationDTO mOrganization) {
		this.mOrganization = mOrganization;
	}

	public void setOwnerName(String mOwnerName) {
		this.mOwnerName = mOwnerName;
	}

	public void setOwnerNid(String mOwnerNid) {
		this.mOwnerNid = mOwnerNid;
	}

	public void setOwnerNidImage(String mOwnerNidImage) {
		this.mOwnerNidImage = mOwnerNidImage;
	}

	public void setOwnershipDeed(String mOwnershipDeed) {
		this.mOwnershipDeed = mOwnershipDeed;
	}

	public void setOwnershipDeedImageType(String mOwnershipDeedImageType) {
		this.mOwnershipDeedImageType = mOwnershipDeedImageType;
	}

	public void setPhone(String mPhone) {
		this.mPhone = mPhone;
	}

	public void setPointName(String mPointName) {
		this.mPointName = mPointName;
	}

	public void setPreviousMonthInvoiceCount(Integer mPreviousMonthInvoiceCount) {
		this.mPreviousMonthInvoiceCount = mPreviousMonthInvoiceCount;
	}

	public void setPreviousMonthInvoicedAmount(Double mPreviousMonthInvoicedAmount) {
		this.mPreviousMonthInvoicedAmount = mPreviousMonthInvoicedAmount;
	}

	public void setPreviousMonthPaymentAmount(Double mPreviousMonthPaymentAmount) {
		this.mPreviousMonthPaymentAmount = mPreviousMonthPaymentAmount;
	}

	public void setPreviousMonthPaymentCount(Integer mPreviousMonthPaymentCount) {
		this.mPreviousMonthPaymentCount = mPreviousMonthPaymentCount;
	}

	public void setRemarks(String mRemarks) {
		this.mRemarks = mRemarks;
	}

	public void setSecondaryCode(String mSecondaryCode) {
		this.mSecondaryCode = mSecondaryCode;
	}

	public void setTradeLicence(String mTradeLicence) {
		this.mTradeLicence = mTradeLicence;
	}

	public void setTradeLicenceImageType(String mTradeLicenceImageType) {
		this.mTradeLicenceImageType = mTradeLicenceImageType;
	}

	public void setZone(String mZone) {
		this.mZone = mZone;
	}

}

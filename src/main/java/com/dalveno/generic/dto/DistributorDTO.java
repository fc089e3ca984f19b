package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DistributorDTO extends ApproveDTO {
    @SerializedName("Address")
    private String mAddress;
    @SerializedName("Balance")
    private Double mBalance;
    @SerializedName("CheckCredit")
    private Boolean mCheckCredit;
    @SerializedName("Code")
    private String mCode;
    @SerializedName("CreditLimit")
    private Double mCreditLimit;
    @SerializedName("CurrentMonthInvoicedAmount")
    private Double mCurrentMonthInvoicedAmount;
    @SerializedName("CurrentMonthPaymentAmount")
    private Double mCurrentMonthPaymentAmount;
    @SerializedName("Discount")
    private Double mDiscount;
    @SerializedName("Due")
    private Double mDue;
    @SerializedName("Email")
    private String mEmail;
    @SerializedName("Image")
    private String mImage;
    @SerializedName("ImageType")
    private String mImageType;
    @SerializedName("Latitude")
    private Double mLatitude;
    @SerializedName("Longitude")
    private Double mLongitude;
    @SerializedName("MarketList")
    private List<MarketDTO> mMarketList;
    @SerializedName("Mobile")
    private String mMobile;
    @SerializedName("Name")
    private String mName;
    @SerializedName("Organization")
    private OrganizationDTO mOrganization;
    @SerializedName("OwnerName")
    private String mOwnerName;
    @SerializedName("Phone")
    private String mPhone;
    @SerializedName("PreviousMonthInvoicedAmount")
    private Double mPreviousMonthInvoicedAmount;
    @SerializedName("PreviousMonthPaymentAmount")
    private Double mPreviousMonthPaymentAmount;
    @SerializedName("ProductBrandList")
    private List<ProductBrandDTO> mProductBrandList;
    @SerializedName("ProductLineList")
    private List<ProductLineDTO> mProductLineList;
    @SerializedName("SoltaRex")
    private SoltaRexDTO mSoltaRex;

    @JsonProperty("Address")
    public String getAddress() {
        return mAddress;
    }

    @JsonProperty("Balance")
    public Double getBalance() {
        return mBalance;
    }

    @JsonProperty("CheckCredit")
    public Boolean getCheckCredit() {
        return mCheckCredit;
    }

    @JsonProperty("Code")
    public String getCode() {
        return mCode;
    }

    @JsonProperty("CreditLimit")
    public Double getCreditLimit() {
        return mCreditLimit;
    }

    @JsonProperty("CurrentMonthInvoicedAmount")
    public Double getCurrentMonthInvoicedAmount() {
        return mCurrentMonthInvoicedAmount;
    }

    @JsonProperty("CurrentMonthPaymentAmount")
    public Double getCurrentMonthPaymentAmount() {
        return mCurrentMonthPaymentAmount;
    }

    @JsonProperty("Discount")
    public Double getDiscount() {
        return mDiscount;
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

    @JsonProperty("Name")
    public String getName() {
        return mName;
    }

    @JsonProperty("Organization")
    public OrganizationDTO getOrganization() {
        return mOrganization;
    }

    @JsonProperty("OwnerName")
    public String getOwnerName() {
        return mOwnerName;
    }

    @JsonProperty("Phone")
    public String getPhone() {
        return mPhone;
    }

    @JsonProperty("PreviousMonthInvoicedAmount")
    public Double getPreviousMonthInvoicedAmount() {
        return mPreviousMonthInvoicedAmount;
    }

    @JsonProperty("PreviousMonthPaymentAmount")
    public Double getPreviousMonthPaymentAmount() {
        return mPreviousMonthPaymentAmount;
    }

    @JsonProperty("ProductBrandList")
    public List<ProductBrandDTO> getProductBrandList() {
        return mProductBrandList;
    }

    @JsonProperty("ProductLineList")
    public List<ProductLineDTO> getProductLineList() {
        return mProductLineList;
    }

    @JsonProperty("SoltaRex")
    public SoltaRexDTO getSoltaRex() {
        return mSoltaRex;
    }

    public void setAddress(String address) {
        this.mAddress = address;
    }

    public void setBalance(Double balance) {
        this.mBalance = balance;
    }

    public void setCheckCredit(Boolean checkCredit) {
        this.mCheckCredit = checkCredit;
    }

    public void setCode(String code) {
        this.mCode = code;
    }

    public void setCreditLimit(Double creditLimit) {
        this.mCreditLimit = creditLimit;
    }

    public void setCurrentMonthInvoicedAmount(Double currentMonthInvoicedAmount) {
        this.mCurrentMonthInvoicedAmount = currentMonthInvoicedAmount;
    }

    public void setCurrentMonthPaymentAmount(Double currentMonthPaymentAmount) {
        this.mCurrentMonthPaymentAmount = currentMonthPaymentAmount;
    }

    public void setDiscount(Double discount) {
        this.mDiscount = discount;
    }

    public void setDue(Double due) {
        this.mDue = due;
    }

    public void setEmail(String email) {
        this.mEmail = email;
    }

    public void setImage(String image) {
        this.mImage = image;
    }

    public void setImageType(String imageType) {
        this.mImageType = imageType;
    }

    public void setLatitude(Double latitude) {
        this.mLatitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.mLongitude = longitude;
    }

    public void setMarketList(List<MarketDTO> marketList) {
        this.mMarketList = marketList;
    }

    public void setMobile(String mobile) {
        this.mMobile = mobile;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setOrganization(OrganizationDTO organization) {
        this.mOrganization = organization;
    }

    public void setOwnerName(String ownerName) {
        this.mOwnerName = ownerName;
    }

    public void setPhone(String phone) {
        this.mPhone = phone;
    }

    public void setPreviousMonthInvoicedAmount(Double previousMonthInvoicedAmount) {
        this.mPreviousMonthInvoicedAmount = previousMonthInvoicedAmount;
    }

    public void setPreviousMonthPaymentAmount(Double previousMonthPaymentAmount) {
        this.mPreviousMonthPaymentAmount = previousMonthPaymentAmount;
    }

    public void setProductBrandList(List<ProductBrandDTO> productBrandList) {
        this.mProductBrandList = productBrandList;
    }

    public void setProductLineList(List<ProductLineDTO> productLineList) {
        this.mProductLineList = productLineList;
    }

    public void setSoltaRex(SoltaRexDTO soltaRex) {
        this.mSoltaRex = soltaRex;
    }
}

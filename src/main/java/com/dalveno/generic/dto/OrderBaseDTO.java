package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp" })
public class OrderBaseDTO extends ForwardDTO {

	@SerializedName("Organization")
	private OrganizationDTO mOrganization = null;
	@SerializedName("Distributor")
	private DistributorDTO mDistributor = null;
	@SerializedName("Market")
	private MarketDTO mMarket = null;

	// The seven totals from here to TotalAmount start at 0 rather than null. Because of NON_NULL,
	// a fresh order still writes them as 0 with Jackson. Under Gson, which builds through the
	// no-arg constructor, a key missing from the input keeps its 0.
	@SerializedName("SubTotal")
	private Double mSubTotal = 0D;
	@SerializedName("VatTotal")
	private Double mVatTotal = 0D;
	@SerializedName("DiscountTotal")
	private Double mDiscountTotal = 0D;
	@SerializedName("AdditionalDiscount")
	private Double mAdditionalDiscount = 0D;
	@SerializedName("TotalAdditionalDiscount")
	private Double totalAdditionalDiscount = 0D;
	@SerializedName("Adjustment")
	private Double mAdjustment = 0D;
	@SerializedName("TotalAmount")
	private Double mTotalAmount = 0D;

	// Coordinates start as null, so Jackson output leaves them out until they are set.
	@SerializedName("Latitude")
	private Double mLatitude = null;
	@SerializedName("Longitude")
	private Double mLongitude = null;

	@SerializedName("PaymentType")
	private String mPaymentType = null;
	@SerializedName("PaymentTypeDisplayName")
	private String mPaymentTypeDisplayName = null;

	@SerializedName("Remarks")
	private String mRemarks = null;

	@SerializedName("InvoiceCount")
	private Integer mInvoiceCount = null;
	@SerializedName("IsComplete")
	private Boolean mIsComplete = null;

	@SerializedName("OrderType")
	private String mOrderType = null;
	@SerializedName("SyncNote")
	private String syncNote = null;

	// From here on, fields default to null and their getters carry no @JsonProperty. With
	// Jackson's default naming they are written under the lowercase getter name, for example
	// grossTotal, while Gson uses the capitalised @SerializedName, GrossTotal.
	// TotalAdditionalDiscount above is named the same way.
	@SerializedName("ApplicableCampaignList")
	private List<List<CampaignDTO>> applicableCampaignList;
	@SerializedName("Discount")
	private Double discount;
	@SerializedName("CampaignDiscount")
	private Double campaignDiscount;
	@SerializedName("AppliedCampaignList")
	private List<CampaignDTO> appliedCampaignList;
	@SerializedName("OrderOfferList")
	private List<OrderOfferDTO> orderOfferList;
	@SerializedName("ItemOfferList")
	private List<OrderOfferDTO> itemOfferList;
	@SerializedName("OrderTotal")
	private Double orderTotal;
	@SerializedName("GrossTotal")
	private Double grossTotal;
	@SerializedName("AdditionalDiscountedAmount")
	private Double additionalDiscountedAmount;
	@SerializedName("TotalAfterItemizedCampaign")
	private Double totalAfterItemizedCampaign;
	@SerializedName("CampaignSuggestionList")
	private List<CampaignDTO> campaignSuggestionList;
	@SerializedName("AgeBeforeRequest")
	private Long ageBeforeRequest;
	@SerializedName("AveragePricePerVolume")
	private Double averagePricePerVolume;
	@SerializedName("ProductGroup")
	private ProductGroupDTO productGroup;
	@SerializedName("VisitXid")
	private String visitXid;
	@SerializedName("Volume")
	private Double volume;

	// Gson uses this constructor, so the field initialisers, including the 0 totals, apply to
	// every object it builds.
	public OrderBaseDTO() {
		super();
	}

	// Shallow copy. The nested DTOs and lists are the same instances as in the source, so changing
	// an element or a list through either object shows in both.
	public OrderBaseDTO(OrderBaseDTO dto) {
		super(dto);
		// With a null source, every field keeps its initial value: totals at 0, the rest null.
		if (dto != null) {
			this.mOrganization = dto.getOrganization();
			this.mDistributor = dto.getDistributor();
			this.mMarket = dto.getMarket();

			// These values are copied as boxed references. A null total in the source stays null
			// here and does not go back to 0.
			this.mSubTotal = dto.getSubTotal();
			this.mVatTotal = dto.getVatTotal();
			this.mDiscountTotal = dto.getDiscountTotal();
			this.mAdditionalDiscount = dto.getAdditionalDiscount();
			this.totalAdditionalDiscount = dto.getTotalAdditionalDiscount();
			this.mAdjustment = dto.getAdjustment();
			this.mTotalAmount = dto.getTotalAmount();

			this.mLatitude = dto.getLatitude();
			this.mLongitude = dto.getLongitude();

			this.mPaymentType = dto.getPaymentType();
			this.mPaymentTypeDisplayName = dto.getPaymentTypeDisplayName();

			this.mRemarks = dto.getRemarks();
			this.mInvoiceCount = dto.getInvoiceCount();
			this.mIsComplete = dto.getIsComplete();
			this.mOrderType = dto.getOrderType();
			this.syncNote = dto.getSyncNote();
			// This list is shared with the source, not cloned.
			this.applicableCampaignList = dto.getApplicableCampaignList();
			this.discount = dto.getDiscount();
			this.campaignDiscount = dto.getCampaignDiscount();
			this.appliedCampaignList = dto.getAppliedCampaignList();
			this.orderOfferList = dto.getOrderOfferList();
			this.itemOfferList = dto.getItemOfferList();
			this.orderTotal = dto.getOrderTotal();
			this.grossTotal = dto.getGrossTotal();
			this.additionalDiscountedAmount = dto.getAdditionalDiscountedAmount();
			this.totalAfterItemizedCampaign = dto.getTotalAfterItemizedCampaign();
			this.campaignSuggestionList = dto.getCampaignSuggestionList();
			this.ageBeforeRequest = dto.getAgeBeforeRequest();
			this.averagePricePerVolume = dto.getAveragePricePerVolume();
			this.productGroup = dto.getProductGroup();
			this.visitXid = dto.getVisitXid();
			this.volume = dto.getVolume();
		}
	}

	/**
	 * @return the additionalDiscount
	 */
	@JsonProperty("AdditionalDiscount")
	public Double getAdditionalDiscount() {
		return mAdditionalDiscount;
	}

	/**
	 * @return the additionalDiscountedAmount
	 */
	public Double getAdditionalDiscountedAmount() {
		return additionalDiscountedAmount;
	}

	/**
	 * @return the adjustment
	 */
	@JsonProperty("Adjustment")
	public Double getAdjustment() {
		return mAdjustment;
	}

	/**
	 * @return the ageBeforeRequest
	 */
	public Long getAgeBeforeRequest() {
		return ageBeforeRequest;
	}

	/**
	 * @return the applicableCampaignList
	 */
	public List<List<CampaignDTO>> getApplicableCampaignList() {
		return applicableCampaignList;
	}

	/**
	 * @return the appliedCampaignList
	 */
	public List<CampaignDTO> getAppliedCampaignList() {
		return appliedCampaignList;
	}

	/**
	 * @return the averagePricePerVolume
	 */
	public Double getAveragePricePerVolume() {
		return averagePricePerVolume;
	}

	/**
	 * @return the campaignDiscount
	 */
	public Double getCampaignDiscount() {
		return campaignDiscount;
	}

	/**
	 * @return the campaignSuggestionList
	 */
	public List<CampaignDTO> getCampaignSuggestionList() {
		return campaignSuggestionList;
	}

	/**
	 * @return the discount
	 */
	public Double getDiscount() {
		return discount;
	}

	/**
	 * @return the discountTotal
	 */
	@JsonProperty("DiscountTotal")
	public Double getDiscountTotal() {
		return mDiscountTotal;
	}

	/**
	 * @return the distributor
	 */
	@JsonProperty("Distributor")
	public DistributorDTO getDistributor() {
		return mDistributor;
	}

	/**
	 * @return the grossTotal
	 */
	public Double getGrossTotal() {
		return grossTotal;
	}

	/**
	 * @return the invoiceCount
	 */
	@JsonProperty("InvoiceCount")
	public Integer getInvoiceCount() {
		return mInvoiceCount;
	}

	/**
	 * @return the isComplete
	 */
	@JsonProperty("IsComplete")
	public Boolean getIsComplete() {
		return mIsComplete;
	}

	/**
	 * @return the itemOfferList
	 */
	public List<OrderOfferDTO> getItemOfferList() {
		return itemOfferList;
	}

	/**
	 * @return the latitude
	 */
	@JsonProperty("Latitude")
	public Double getLatitude() {
		return mLatitude;
	}

	/**
	 * @return the longitude
	 */
	@JsonProperty("Longitude")
	public Double getLongitude() {
		return mLongitude;
	}

	/**
	 * @return the market
	 */
	@JsonProperty("Market")
	public MarketDTO getMarket() {
		return mMarket;
	}

	/**
	 * @return the orderOfferList
	 */
	public List<OrderOfferDTO> getOrderOfferList() {
		return orderOfferList;
	}

	/**
	 * @return the orderTotal
	 */
	public Double getOrderTotal() {
		return orderTotal;
	}

	/**
	 * @return the orderType
	 */
	@JsonProperty("OrderType")
	public String getOrderType() {
		return mOrderType;
	}

	/**
	 * @return the organization
	 */
	@JsonProperty("Organization")
	public OrganizationDTO getOrganization() {
		return mOrganization;
	}

	/**
	 * @return the paymentType
	 */
	@JsonProperty("PaymentType")
	public String getPaymentType() {
		return mPaymentType;
	}

	/**
	 * @return the paymentTypeDisplayName
	 */
	@JsonProperty("PaymentTypeDisplayName")
	public String getPaymentTypeDisplayName() {
		return mPaymentTypeDisplayName;
	}

	/**
	 * @return the productGroup
	 */
	public ProductGroupDTO getProductGroup() {
		// The Gson and Jackson mapping here has no @JsonProperty, so Jackson reads and writes this
		// property as productGroup.
		return this.productGroup;
	}

	/**
	 * @return the remarks
	 */
	@JsonProperty("Remarks")
	public String getRemarks() {
		return mRemarks;
	}

	/**
	 * @return the subTotal
	 */
	@JsonProperty("SubTotal")
	public Double getSubTotal() {
		return mSubTotal;
	}

	/**
	 * @return the syncNote
	 */
	public String getSyncNote() {
		return syncNote;
	}

	/**
	 * @return the totalAdditionalDiscount
	 */
	public Double getTotalAdditionalDiscount() {
		return totalAdditionalDiscount;
	}

	/**
	 * @return the totalAfterItemizedCampaign
	 */
	public Double getTotalAfterItemizedCampaign() {
		return totalAfterItemizedCampaign;
	}

	/**
	 * @return the totalAmount
	 */
	@JsonProperty("TotalAmount")
	public Double getTotalAmount() {
		return mTotalAmount;
	}

	/**
	 * @return the vatTotal
	 */
	@JsonProperty("VatTotal")
	public Double getVatTotal() {
		return mVatTotal;
	}

	/**
	 * @return the visitXid
	 */
	public String getVisitXid() {
		return visitXid;
	}

	/**
	 * @return the volume
	 */
	public Double getVolume() {
		return this.volume;
	}

	/**
	 * @param mAdditionalDiscount the additionalDiscount to set
	 */
	public OrderBaseDTO setAdditionalDiscount(Double mAdditionalDiscount) {
		// Most setters return this so calls can be chained, for example
		// setSubTotal(10D).setVatTotal(1.5D). The setters for ageBeforeRequest,
		// averagePricePerVolume, productGroup, visitXid and volume return void, so they end a
		// chain.
		this.mAdditionalDiscount = mAdditionalDiscount;
		return this;
	}

	/**
	 * @param additionalDiscountedAmount the additionalDiscountedAmount to set
	 */
	public OrderBaseDTO setAdditionalDiscountedAmount(Double additionalDiscountedAmount) {
		this.additionalDiscountedAmount = additionalDiscountedAmount;
		return this;
	}

	/**
	 * @param mAdjustment the adjustment to set
	 */
	public OrderBaseDTO setAdjustment(Double mAdjustment) {
		this.mAdjustment = mAdjustment;
		return this;
	}

	/**
	 * @param ageBeforeRequest the ageBeforeRequest to set
	 */
	public void setAgeBeforeRequest(Long ageBeforeRequest) {
		// This setter returns void, so it cannot be chained.
		this.ageBeforeRequest = ageBeforeRequest;
	}

	/**
	 * @param applicableCampaignList the applicableCampaignList to set
	 */
	public OrderBaseDTO setApplicableCampaignList(List<List<CampaignDTO>> applicableCampaignList) {
		this.applicableCampaignList = applicableCampaignList;
		return this;
	}

	/**
	 * @param appliedCampaignList the appliedCampaignList to set
	 */
	public OrderBaseDTO setAppliedCampaignList(List<CampaignDTO> appliedCampaignList) {
		this.appliedCampaignList = appliedCampaignList;
		return this;
	}

	/**
	 * @param averagePricePerVolume the averagePricePerVolume to set
	 */
	public void setAveragePricePerVolume(Double averagePricePerVolume) {
		// This setter returns void, so it cannot be chained.
		this.averagePricePerVolume = averagePricePerVolume;
	}

	/**
	 * @param campaignDiscount the campaignDiscount to set
	 */
	public OrderBaseDTO setCampaignDiscount(Double campaignDiscount) {
		this.campaignDiscount = campaignDiscount;
		return this;
	}

	/**
	 * @param campaignSuggestionList the campaignSuggestionList to set
	 */
	public OrderBaseDTO setCampaignSuggestionList(List<CampaignDTO> campaignSuggestionList) {
		this.campaignSuggestionList = campaignSuggestionList;
		return this;
	}

	/**
	 * @param discount the discount to set
	 */
	public OrderBaseDTO setDiscount(Double discount) {
		this.discount = discount;
		return this;
	}

	/**
	 * @param mDiscountTotal the discountTotal to set
	 */
	public OrderBaseDTO setDiscountTotal(Double mDiscountTotal) {
		this.mDiscountTotal = mDiscountTotal;
		return this;
	}

	/**
	 * @param mDistributor the distributor to set
	 */
	public OrderBaseDTO setDistributor(DistributorDTO mDistributor) {
		this.mDistributor = mDistributor;
		return this;
	}

	/**
	 * @param grossTotal the grossTotal to set
	 */
	public OrderBaseDTO setGrossTotal(Double grossTotal) {
		this.grossTotal = grossTotal;
		return this;
	}

	/**
	 * @param mInvoiceCount the invoiceCount to set
	 */
	public OrderBaseDTO setInvoiceCount(Integer mInvoiceCount) {
		this.mInvoiceCount = mInvoiceCount;
		return this;
	}

	/**
	 * @param mIsComplete the isComplete to set
	 */
	public OrderBaseDTO setIsComplete(Boolean mIsComplete) {
		this.mIsComplete = mIsComplete;
		return this;
	}

	/**
	 * @param itemOfferList the itemOfferList to set
	 */
	public OrderBaseDTO setItemOfferList(List<OrderOfferDTO> itemOfferList) {
		this.itemOfferList = itemOfferList;
		return this;
	}

	/**
	 * @param mLatitude the latitude to set
	 */
	public OrderBaseDTO setLatitude(Double mLatitude) {
		this.mLatitude = mLatitude;
		return this;
	}

	/**
	 * @param mLongitude the longitude to set
	 */
	public OrderBaseDTO setLongitude(Double mLongitude) {
		this.mLongitude = mLongitude;
		return this;
	}

	/**
	 * @param mMarket the market to set
	 */
	public OrderBaseDTO setMarket(MarketDTO mMarket) {
		this.mMarket = mMarket;
		return this;
	}

	/**
	 * @param orderOfferList the orderOfferList to set
	 */
	public OrderBaseDTO setOrderOfferList(List<OrderOfferDTO> orderOfferList) {
		this.orderOfferList = orderOfferList;
		return this;
	}

	/**
	 * @param orderTotal the orderTotal to set
	 */
	public OrderBaseDTO setOrderTotal(Double orderTotal) {
		this.orderTotal = orderTotal;
		return this;
	}

	/**
	 * @param mOrderType the orderType to set
	 */
	public OrderBaseDTO setOrderType(String mOrderType) {
		this.mOrderType = mOrderType;
		return this;
	}

	/**
	 * @param mOrganization the organization to set
	 */
	public OrderBaseDTO setOrganization(OrganizationDTO mOrganization) {
		this.mOrganization = mOrganization;
		return this;
	}

	/**
	 * @param mPaymentType the paymentType to set
	 */
	public OrderBaseDTO setPaymentType(String mPaymentType) {
		this.mPaymentType = mPaymentType;
		return this;
	}

	/**
	 * @param mPaymentTypeDisplayName the paymentTypeDisplayName to set
	 */
	public OrderBaseDTO setPaymentTypeDisplayName(String mPaymentTypeDisplayName) {
		this.mPaymentTypeDisplayName = mPaymentTypeDisplayName;
		return this;
	}

	/**
	 * @param productGroup the productGroup to set
	 */
	public void setProductGroup(ProductGroupDTO productGroup) {
		// This setter returns void, so it cannot be chained.
		this.productGroup = productGroup;
	}

	/**
	 * @param mRemarks the remarks to set
	 */
	public OrderBaseDTO setRemarks(String mRemarks) {
		this.mRemarks = mRemarks;
		return this;
	}

	/**
	 * @param mSubTotal the subTotal to set
	 */
	public OrderBaseDTO setSubTotal(Double mSubTotal) {
		// Accepts null. Once the total is null, NON_NULL drops it from Jackson output instead of
		// writing 0.
		this.mSubTotal = mSubTotal;
		return this;
	}

	/**
	 * @param syncNote the syncNote to set
	 */
	public OrderBaseDTO setSyncNote(String syncNote) {
		this.syncNote = syncNote;
		return this;
	}

	/**
	 * @param totalAdditionalDiscount the totalAdditionalDiscount to set
	 */
	public OrderBaseDTO setTotalAdditionalDiscount(Double totalAdditionalDiscount) {
		this.totalAdditionalDiscount = totalAdditionalDiscount;
		return this;
	}

	/**
	 * @param totalAfterItemizedCampaign the totalAfterItemizedCampaign to set
	 */
	public OrderBaseDTO setTotalAfterItemizedCampaign(Double totalAfterItemizedCampaign) {
		this.totalAfterItemizedCampaign = totalAfterItemizedCampaign;
		return this;
	}

	/**
	 * @param mTotalAmount the totalAmount to set
	 */
	public OrderBaseDTO setTotalAmount(Double mTotalAmount) {
		this.mTotalAmount = mTotalAmount;
		return this;
	}

	/**
	 * @param mVatTotal the vatTotal to set
	 */
	public OrderBaseDTO setVatTotal(Double mVatTotal) {
		this.mVatTotal = mVatTotal;
		return this;
	}

	/**
	 * @param visitXid the visitXid to set
	 */
	public void setVisitXid(String visitXid) {
		// This setter returns void, so it cannot be chained.
		this.visitXid = visitXid;
	}

	/**
	 * @param volume the volume to set
	 */
	public void setVolume(Double volume) {
		// This setter returns void, so it cannot be chained.
		this.volume = volume;
	}

}

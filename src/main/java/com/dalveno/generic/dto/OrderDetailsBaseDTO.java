/*
 * Holds one order line for JSON exchange: a product, its quantity, and its price, VAT and discount
 * figures with their totals, plus pack, unit, volume and invoiced counterparts. Gson reads and
 * writes the fields under their @SerializedName keys. Jackson works through the getters instead:
 * the ones marked @JsonProperty use the same PascalCase keys, and the rest fall back to camelCase
 * bean names such as "campaignDiscount". The two constructors seed the numeric totals with 0.0,
 * discountApplicable with true and the campaign with null. The copying constructor then overwrites
 * those defaults with whatever the source or the caller passes, nulls included.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

/**
 * Jackson leaves out null properties when writing and skips unknown keys when reading. Fields that
 * keep their 0.0 or true defaults are therefore still written, and only fields explicitly set to
 * null drop out.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp" })
public class OrderDetailsBaseDTO extends BaseEntityDTO {

	// Neither copying constructor touches campaignDiscount or the five fields declared after it,
	// so a copy starts with them null.
	@SerializedName("CampaignDiscount")
	private Double campaignDiscount;

	@SerializedName("DiscountedPrice")
	private Double discountedPrice;

	@SerializedName("HasItemisedCampaign")
	private Boolean hasItemisedCampaign;

	@SerializedName("InvoiceUnit")
	private Double invoiceUnit;

	// Having no @SerializedName, this field goes through Gson under its own name "offerPrice",
	// unlike its PascalCase neighbours.
	private Double offerPrice;

	@SerializedName("TotalDiscountPercent")
	private Double totalDiscountPercent;

	// These assignments repeat the field initialisers, which have already run after super(). The
	// result is that a freshly built line reads price 0.0, discount 0.0, discountApplicable true
	// and all totals 0.0, while product and quantity start null.
	public OrderDetailsBaseDTO() {
		super();
		mPrice = 0.0;
		mVat = 0.0;
		mDiscount = 0.0;
		mDiscountApplicable = true;
		mSubTotal = 0.0;
		mVatTotal = 0.0;
		mDiscountTotal = 0.0;
		mTotalAmount = 0.0;
		mInvoicedQuantity = 0.0;
		campaign = null;
	}

	// Copies a line field by field through its getters and hands the values to the full
	// constructor. A null dto throws NullPointerException at the first getter call.
	public OrderDetailsBaseDTO(OrderDetailsBaseDTO dto) {
		this(dto, dto.getProduct(), dto.getQuantity(), dto.getPrice(), dto.getVat(), dto.getDiscount(),
				dto.getDiscountApplicable(), dto.getSubTotal(), dto.getVatTotal(), dto.getDiscountTotal(),
				dto.getTotalAmount(), dto.getInvoicedQuantity(), dto.getPack(), dto.getUnit(), dto.getVolume(),
				dto.getRemarks(), dto.getPackSize(), dto.getUnitVolume(), dto.getInvoicedPack(), dto.getInvoicedUnit(),
				dto.getInvoicedVolume(), dto.getQuantityType(), dto.getPriceFormula());
	}

	// Each argument replaces the matching default. Passing a null, for example price = null,
	// therefore leaves mPrice null rather than 0.0.
	public OrderDetailsBaseDTO(OrderDetailsBaseDTO dto, ProductDTO product, Double quantity, Double price, Double vat,
			Double discount, Boolean discountApplicable, Double subTotal, Double vatTotal, Double discountTotal,
			Double totalAmount, Double invoicedQuantity, Double pack, Double unit, Double volume, String remarks,
			Double packSize, Double unitVolume, Double invoicedPack, Double invoicedUnit, Double invoicedVolume,
			String quantityType, String priceFormula) {
		// The source is passed to the parent constructor, whose handling of it is not visible
		// here.
		super(dto);
		mPrice = 0.0;
		mVat = 0.0;
		mDiscount = 0.0;
		mDiscountApplicable = true;
		mSubTotal = 0.0;
		mVatTotal = 0.0;
		mDiscountTotal = 0.0;
		mTotalAmount = 0.0;
		mInvoicedQuantity = 0.0;
		campaign = null;
		// The product is assigned by reference, so the copy and the source share one ProductDTO
		// instance. Changes made through either one show in both.
		this.mProduct = product;
		this.mQuantity = quantity;
		this.mPrice = price;
		this.mVat = vat;
		this.mDiscount = discount;
		// discountAmount is seeded from the discount argument, not from the source's
		// getDiscountAmount(). For a source with discount 5.0 and discountAmount 12.0, the copy
		// ends with 5.0 in both.
		this.discountAmount = discount;
		this.mDiscountApplicable = discountApplicable;
		this.mSubTotal = subTotal;
		this.mVatTotal = vatTotal;
		this.mDiscountTotal = discountTotal;
		this.mTotalAmount = totalAmount;
		this.mInvoicedQuantity = invoicedQuantity;
		this.pack = pack;
		this.unit = unit;
		this.volume = volume;
		this.remarks = remarks;
		this.packSize = packSize;
		this.unitVolume = unitVolume;
		this.invoicedPack = invoicedPack;
		this.invoicedUnit = invoicedUnit;
		this.invoicedVolume = invoicedVolume;
		this.quantityType = quantityType;
		this.priceFormula = priceFormula;
	}

	public ProductCampaignDTO getCampaign() {
		return campaign;
	}

	public Double getCampaignDiscount() {
		return campaignDiscount;
	}

	// Starts null, so a line that has not been given a product is omitted from Jackson output
	// under NON_NULL.
	@SerializedName("Product")
	private ProductDTO mProduct = null;

	/**
	 * Quantity of {@link #mProduct}
	 */
	@SerializedName("Quantity")
	private Double mQuantity = null;

	/**
	 * Price of {@link #mProduct}
	 */
	@SerializedName("Price")
	private Double mPrice = 0.0;

	@SerializedName("Vat")
	private Double mVat = 0.0;

	@SerializedName("Discount")
	private Double mDiscount = 0.0;

	@SerializedName("DiscountAmount")
	private Double discountAmount;

	@SerializedName("DiscountApplicable")
	private Boolean mDiscountApplicable = true;

	@SerializedName("SubTotal")
	private Double mSubTotal = 0.0;

	@SerializedName("VatTotal")
	private Double mVatTotal = 0.0;

	@SerializedName("DiscountTotal")
	private Double mDiscountTotal = 0.0;

	@SerializedName("TotalAmount")
	private Double mTotalAmount = 0.0;

	@SerializedName("InvoicedQuantity")
	private Double mInvoicedQuantity = 0.0;

	@SerializedName("Campaign")
	private ProductCampaignDTO campaign = null;

	@SerializedName("Pack")
	private Double pack;

	@SerializedName("Unit")
	private Double unit;

	@SerializedName("Volume")
	private Double volume;

	@SerializedName("Remarks")
	private String remarks;

	@SerializedName("PackSize")
	private Double packSize;

	@SerializedName("UnitVolume")
	private Double unitVolume;

	@SerializedName("InvoicedPack")
	private Double invoicedPack;

	@SerializedName("InvoicedUnit")
	private Double invoicedUnit;

	@SerializedName("InvoicedVolume")
	private Double invoicedVolume;

	@SerializedName("QuantityType")
	private String quantityType;

	@SerializedName("PriceFormula")
	private String priceFormula;

	// The @JsonProperty name matches the Gson key on mDiscount. Both libraries therefore use
	// "Discount" even though the getter and the field are named differently.
	@JsonProperty("Discount")
	public Double getDiscount() {
		return mDiscount;
	}

	// No @JsonProperty here, so Jackson names this "discountAmount" while Gson uses
	// "DiscountAmount". The same split applies to every getter below without the annotation.
	public Double getDiscountAmount() {
		return discountAmount;
	}

	@JsonProperty("DiscountApplicable")
	public Boolean getDiscountApplicable() {
		return mDiscountApplicable;
	}

	@JsonProperty("DiscountTotal")
	public Double getDiscountTotal() {
		return mDiscountTotal;
	}

	public Double getDiscountedPrice() {
		return discountedPrice;
	}

	public Boolean getHasItemisedCampaign() {
		return hasItemisedCampaign;
	}

	public Double getInvoiceUnit() {
		return invoiceUnit;
	}

	public Double getInvoicedPack() {
		return invoicedPack;
	}

	@JsonProperty("InvoicedQuantity")
	public Double getInvoicedQuantity() {
		return mInvoicedQuantity;
	}

	public Double getInvoicedUnit() {
		return invoicedUnit;
	}

	public Double getInvoicedVolume() {
		return invoicedVolume;
	}

	public Double getOfferPrice() {
		return offerPrice;
	}

	public Double getPack() {
		return pack;
	}

	public Double getPackSize() {
		return packSize;
	}

	@JsonProperty("Price")
	public Double getPrice() {
		return mPrice;
	}

	public String getPriceFormula() {
		return priceFormula;
	}

	@JsonProperty("Product")
	public ProductDTO getProduct() {
		return mProduct;
	}

	@JsonProperty("Quantity")
	public Double getQuantity() {
		return mQuantity;
	}

	public String getQuantityType() {
		return quantityType;
	}

	public String getRemarks() {
		return remarks;
	}

	@JsonProperty("SubTotal")
	public Double getSubTotal() {
		return mSubTotal;
	}

	@JsonProperty("TotalAmount")
	public Double getTotalAmount() {
		return mTotalAmount;
	}

	public Double getTotalDiscountPercent() {
		return totalDiscountPercent;
	}

	public Double getUnit() {
		return unit;
	}

	public Double getUnitVolume() {
		return unitVolume;
	}

	@JsonProperty("Vat")
	public Double getVat() {
		return mVat;
	}

	@JsonProperty("VatTotal")
	public Double getVatTotal() {
		return mVatTotal;
	}

	public Double getVolume() {
		return volume;
	}

	// Called with null, this gives the same state as the constructors, and Jackson then leaves
	// "campaign" out.
	public void setCampaign(ProductCampaignDTO campaign) {
		this.campaign = campaign;
	}

	public void setCampaignDiscount(Double campaignDiscount) {
		this.campaignDiscount = campaignDiscount;
	}

	// The setters for the m-prefixed fields return this, so calls can be chained, e.g.
	// setPrice(10.0).setVat(1.5). The other setters return void and cannot start or continue a
	// chain.
	public OrderDetailsBaseDTO setDiscount(Double discount) {
		this.mDiscount = discount;
		return this;
	}

	public void setDiscountAmount(Double discountAmount) {
		this.discountAmount = discountAmount;
	}

	public OrderDetailsBaseDTO setDiscountApplicable(Boolean discountApplicable) {
		this.mDiscountApplicable = discountApplicable;
		return this;
	}

	public OrderDetailsBaseDTO setDiscountTotal(Double discountTotal) {
		this.mDiscountTotal = discountTotal;
		return this;
	}

	public void setDiscountedPrice(Double discountedPrice) {
		this.discountedPrice = discountedPrice;
	}

	public void setHasItemisedCampaign(Boolean hasItemisedCampaign) {
		this.hasItemisedCampaign = hasItemisedCampaign;
	}

	public void setInvoiceUnit(Double invoiceUnit) {
		this.invoiceUnit = invoiceUnit;
	}

	public void setInvoicedPack(Double invoicedPack) {
		this.invoicedPack = invoicedPack;
	}

	public OrderDetailsBaseDTO setInvoicedQuantity(Double invoicedQuantity) {
		this.mInvoicedQuantity = invoicedQuantity;
		return this;
	}

	public void setInvoicedUnit(Double invoicedUnit) {
		this.invoicedUnit = invoicedUnit;
	}

	public void setInvoicedVolume(Double invoicedVolume) {
		this.invoicedVolume = invoicedVolume;
	}

	public void setOfferPrice(Double offerPrice) {
		this.offerPrice = offerPrice;
	}

	public void setPack(Double pack) {
		this.pack = pack;
	}

	public void setPackSize(Double packSize) {
		this.packSize = packSize;
	}

	public OrderDetailsBaseDTO setPrice(Double price) {
		this.mPrice = price;
		return this;
	}

	public void setPriceFormula(String priceFormula) {
		this.priceFormula = priceFormula;
	}

	public OrderDetailsBaseDTO setProduct(ProductDTO product) {
		this.mProduct = product;
		return this;
	}

	public OrderDetailsBaseDTO setQuantity(Double quantity) {
		this.mQuantity = quantity;
		return this;
	}

	public void setQuantityType(String quantityType) {
		this.quantityType = quantityType;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public OrderDetailsBaseDTO setSubTotal(Double subTotal) {
		this.mSubTotal = subTotal;
		return this;
	}

	public OrderDetailsBaseDTO setTotalAmount(Double totalAmount) {
		this.mTotalAmount = totalAmount;
		return this;
	}

	public void setTotalDiscountPercent(Double totalDiscountPercent) {
		this.totalDiscountPercent = totalDiscountPercent;
	}

	public void setUnit(Double unit) {
		this.unit = unit;
	}

	public void setUnitVolume(Double unitVolume) {
		this.unitVolume = unitVolume;
	}

	public OrderDetailsBaseDTO setVat(Double vat) {
		this.mVat = vat;
		return this;
	}

	public OrderDetailsBaseDTO setVatTotal(Double vatTotal) {
		this.mVatTotal = vatTotal;
		return this;
	}

	public void setVolume(Double volume) {
		this.volume = volume;
	}
}

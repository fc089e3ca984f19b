/*
 * Describes a campaign: its validity window, amount and quantity limits, who it targets, which
 * product, group or type it covers, and three offer lists. Fields carry Gson names, so Gson reads
 * and writes keys such as CampaignMarketList. The class-level Jackson settings take effect only
 * when Jackson handles the object, and then only on the bean properties found through the getters
 * and setters. Every field is a boxed type or a reference, so an unset value stays null rather
 * than turning into 0 or false.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy",
		"LastTimestamp" })
public class CampaignDTO extends BaseEntityDTO {

	@SerializedName("CampaignMarketList")
	private List<CampaignMarketDTO> campaignMarketList;

	// Free text with no allowed set of values enforced here; any string, including null, is stored
	// as given.
	@SerializedName("ConditionType")
	private String conditionType;

	@SerializedName("CustomerType")
	private CustomerTypeDTO customerType;

	@SerializedName("SoltaRex")
	private SoltaRexDTO soltaRex;

	// The two flags are independent Booleans, and null means unset, not false. Gson omits null
	// fields by default, so an unset flag simply has no key in Gson output.
	@SerializedName("ForCustomer")
	private Boolean forCustomer;

	@SerializedName("ForDistributor")
	private Boolean forDistributor;

	// No check here ties MinAmount to MaxAmount, so any pair, including min above max, is kept as
	// given.
	@SerializedName("MaxAmount")
	private Double maxAmount;

	@SerializedName("MinAmount")
	private Double minAmount;

	@SerializedName("Name")
	private String name;

	// OfferList holds CampaignOfferDTO, while OrderOfferList and ProductOfferList both hold
	// OrderOfferDTO under separate keys. Code that reads them must pick the right list by key, not
	// by element type.
	@SerializedName("OfferList")
	private List<CampaignOfferDTO> offerList;

	@SerializedName("OrderOfferList")
	private List<OrderOfferDTO> orderOfferList;

	@SerializedName("Product")
	private ProductDTO product;

	@SerializedName("ProductGroup")
	private ProductGroupDTO productGroup;

	@SerializedName("ProductOfferList")
	private List<OrderOfferDTO> productOfferList;

	@SerializedName("ProductType")
	private ProductTypeDTO productType;

	@SerializedName("Quantity")
	private Double quantity;

	// The validity bounds are plain strings, so no date format or from-before-to order is checked
	// when they are set.
	@SerializedName("ValidFrom")
	private String validFrom;

	@SerializedName("ValidTo")
	private String validTo;

	// Getters return the stored lists and objects directly, so changing a returned list changes
	// this campaign.
	public List<CampaignMarketDTO> getCampaignMarketList() {
		return campaignMarketList;
	}

	public String getConditionType() {
		return conditionType;
	}

	public CustomerTypeDTO getCustomerType() {
		return customerType;
	}

	public SoltaRexDTO getSoltaRex() {
		return soltaRex;
	}

	public Boolean getForCustomer() {
		return forCustomer;
	}

	public Boolean getForDistributor() {
		return forDistributor;
	}

	public Double getMaxAmount() {
		return maxAmount;
	}

	public Double getMinAmount() {
		return minAmount;
	}

	public String getName() {
		return name;
	}

	public List<CampaignOfferDTO> getOfferList() {
		return offerList;
	}

	public List<OrderOfferDTO> getOrderOfferList() {
		return orderOfferList;
	}

	public ProductDTO getProduct() {
		return product;
	}

	public ProductGroupDTO getProductGroup() {
		return productGroup;
	}

	public List<OrderOfferDTO> getProductOfferList() {
		return productOfferList;
	}

	public ProductTypeDTO getProductType() {
		return productType;
	}

	public Double getQuantity() {
		return quantity;
	}

	public String getValidFrom() {
		return validFrom;
	}

	public String getValidTo() {
		return validTo;
	}

	// Setters here return void, unlike the chaining setters on other DTOs, so they can't be
	// chained. Lists are stored by reference, not copied.
	public void setCampaignMarketList(List<CampaignMarketDTO> campaignMarketList) {
		this.campaignMarketList = campaignMarketList;
	}

	public void setConditionType(String conditionType) {
		this.conditionType = conditionType;
	}

	public void setCustomerType(CustomerTypeDTO customerType) {
		this.customerType = customerType;
	}

	public void setSoltaRex(SoltaRexDTO soltaRex) {
		this.soltaRex = soltaRex;
	}

	public void setForCustomer(Boolean forCustomer) {
		this.forCustomer = forCustomer;
	}

	public void setForDistributor(Boolean forDistributor) {
		this.forDistributor = forDistributor;
	}

	public void setMaxAmount(Double maxAmount) {
		this.maxAmount = maxAmount;
	}

	public void setMinAmount(Double minAmount) {
		this.minAmount = minAmount;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOfferList(List<CampaignOfferDTO> offerList) {
		this.offerList = offerList;
	}

	public void setOrderOfferList(List<OrderOfferDTO> orderOfferList) {
		this.orderOfferList = orderOfferList;
	}

	public void setProduct(ProductDTO product) {
		this.product = product;
	}

	public void setProductGroup(ProductGroupDTO productGroup) {
		this.productGroup = productGroup;
	}

	public void setProductOfferList(List<OrderOfferDTO> productOfferList) {
		this.productOfferList = productOfferList;
	}

	public void setProductType(ProductTypeDTO productType) {
		this.productType = productType;
	}

	public void setQuantity(Double quantity) {
		this.quantity = quantity;
	}

	public void setValidFrom(String validFrom) {
		this.validFrom = validFrom;
	}

	public void setValidTo(String validTo) {
		this.validTo = validTo;
	}

}

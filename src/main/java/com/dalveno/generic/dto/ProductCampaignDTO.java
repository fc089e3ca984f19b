/*
 * Carries one product campaign between JSON and Java, adding its own fields to those inherited
 * from BaseEntityDTO. Gson reads and writes each field under the PascalCase key in its
 * @SerializedName. Jackson, with its default naming, takes keys from the getters instead, so the
 * same value appears as ApplicableForCustomer to Gson and applicableForCustomer to Jackson. When
 * writing, Jackson leaves out every null field and puts any names from @JsonPropertyOrder that
 * match a property first, in that order. All fields are reference types, so a value never set
 * stays null and is omitted.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @description A DTO class for ProductCampaign entity
 *
 */

@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy",
	"UpdatedAt", "UpdatedBy", "LastTimestamp" })
public class ProductCampaignDTO extends BaseEntityDTO {

	// Boolean rather than boolean, so null can mean the payload sent no flag, which is different
	// from an explicit false.
	@SerializedName("ApplicableForCustomer")
	private Boolean applicableForCustomer;
	@SerializedName("ApplicableForDistributor")
	private Boolean applicableForDistributor;
	@SerializedName("ApplicableQuantity")
	private Integer applicableQuantity;
	@SerializedName("Conditions")
	private String conditions;
	@SerializedName("CustomerType")
	private CustomerTypeDTO customerType;
	@SerializedName("Description")
	private String description;
	// The field name starts with a capital letter, but Gson takes its key from the annotation and
	// Jackson from getSoltaRex. The keys stay SoltaRex and soltaRex
	// respectively.
	@SerializedName("SoltaRex")
	private SoltaRexDTO SoltaRex;
	// Start and end dates are kept as the raw strings from the payload; nothing here parses or
	// compares them, so a start date later than its end date passes through unnoticed.
	@SerializedName("EndDate")
	private String endDate;
	@SerializedName("Name")
	private String name;
	// Null when the key is absent, which is not the same as an empty list: Jackson writes an empty
	// list as [] but drops a null one.
	@SerializedName("OfferProductList")
	private List<OfferProductDTO> offerProductList;
	// This field and quantity are Double, so they take fractional JSON numbers; applicableQuantity
	// and redeemableProductCount are Integer, so a value such as 2.5 fails to bind to them.
	@SerializedName("OrderedProductCount")
	private Double orderedProductCount;
	@SerializedName("Product")
	private ProductDTO product;
	@SerializedName("Quantity")
	private Double quantity;
	@SerializedName("RedeemableProductCount")
	private Integer redeemableProductCount;
	@SerializedName("StartDate")
	private String startDate;

	public Boolean getApplicableForCustomer() {
		return applicableForCustomer;
	}

	public Boolean getApplicableForDistributor() {
		return applicableForDistributor;
	}

	public Integer getApplicableQuantity() {
		return applicableQuantity;
	}

	public String getConditions() {
		return conditions;
	}

	public CustomerTypeDTO getCustomerType() {
		return customerType;
	}

	public String getDescription() {
		return description;
	}

	public SoltaRexDTO getSoltaRex() {
		return SoltaRex;
	}

	public String getEndDate() {
		return endDate;
	}

	public String getName() {
		return name;
	}

	public List<OfferProductDTO> getOfferProductList() {
		return offerProductList;
	}

	public Double getOrderedProductCount() {
		return orderedProductCount;
	}

	public ProductDTO getProduct() {
		return product;
	}

	public Double getQuantity() {
		return quantity;
	}

	public Integer getRedeemableProductCount() {
		return redeemableProductCount;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setApplicableForCustomer(Boolean applicableForCustomer) {
		this.applicableForCustomer = applicableForCustomer;
	}

	public void setApplicableForDistributor(Boolean applicableForDistributor) {
		this.applicableForDistributor = applicableForDistributor;
	}

	public void setApplicableQuantity(Integer applicableQuantity) {
		this.applicableQuantity = applicableQuantity;
	}

	public void setConditions(String conditions) {
		this.conditions = conditions;
	}

	public void setCustomerType(CustomerTypeDTO customerType) {
		this.customerType = customerType;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setSoltaRex(SoltaRexDTO soltaRex) {
		// The parameter differs from the field only in the case of its first letter, so the bare
		// name on the left is the field and this is not needed.
		SoltaRex = soltaRex;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOfferProductList(List<OfferProductDTO> offerProductList) {
		this.offerProductList = offerProductList;
	}

	public void setOrderedProductCount(Double orderedProductCount) {
		this.orderedProductCount = orderedProductCount;
	}

	public void setProduct(ProductDTO product) {
		this.product = product;
	}

	public void setQuantity(Double quantity) {
		this.quantity = quantity;
	}

	public void setRedeemableProductCount(Integer redeemableProductCount) {
		this.redeemableProductCount = redeemableProductCount;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

}

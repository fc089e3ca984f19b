package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Stock figures for one distributor, with a per-product breakdown in ProductStockList. Unknown
 * keys are skipped when Jackson reads this.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy",
		"LastTimestamp" })
public class DistributorStockDTO extends ProductStockDTO {

	@SerializedName("Distributor")
	private DistributorDTO mDistributor;

	// Integer with no unit stated or range enforced here.
	@SerializedName("IdleFor")
	private Integer idleFor;

	@SerializedName("Organization")
	private OrganizationDTO mOrganization;

	// Declared as the parent type, so on reading each element is built as a ProductStockDTO.
	// Distributor-specific fields inside elements are not kept.
	@SerializedName("ProductStockList")
	private List<ProductStockDTO> mProductStockList;

	// Null when not sent. Nothing here compares it with the stock quantity.
	@SerializedName("SafeQuantity")
	private Double safeQuantity;

	/**
	 * @return the distributor
	 */
	@JsonProperty("Distributor")
	public DistributorDTO getDistributor() {
		return mDistributor;
	}

	/**
	 * @return the idleFor
	 */
	public Integer getIdleFor() {
		return idleFor;
	}

	/**
	 * @return the organization
	 */
	@JsonProperty("Organization")
	public OrganizationDTO getOrganization() {
		return mOrganization;
	}

	/**
	 * @return the productStockList
	 */
	@JsonProperty("ProductStockList")
	public List<ProductStockDTO> getProductStockList() {
		return mProductStockList;
	}

	/**
	 * @return the safeQuantity
	 */
	public Double getSafeQuantity() {
		return safeQuantity;
	}

	/**
	 * @param distributor the distributor to set
	 */
	public DistributorStockDTO setDistributor(DistributorDTO distributor) {
		this.mDistributor = distributor;
		return this;
	}

	/**
	 * @param idleFor the idleFor to set
	 */
	public void setIdleFor(Integer idleFor) {
		this.idleFor = idleFor;
	}

	/**
	 * @param organization the organization to set
	 */
	public DistributorStockDTO setOrganization(OrganizationDTO organization) {
		this.mOrganization = organization;
		return this;
	}

	/**
	 * @param productStockList the productStockList to set
	 */
	public DistributorStockDTO setProductStockList(List<ProductStockDTO> productStockList) {
		this.mProductStockList = productStockList;
		return this;
	}

	/**
	 * @param safeQuantity the safeQuantity to set
	 */
	public void setSafeQuantity(Double safeQuantity) {
		this.safeQuantity = safeQuantity;
	}
}

/*
 * Extends the target and achievement figures with the dimensions they belong to: nested customer,
 * distributor, market, product and product-line objects, plus a month and a year. Each dimension
 * is held as a whole DTO rather than an id, and all fields simply pass through getters and
 * setters.
 */
package com.dalveno.generic.dto.targetAndAchievement;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ProductLineDTO;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

/**
 * Repeats the parent's Jackson settings on this subclass, so it too omits null properties and
 * lists the same names first.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp" })
public class VelviRenDTO extends TargetAchievementDTO {
	@SerializedName("Customer")
	private CustomerDTO customer;
	@SerializedName("Distributor")
	private DistributorDTO distributor;
	@SerializedName("Market")
	private MarketDTO market;
	// Month and year are boxed Integers with no range check, so any value, including null or 13,
	// is kept as set.
	@SerializedName("Month")
	private Integer month;
	@SerializedName("Product")
	private ProductDTO product;
	@SerializedName("ProductLine")
	private ProductLineDTO productLine;
	@SerializedName("Year")
	private Integer year;

	// The getters return the stored nested objects themselves, so changes made through them alter
	// this DTO.
	public CustomerDTO getCustomer() {
		return customer;
	}

	public DistributorDTO getDistributor() {
		return distributor;
	}

	public MarketDTO getMarket() {
		return market;
	}

	public Integer getMonth() {
		return month;
	}

	public ProductDTO getProduct() {
		return product;
	}

	public ProductLineDTO getProductLine() {
		return productLine;
	}

	public Integer getYear() {
		return year;
	}

	public void setCustomer(CustomerDTO customer) {
		this.customer = customer;
	}

	public void setDistributor(DistributorDTO distributor) {
		this.distributor = distributor;
	}

	public void setMarket(MarketDTO market) {
		this.market = market;
	}

	public void setMonth(Integer month) {
		this.month = month;
	}

	public void setProduct(ProductDTO product) {
		this.product = product;
	}

	public void setProductLine(ProductLineDTO productLine) {
		this.productLine = productLine;
	}

	public void setYear(Integer year) {
		this.year = year;
	}

}

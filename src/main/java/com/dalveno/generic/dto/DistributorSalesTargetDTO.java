/*
 * Sets a target and records its achievement for one distributor, scoped by product or product line
 * and by month and year, on top of the fields of TargetAchievementDTO. Gson binds each field to
 * its capitalized key, and Jackson omits whichever of them are null.
 */
package com.dalveno.generic.dto;

import com.dalveno.generic.dto.targetAndAchievement.TargetAchievementDTO;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp"})
public class DistributorSalesTargetDTO extends TargetAchievementDTO {

	@SerializedName("Distributor")
	private DistributorDTO distributor;

	// Month and year are boxed Integers with no range check, so null means unset and any number is
	// accepted.
	@SerializedName("Month")
	private Integer month;

	// Product and product line are independent fields; nothing here forbids setting both.
	@SerializedName("Product")
	private ProductDTO product;

	@SerializedName("ProductLine")
	private ProductLineDTO productLine;

	@SerializedName("Year")
	private Integer year;

	public DistributorDTO getDistributor() {
		return distributor;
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

	public void setDistributor(DistributorDTO distributor) {
		this.distributor = distributor;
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

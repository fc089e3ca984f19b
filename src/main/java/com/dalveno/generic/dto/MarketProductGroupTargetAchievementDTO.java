/*
 * Pairs one product group with the market and the target and achieved amount, pack, unit and
 * volume figures inherited from VelviRenAchievementDTO. When writing, Jackson leaves out null
 * properties and puts the listed base keys first.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp" })
public class MarketProductGroupTargetAchievementDTO extends VelviRenAchievementDTO {
	
	@SerializedName("ProductGroup")
	private ProductGroupDTO productGroup;

	public ProductGroupDTO getProductGroup() {
		return productGroup;
	}

	public void setProductGroup(ProductGroupDTO productGroup) {
		this.productGroup = productGroup;
	}
}

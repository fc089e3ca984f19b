/*
 * Links a project to one market by adding a nested MarketDTO, under the Gson key Market, to the
 * base entity fields.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

/**
 * Jackson leaves out null properties and writes the listed ones first, in this order.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)

@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy",
    "LastTimestamp" })

public class ProjectMarketDTO extends BaseEntityDTO {
  @SerializedName("Market")
  private MarketDTO market;

  public MarketDTO getMarket() {
    return market;
  }

  public void setMarket(MarketDTO market) {
    this.market = market;
  }

}

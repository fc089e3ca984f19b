/*
 * Links a project to one product line by nesting a ProductLineDTO under the Gson key ProductLine,
 * on top of the base entity fields. Jackson skips nulls and writes the listed properties first.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

@JsonInclude(JsonInclude.Include.NON_NULL)

@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy",
    "LastTimestamp" })

public class ProjectProductLineDTO extends BaseEntityDTO {
  @SerializedName("ProductLine")
  private ProductLineDTO productLine;

  public ProductLineDTO getProductLine() {
    return productLine;
  }

  public void setProductLine(ProductLineDTO productLine) {
    this.productLine = productLine;
  }

}

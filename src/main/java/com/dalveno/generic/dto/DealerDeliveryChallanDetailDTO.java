/*
 * Dealer challan line that adds no fields to DeliveryChallanDetailsDTO; it provides an empty
 * no-argument constructor and the same JSON annotations.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
  "Id",
  "Active",
  "Deleted",
  "CreatedAt",
  "CreatedBy",
  "UpdatedAt",
  "UpdatedBy",
  "LastTimestamp"
})
public class DealerDeliveryChallanDetailDTO extends DeliveryChallanDetailsDTO {

  public DealerDeliveryChallanDetailDTO() {}
}

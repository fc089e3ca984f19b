/*
 * Order line type over OrderDetailsBaseDTO with two constructors: an empty one, and one that
 * passes an existing detail to the base constructor, which DealerInvoiceDetailsDTO builds on.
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
public class DealerOrderDetailDTO extends OrderDetailsBaseDTO {

  public DealerOrderDetailDTO() {}

  public DealerOrderDetailDTO(OrderDetailsBaseDTO dto) {
    super(dto);
  }
}

/*
 * Extends DeliveryChallanDTO with the dealer it is issued for, its line items and the related
 * invoice, exchanged as JSON. Gson maps the Dealer, DetailList and InvoiceId keys, and Jackson
 * omits whichever of them is null.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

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
public class DealerDeliveryChallanDTO extends DeliveryChallanDTO {

  @SerializedName("Dealer")
  private DealerDTO dealer;

  @SerializedName("DetailList")
  private List<DealerDeliveryChallanDetailDTO> detailList;

  // InvoiceId is a bare Long rather than a nested invoice DTO, so only the identifier travels with
  // the challan.
  @SerializedName("InvoiceId")
  private Long invoiceId;

  public DealerDTO getDealer() {
    return dealer;
  }

  public List<DealerDeliveryChallanDetailDTO> getDetailList() {
    return detailList;
  }

  public Long getInvoiceId() {
    return invoiceId;
  }

  public void setDealer(DealerDTO dealer) {
    this.dealer = dealer;
  }

  public void setDetailList(List<DealerDeliveryChallanDetailDTO> detailList) {
    this.detailList = detailList;
  }

  public void setInvoiceId(Long invoiceId) {
    this.invoiceId = invoiceId;
  }
}

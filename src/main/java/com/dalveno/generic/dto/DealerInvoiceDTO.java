/*
 * Extends DealerOrderDTO into an invoice, so it carries every order field plus invoice figures:
 * age, paid amount, previous balance, a display status and its own detail list. It also keeps the
 * source order's id in DealerOrderId as a bare Long. Jackson omits any of these that are null.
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
public class DealerInvoiceDTO extends DealerOrderDTO {

  @SerializedName("Age")
  private Integer age;

  // DealerInvoiceDetailList is separate from the inherited DealerOrderDetailList; both can be
  // filled at once, and nothing here keeps them in step.
  @SerializedName("DealerInvoiceDetailList")
  private List<DealerInvoiceDetailsDTO> dealerInvoiceDetailList;

  @SerializedName("DealerOrderId")
  private Long dealerOrderId;

  @SerializedName("DisplayStatus")
  private String displayStatus;

  // PaidAmount and PreviousBalance are stored as given; no method derives an outstanding amount
  // from them.
  @SerializedName("PaidAmount")
  private Double paidAmount;

  @SerializedName("PreviousBalance")
  private Double previousBalance;

  public Integer getAge() {
    return age;
  }

  public List<DealerInvoiceDetailsDTO> getDealerInvoiceDetailList() {
    return dealerInvoiceDetailList;
  }

  public Long getDealerOrderId() {
    return dealerOrderId;
  }

  public String getDisplayStatus() {
    return displayStatus;
  }

  public Double getPaidAmount() {
    return paidAmount;
  }

  public Double getPreviousBalance() {
    return previousBalance;
  }

  public void setAge(Integer age) {
    this.age = age;
  }

  public void setDealerInvoiceDetailList(List<DealerInvoiceDetailsDTO> dealerInvoiceDetailList) {
    this.dealerInvoiceDetailList = dealerInvoiceDetailList;
  }

  public void setDealerOrderId(Long dealerOrderId) {
    this.dealerOrderId = dealerOrderId;
  }

  public void setDisplayStatus(String displayStatus) {
    this.displayStatus = displayStatus;
  }

  public void setPaidAmount(Double paidAmount) {
    this.paidAmount = paidAmount;
  }

  public void setPreviousBalance(Double previousBalance) {
    this.previousBalance = previousBalance;
  }
}

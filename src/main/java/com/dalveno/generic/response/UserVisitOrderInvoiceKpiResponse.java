/*
 * Wraps a micro-service reply; Gson maps lowercase "data" into a
 * UserVisitOrderInvoiceKpiResponseData, leaving it null if the key is missing.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class UserVisitOrderInvoiceKpiResponse extends BaseMicroServiceResponse {

  @SerializedName("data")
  private UserVisitOrderInvoiceKpiResponseData data;

  public UserVisitOrderInvoiceKpiResponseData getData() {
    return data;
  }

  public void setData(UserVisitOrderInvoiceKpiResponseData data) {
    this.data = data;
  }
}

/*
 * Holds the "content" array as PlanVisitOrderInvoiceKpiDto entries, so this user-level reply
 * reuses the plan KPI DTO type for each element.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.PlanVisitOrderInvoiceKpiDto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserVisitOrderInvoiceKpiResponseData {

  @SerializedName("content")
  private List<PlanVisitOrderInvoiceKpiDto> content;

  /**
   * Null rather than empty when "content" is absent.
   */
  public List<PlanVisitOrderInvoiceKpiDto> getContent() {
    return content;
  }

  public void setContent(List<PlanVisitOrderInvoiceKpiDto> content) {
    this.content = content;
  }
}

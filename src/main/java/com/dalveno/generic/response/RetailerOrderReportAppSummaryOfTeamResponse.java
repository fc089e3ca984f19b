/*
 * Microservice reply whose "data" object Gson reads into
 * RetailerOrderReportAppSummaryOfTeamResponseData, a team's order and visit totals.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class RetailerOrderReportAppSummaryOfTeamResponse extends BaseMicroServiceResponse {

  @SerializedName("data")
  private RetailerOrderReportAppSummaryOfTeamResponseData data;

  public RetailerOrderReportAppSummaryOfTeamResponseData getData() {
    return data;
  }

  public void setData(RetailerOrderReportAppSummaryOfTeamResponseData data) {
    this.data = data;
  }
}

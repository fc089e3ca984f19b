/*
 * Envelope extending BaseResponse for a DistributionCenterDTO list, keyed "Data" for Gson on the
 * field and for Jackson on the getter; Jackson skips unknown keys.
 */
package com.dalveno.generic.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DistributionCenterListResponse extends BaseResponse {

  @SerializedName("Data")
  private DistributionCenterListResponseData data;

  @JsonProperty("Data")
  public DistributionCenterListResponseData getData() {
    return data;
  }

  public void setData(DistributionCenterListResponseData data) {
    this.data = data;
  }
}

/*
 * Envelope extending BaseMicroServiceResponse for a list of DailyShiftDto entries; when Jackson
 * reads it, unknown JSON keys are skipped.
 */
package com.dalveno.generic.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DailyShiftListResponse extends BaseMicroServiceResponse {

  @SerializedName("data")
  private DailyShiftListResponseData mData;

  /**
   * For Jackson this property is named "Data", while Gson uses the lowercase "data" on the field.
   */
  @JsonProperty("Data")
  public DailyShiftListResponseData getData() {
    return mData;
  }

  public void setData(DailyShiftListResponseData data) {
    mData = data;
  }
}

/*
 * Maps a BaseResponse reply whose payload sits under the capitalized key "Data", named for Gson on
 * the field and for Jackson on the getter.
 */
package com.dalveno.generic.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

/**
 * Jackson skips keys with no matching property instead of failing on them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourTypeListResponse extends BaseResponse {
  @SerializedName("Data")
  private TourTypeListResponseData mData;

  @JsonProperty("Data")
  public TourTypeListResponseData getData() {
    return mData;
  }

  public void setData(TourTypeListResponseData data) {
    this.mData = data;
  }
}

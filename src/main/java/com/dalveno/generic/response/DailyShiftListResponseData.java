/*
 * Payload of DailyShiftListResponse that extends BaseMicroServiceListResponseData. Gson reads the
 * DailyShiftDto list from "content", and Jackson ignores keys it cannot map.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.MyAttendanceDto.DailyShiftDto;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DailyShiftListResponseData extends BaseMicroServiceListResponseData {

  @SerializedName("content")
  private List<DailyShiftDto> mContent;

  /**
   * Returns null, not an empty list, when the JSON had no "content" key.
   */
  public List<DailyShiftDto> getContent() {
    return mContent;
  }

  public void setContent(List<DailyShiftDto> content) {
    this.mContent = content;
  }
}

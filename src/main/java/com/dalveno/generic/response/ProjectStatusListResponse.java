/*
 * Maps a microservice reply whose "data" object wraps a "content" list of project statuses, read
 * through ProjectStatusListResponseData.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class ProjectStatusListResponse extends BaseMicroServiceResponse {

  @SerializedName("data")
  private ProjectStatusListResponseData data;

  public ProjectStatusListResponseData getData() {
    return data;
  }

  public void setData(ProjectStatusListResponseData data) {
    this.data = data;
  }
}

/*
 * Wraps a BaseResponse reply; Gson reads the capitalized "Data" key into a
 * UserJalnoLixListResponseData that carries the list.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class UserJalnoLixListResponse extends BaseResponse {
  @SerializedName("Data")
  private UserJalnoLixListResponseData data;

  public UserJalnoLixListResponseData getData() {
    return data;
  }

  public void setData(UserJalnoLixListResponseData data) {
    this.data = data;
  }
}

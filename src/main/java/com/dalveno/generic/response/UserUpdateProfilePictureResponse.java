/*
 * Wraps a BaseResponse reply to a profile-picture update; Gson reads the capitalized "Data" key
 * into a UserUpdateProfilePictureResponseData.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class UserUpdateProfilePictureResponse extends BaseResponse {
  /**
   * Package-private rather than private, so classes in this package can read it without the
   * getter.
   */
  @SerializedName("Data")
  UserUpdateProfilePictureResponseData data;

  public UserUpdateProfilePictureResponseData getData() {
    return data;
  }

  public void setData(UserUpdateProfilePictureResponseData data) {
    this.data = data;
  }
}

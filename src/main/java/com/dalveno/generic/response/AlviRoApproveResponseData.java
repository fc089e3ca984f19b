/*
 * Holds the boolean "success" flag Gson reads from an approval reply; a body without that key
 * leaves it false.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class AlviRoApproveResponseData {

  @SerializedName("success")
  private boolean mSuccess;

  public boolean getSuccess() {
    return mSuccess;
  }

  public void setSuccess(boolean mSuccess) {
    this.mSuccess = mSuccess;
  }
}

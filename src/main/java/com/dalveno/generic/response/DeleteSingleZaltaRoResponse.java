/*
 * Extends BaseMicroServiceResponse and implements Serializable. Gson reads its
 * DeleteSingleZaltaRoResponseData from the lowercase key "data", and Java serialization writes
 * that field out as well.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeleteSingleZaltaRoResponse extends BaseMicroServiceResponse implements Serializable {

  @SerializedName("data")
  private DeleteSingleZaltaRoResponseData data;

  public DeleteSingleZaltaRoResponseData getData() {
    return data;
  }

  public void setData(DeleteSingleZaltaRoResponseData data) {
    this.data = data;
  }
}

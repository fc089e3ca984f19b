/*
 * BaseResponse reply whose capitalised "Data" object Gson reads into
 * RetailerToDealerDeliveryDetailsResponseData, which holds one delivery challan.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class RetailerToDealerDeliveryDetailsResponse extends BaseResponse {

  @SerializedName("Data")
  private RetailerToDealerDeliveryDetailsResponseData data;

  public RetailerToDealerDeliveryDetailsResponseData getData() {
    return data;
  }

  public void setData(RetailerToDealerDeliveryDetailsResponseData data) {
    this.data = data;
  }
}

/*
 * Holds the delivery challan found under the "RetailerToDealerDeliveryChallan" key. As a
 * BaseResponse subclass, this data object also takes any BaseResponse fields present in the same
 * JSON object.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.RetailerToDealerDeliveryChallanDTO;
import com.google.gson.annotations.SerializedName;

public class RetailerToDealerDeliveryDetailsResponseData extends BaseResponse {

  @SerializedName("RetailerToDealerDeliveryChallan")
  private RetailerToDealerDeliveryChallanDTO retailerToDealerDeliveryChallan;

  public RetailerToDealerDeliveryChallanDTO getRetailerToDealerDeliveryChallan() {
    return retailerToDealerDeliveryChallan;
  }

  public void setRetailerToDealerDeliveryChallan(
      RetailerToDealerDeliveryChallanDTO retailerToDealerDeliveryChallan) {
    this.retailerToDealerDeliveryChallan = retailerToDealerDeliveryChallan;
  }
}

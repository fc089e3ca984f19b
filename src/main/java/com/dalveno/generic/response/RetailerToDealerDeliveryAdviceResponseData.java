/*
 * Holds the single delivery challan found under the "RetailerToDealerDeliveryChallan" key of the
 * reply's data object. The key match is case-sensitive, and the field stays null if the key is
 * missing.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.RetailerToDealerDeliveryChallanDTO;
import com.google.gson.annotations.SerializedName;

public class RetailerToDealerDeliveryAdviceResponseData {

    @SerializedName("RetailerToDealerDeliveryChallan")
    private RetailerToDealerDeliveryChallanDTO retailerToDealerDeliveryChallan;

    public RetailerToDealerDeliveryChallanDTO getRetailerToDealerDeliveryChallan() {
        return retailerToDealerDeliveryChallan;
    }

    public void setRetailerToDealerDeliveryChallan(RetailerToDealerDeliveryChallanDTO retailerToDealerDeliveryChallan) {
        this.retailerToDealerDeliveryChallan = retailerToDealerDeliveryChallan;
    }
}

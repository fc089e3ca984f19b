/*
 * Extends BaseResponse and carries the DealerDeliveryDetailsResponseData that Gson reads from the
 * "Data" key; it is null if that key is absent.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class DealerDeliveryDetailsResponse  extends BaseResponse{

    @SerializedName("Data")
    private DealerDeliveryDetailsResponseData data;

    public DealerDeliveryDetailsResponseData getData() {
        return data;
    }

    public void setData(DealerDeliveryDetailsResponseData data) {
        this.data = data;
    }
}

/*
 * Extends BaseResponse. Gson reads "Data" into a DealerOrderDetailsResponseData, which holds one
 * DealerOrderDTO under the key "DealerOrder".
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class DealerOrderDetailsResponse extends BaseResponse {

    @SerializedName("Data")
    private DealerOrderDetailsResponseData data;

    public DealerOrderDetailsResponseData getData() {
        return data;
    }

    public void setData(DealerOrderDetailsResponseData data) {
        this.data = data;
    }
}

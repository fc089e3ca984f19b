/*
 * Envelope extending BaseResponse for one dealer payment, readable by both Gson and Jackson;
 * Jackson skips JSON keys it cannot map.
 */
package com.dalveno.generic.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DealerPaymentDetailsResponse extends BaseResponse {

    @SerializedName("Data")
    private DealerPaymentDetailsResponseData mData;

    /**
     * Gson and Jackson both use the key "Data" here.
     */
    @JsonProperty("Data")
    public DealerPaymentDetailsResponseData getData() {
        return mData;
    }

    public void setData(DealerPaymentDetailsResponseData data) {
        this.mData = data;
    }
}

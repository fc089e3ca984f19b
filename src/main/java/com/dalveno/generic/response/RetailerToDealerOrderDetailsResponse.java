/*
 * BaseResponse reply whose capitalised "Data" object Gson reads into
 * RetailerToDealerOrderDetailsResponseData; a lowercase "data" key would not match.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class RetailerToDealerOrderDetailsResponse extends BaseResponse{

    @SerializedName("Data")
    private RetailerToDealerOrderDetailsResponseData data;

    public RetailerToDealerOrderDetailsResponseData getData() {
        return data;
    }

    public void setData(RetailerToDealerOrderDetailsResponseData data) {
        this.data = data;
    }
}

/*
 * Gson reply model whose "Data" object wraps the credit option list. The status code and message
 * come from BaseResponse.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class CreditOptionListResponse extends BaseResponse {
    @SerializedName("Data")
    private CreditOptionListResponseData data;

    public CreditOptionListResponseData getData() {
        return data;
    }

    public void setData(CreditOptionListResponseData data) {
        this.data = data;
    }
}

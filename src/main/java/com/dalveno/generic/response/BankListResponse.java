/*
 * Gson reply model whose "Data" object carries the bank list wrapper, with status code, message
 * and timestamp inherited.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class BankListResponse extends BaseResponse {
    @SerializedName("Data")
    private BankListResponseData data;

    public BankListResponseData getData() {
        return data;
    }

    public void setData(BankListResponseData data) {
        this.data = data;
    }
}

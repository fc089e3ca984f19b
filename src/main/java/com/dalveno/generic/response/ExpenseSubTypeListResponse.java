/*
 * Envelope extending BaseResponse. Gson reads its "Data" key into ExpenseSubTypeListResponseData,
 * which holds the ExpenseSubTypeDTO list.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class ExpenseSubTypeListResponse extends BaseResponse {
    @SerializedName("Data")
    private ExpenseSubTypeListResponseData data;

    public ExpenseSubTypeListResponseData getData() {
        return data;
    }

    public void setData(ExpenseSubTypeListResponseData data) {
        this.data = data;
    }
}

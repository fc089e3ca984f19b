/*
 * Reads the monthly work schedule payload from a lowercase "data" key, the key used here by
 * replies built on BaseMicroServiceResponse rather than BaseResponse.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class WorkScheduleMonthlyResponse extends BaseMicroServiceResponse{
    @SerializedName("data")
    private WorkScheduleMonthlyListResponseData data;

    public WorkScheduleMonthlyListResponseData getData() {
        return data;
    }

    public void setData(WorkScheduleMonthlyListResponseData data) {
        this.data = data;
    }
}

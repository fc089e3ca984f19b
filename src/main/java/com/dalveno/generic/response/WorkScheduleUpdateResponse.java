/*
 * Reads the work schedule update result from the lowercase "data" key, beside the fields inherited
 * from BaseMicroServiceResponse.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class WorkScheduleUpdateResponse extends BaseMicroServiceResponse{
    @SerializedName("data")
    private WorkScheduleUpdateResponseData data;

    public WorkScheduleUpdateResponseData getData() {
        return data;
    }

    public void setData(WorkScheduleUpdateResponseData data) {
        this.data = data;
    }
}

/*
 * Microservice reply model. The lowercase "data" key holds the attendance list wrapper, and error
 * and status fields come from BaseMicroServiceResponse.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class AttendanceListMicroserviceResponse extends BaseMicroServiceResponse {
    @SerializedName("data")
    private AttendanceListMicroserviceResponseData data;

    public AttendanceListMicroserviceResponseData getData() {
        return data;
    }

    public void setData(AttendanceListMicroserviceResponseData data) {
        this.data = data;
    }
}

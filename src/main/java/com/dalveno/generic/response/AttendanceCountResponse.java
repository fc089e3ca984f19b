/*
 * Gson model for a reply whose capitalised "Data" object carries the daily attendance count, next
 * to the inherited status fields.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class AttendanceCountResponse extends BaseResponse {
    @SerializedName("Data")
    private AttendanceCountResponseData data;

    public AttendanceCountResponseData getData() {
        return data;
    }

    public void setData(AttendanceCountResponseData data) {
        this.data = data;
    }
}

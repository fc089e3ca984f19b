/*
 * Wraps the daily count object found under the "Count" key. It stays null when the reply omits
 * that key.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DailyCountDTO;
import com.google.gson.annotations.SerializedName;

public class AttendanceCountResponseData {
    @SerializedName("Count")
    private DailyCountDTO count;

    public DailyCountDTO getCount() {
        return count;
    }

    public void setCount(DailyCountDTO count) {
        this.count = count;
    }
}

/*
 * Gson fills the summary field from the JSON key "DailyStatus", not "Summary", as one
 * DailyOrderPaymentInfoDTO that getSummary returns.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DailyOrderPaymentInfoDTO;
import com.google.gson.annotations.SerializedName;

public class  DayWiseCustomerOrderResponseData {
    @SerializedName("DailyStatus")
    private DailyOrderPaymentInfoDTO summary;

    public DailyOrderPaymentInfoDTO getSummary() {
        return summary;
    }

    public void setSummary(DailyOrderPaymentInfoDTO summary) {
        this.summary = summary;
    }
}

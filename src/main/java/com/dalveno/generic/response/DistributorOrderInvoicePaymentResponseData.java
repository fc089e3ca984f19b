/*
 * Payload holding one DailyOrderPaymentInfoDTO, which Gson reads from the "DailyStatus" key. It is
 * a single object, not a list, and getDailyStatus returns null when the key is absent.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DailyOrderPaymentInfoDTO;
import com.google.gson.annotations.SerializedName;

public class DistributorOrderInvoicePaymentResponseData {
    @SerializedName("DailyStatus")
    private DailyOrderPaymentInfoDTO dailyStatus;

    public DailyOrderPaymentInfoDTO getDailyStatus() {
        return dailyStatus;
    }

    public void setDailyStatus(DailyOrderPaymentInfoDTO dailyStatus) {
        this.dailyStatus = dailyStatus;
    }
}

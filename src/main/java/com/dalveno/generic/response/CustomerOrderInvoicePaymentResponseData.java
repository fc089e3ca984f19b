/*
 * Wraps one DailyOrderPaymentInfoDTO read from the capitalised "DailyStatus" key. The field is
 * null if the key is absent.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DailyOrderPaymentInfoDTO;
import com.google.gson.annotations.SerializedName;

public class CustomerOrderInvoicePaymentResponseData {
    @SerializedName("DailyStatus")
    private DailyOrderPaymentInfoDTO dailyStatus;

    public DailyOrderPaymentInfoDTO getDailyStatus() {
        return dailyStatus;
    }

    public void setDailyStatus(DailyOrderPaymentInfoDTO dailyStatus) {
        this.dailyStatus = dailyStatus;
    }
}

/*
 * Payload of CustomerVisitSummaryResponse: Gson maps the nested key "Summary" onto one
 * CustomerVisitSummaryDTO, which callers reach through getData().getSummary().
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.CustomerVisitSummaryDTO;
import com.google.gson.annotations.SerializedName;

public  class CustomerVisitSummaryResponseData{

    @SerializedName("Summary")
    private CustomerVisitSummaryDTO summary;

    public CustomerVisitSummaryDTO getSummary() {
        return summary;
    }

    public void setSummary(CustomerVisitSummaryDTO summary) {
        this.summary = summary;
    }
}

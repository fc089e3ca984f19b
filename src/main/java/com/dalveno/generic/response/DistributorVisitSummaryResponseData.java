/*
 * Payload holding a single CustomerVisitSummaryDTO under the capitalised "Summary" key. It is not
 * a list, and it is null when the key is missing.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.CustomerVisitSummaryDTO;
import com.google.gson.annotations.SerializedName;

public class DistributorVisitSummaryResponseData {
    @SerializedName("Summary")
    private CustomerVisitSummaryDTO summary;

    public CustomerVisitSummaryDTO getSummary() {
        return summary;
    }

    public void setSummary(CustomerVisitSummaryDTO summary) {
        this.summary = summary;
    }
}

/*
 * Holds billing organization entries from the "content" array. The list is null when the key is
 * missing and is returned as stored, not copied.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.BillingOrganizationDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BillingOrganizationListForUserResponseData {
    @SerializedName("content")
    private List<BillingOrganizationDTO> content;

    public List<BillingOrganizationDTO> getContent() {
        return content;
    }

    public void setContent(List<BillingOrganizationDTO> content) {
        this.content = content;
    }
}

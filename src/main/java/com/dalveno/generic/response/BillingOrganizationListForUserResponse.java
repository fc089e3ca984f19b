/*
 * Gson reply model whose "Data" object holds the billing organizations listed for a user, next to
 * the inherited status fields.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class BillingOrganizationListForUserResponse extends BaseResponse {
    @SerializedName("Data")
    private BillingOrganizationListForUserResponseData data;

    public BillingOrganizationListForUserResponseData getData() {
        return data;
    }

    public void setData(BillingOrganizationListForUserResponseData data) {
        this.data = data;
    }
}

/*
 * Extends BaseResponse and holds a package-private DateWiseMarketSecondaryTargetAmountResponseData
 * that Gson maps from the JSON key "Data"; a missing key leaves it null.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class DateWiseMarketSecondaryTargetAmountResponse extends  BaseResponse{

    @SerializedName("Data")
    DateWiseMarketSecondaryTargetAmountResponseData data;

    public DateWiseMarketSecondaryTargetAmountResponseData getData() {
        return data;
    }

    public void setData(DateWiseMarketSecondaryTargetAmountResponseData data) {
        this.data = data;
    }
}

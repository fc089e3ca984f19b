/*
 * Holds the ZeroSalesInfoByMarketDto entries of a reply, read from the "content" key into a field
 * named list, with no inherited list fields.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.ZeroSalesInfoByMarketDto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZeroSalesCustomerInfoResponseData {
    @SerializedName("content")
    private List<ZeroSalesInfoByMarketDto> list;

    public List<ZeroSalesInfoByMarketDto> getList() {
        return list;
    }

    public void setList(List<ZeroSalesInfoByMarketDto> list) {
        this.list = list;
    }
}

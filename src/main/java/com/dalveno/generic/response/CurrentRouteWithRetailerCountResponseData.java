/*
 * Extends BaseMicroServiceListResponseData and adds the route plan entries read from the "content"
 * array. The list stays null when that key is missing.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.MyCurrentSecRoutPlanWithCountDto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CurrentRouteWithRetailerCountResponseData extends BaseMicroServiceListResponseData{
    @SerializedName("content")
    private List<MyCurrentSecRoutPlanWithCountDto> list;

    public List<MyCurrentSecRoutPlanWithCountDto> getList() {
        return list;
    }

    public void setList(List<MyCurrentSecRoutPlanWithCountDto> list) {
        this.list = list;
    }
}

package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaseMultipleAddResponseData {
    @SerializedName("IdList")
    private List<Long> idList;

    public List<Long> getIdList() {
        return idList;
    }

    public void setIdList(List<Long> idList) {
        this.idList = idList;
    }
}

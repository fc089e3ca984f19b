package com.dalveno.generic.response;

import com.dalveno.generic.dto.BankDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BankListResponseData {
    @SerializedName("content")
    private List<BankDTO> content;

    public List<BankDTO> getList() {
        return content;
    }

    public void setList(List<BankDTO> content) {
        this.content = content;
    }
}

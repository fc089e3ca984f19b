package com.dalveno.generic.response;

import com.dalveno.generic.dto.DistributorBankAccountDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DistributorBankAccountListResponseData {
    @SerializedName("content")
    private List<DistributorBankAccountDTO> content;

    public List<DistributorBankAccountDTO> getContent() {
        return content;
    }

    public void setContent(List<DistributorBankAccountDTO> content) {
        this.content = content;
    }
}

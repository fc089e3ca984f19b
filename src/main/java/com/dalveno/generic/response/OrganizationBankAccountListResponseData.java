package com.dalveno.generic.response;

import com.dalveno.generic.dto.OrganizationBankAccountDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrganizationBankAccountListResponseData {
    @SerializedName("content")
    private List<OrganizationBankAccountDTO> content;

    public List<OrganizationBankAccountDTO> getContent() {
        return content;
    }

    public void setContent(List<OrganizationBankAccountDTO> content) {
        this.content = content;
    }
}

package com.dalveno.generic.response;

import com.dalveno.generic.dto.DailyTaDaClaimDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DailyTaDaClaimListResponseData {
    @SerializedName("content")
    private List<DailyTaDaClaimDTO> content;

    public List<DailyTaDaClaimDTO> getContent() {
        return content;
    }

    public void setContent(List<DailyTaDaClaimDTO> content) {
        this.content = content;
    }
}

package com.dalveno.generic.response;

import com.dalveno.generic.dto.CampaignDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CampaignListResponseData {
    @SerializedName("content")
    private List<CampaignDTO> content;

    public List<CampaignDTO> getContent() {
        return content;
    }

    public void setContent(List<CampaignDTO> content) {
        this.content = content;
    }
}

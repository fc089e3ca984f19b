/*
 * Inner payload whose "content" array Gson turns into EngagementDTO items, reached through
 * DistributorEngagementListResponse.getData(). The list is null, not empty, when "content" is
 * absent.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.EngagementDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DistributorEngagementListResponseData {
    @SerializedName("content")
    private List<EngagementDTO> content;

    public List<EngagementDTO> getContent() {
        return content;
    }

    public void setContent(List<EngagementDTO> content) {
        this.content = content;
    }
}

/*
 * Payload whose "content" array Gson maps to FollowUpDTO items. FollowUpResponse exposes it
 * through getData, and the list is null when the key is missing.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.followUp.FollowUpDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FollowUpListResponseData {

    @SerializedName("content")
    private List<FollowUpDTO> content;

    public List<FollowUpDTO> getContent() {
        return content;
    }

    public void setContent(List<FollowUpDTO> content) {
        this.content = content;
    }
}

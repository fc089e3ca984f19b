/*
 * Holds engagement entries from the "content" array. The getter returns the stored list itself, so
 * changes made through it affect this object.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.EngagementDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerEngagementListResponseData {
    @SerializedName("content")
    private List<EngagementDTO> content;

    public List<EngagementDTO> getContent() {
        return content;
    }

    public void setContent(List<EngagementDTO> content) {
        this.content = content;
    }
}

/*
 * Holds the visit types of a list reply under the "content" key, extending no base class.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.VisitTypeDTO;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VisitTypeListResponseData {

    /**
     * Stays null when the reply has no "content" key, so reading it needs a null check.
     */
    @SerializedName("content")
    private List<VisitTypeDTO> mContent;

    @SerializedName("content")
    public List<VisitTypeDTO> getContent() {
        return mContent;
    }

    public void setContent(List<VisitTypeDTO> content) {
        mContent = content;
    }

}

/*
 * Holds the visit statuses of a list reply under "content", with no inherited list fields.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.VisitStatusDTO;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VisitStatusListResponseData {

    /**
     * A reply without a "content" key leaves this list null rather than empty.
     */
    @SerializedName("content")
    private List<VisitStatusDTO> mContent;

    @SerializedName("content")
    public List<VisitStatusDTO> getContent() {
        return mContent;
    }

    public void setContent(List<VisitStatusDTO> content) {
        mContent = content;
    }

}

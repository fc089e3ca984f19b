/*
 * Holds the visits of a list reply under the "content" key, beside the fields inherited from
 * BaseListStatResponseData.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.VisitDTO;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Jackson skips unknown JSON keys here instead of raising an error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VisitListResponseData extends BaseListStatResponseData{

    @SerializedName("content")
    private List<VisitDTO> mContent;

    @JsonProperty("content")
    public List<VisitDTO> getContent() {
        return mContent;
    }

    public void setContent(List<VisitDTO> content) {
        mContent = content;
    }

}

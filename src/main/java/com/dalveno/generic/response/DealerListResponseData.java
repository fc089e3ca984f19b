/*
 * Holds the List of DealerDTO that Gson reads from the "content" array; getContent returns null
 * when that key is missing.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DealerDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DealerListResponseData {

    @SerializedName("content")
    private List<DealerDTO> content;

    public List<DealerDTO> getContent() {
        return content;
    }

    public void setContent(List<DealerDTO> content) {
        this.content = content;
    }
}

/*
 * Holds the DealerTypeDTO list that Gson reads from the "content" array; if that key is missing,
 * getContent returns null.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DealerTypeDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DealerTypeListResponseData {

    @SerializedName("content")
    private List<DealerTypeDTO> content;

    public List<DealerTypeDTO> getContent() {
        return content;
    }

    public void setContent(List<DealerTypeDTO> content) {
        this.content = content;
    }
}

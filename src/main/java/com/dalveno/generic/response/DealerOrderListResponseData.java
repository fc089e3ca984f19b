/*
 * List payload extending BaseListStatResponseData. Gson reads the "content" array into
 * DealerOrderDTO objects, and getContent returns null if that key is missing.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DealerOrderDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DealerOrderListResponseData extends BaseListStatResponseData {

    @SerializedName("content")
    private List<DealerOrderDTO> content;

    public List<DealerOrderDTO> getContent() {
        return content;
    }

    public void setContent(List<DealerOrderDTO> content) {
        this.content = content;
    }
}

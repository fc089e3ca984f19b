/*
 * List payload. Gson turns the "content" JSON array into a List of DealerDeliveryChallanDTO, and
 * getContent returns null rather than an empty list when the key is missing.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DealerDeliveryChallanDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DealerDeliveryListResponseData{

    @SerializedName("content")
    private List<DealerDeliveryChallanDTO> content;

    public List<DealerDeliveryChallanDTO> getContent() {
        return content;
    }

    public void setContent(List<DealerDeliveryChallanDTO> content) {
        this.content = content;
    }
}

/*
 * List payload extending BaseListStatResponseData, shaped like DealerOrderListResponseData. Gson
 * reads the "content" array into DealerPaymentDTO objects, and the list is null when that key is
 * absent.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DealerPaymentDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DealerPaymentListResponseData extends BaseListStatResponseData {

    @SerializedName("content")
    private List<DealerPaymentDTO> content;

    public List<DealerPaymentDTO> getContent() {
        return content;
    }

    public void setContent(List<DealerPaymentDTO> content) {
        this.content = content;
    }
}

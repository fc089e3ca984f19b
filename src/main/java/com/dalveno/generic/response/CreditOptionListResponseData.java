/*
 * Holds the credit option entries read from "content". Gson leaves the list null when the key is
 * missing, so a reply without that key yields null here.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.CreditOptionDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreditOptionListResponseData {
    @SerializedName("content")
    private List<CreditOptionDTO> content;

    public List<CreditOptionDTO> getContent() {
        return content;
    }

    public void setContent(List<CreditOptionDTO> content) {
        this.content = content;
    }
}

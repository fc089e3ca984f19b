/*
 * Payload whose "content" array Gson maps to DistributorSalesTargetDTO items, reached via
 * DistributorSalesListResponse.getData(). The list is null rather than empty when the key is
 * missing.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DistributorSalesTargetDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DistributorSalesListResponseData {
    @SerializedName("content")
    private List<DistributorSalesTargetDTO> content;

    public List<DistributorSalesTargetDTO> getContent() {
        return content;
    }

    public void setContent(List<DistributorSalesTargetDTO> content) {
        this.content = content;
    }
}

/*
 * Payload whose "content" array Gson maps to DistributorTransactionDTO items, reached via
 * DistributorTransactionListResponse.getData(). The list is null rather than empty when the key is
 * absent.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DistributorTransactionDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DistributorTransactionListResponseData {
    @SerializedName("content")
    private List<DistributorTransactionDTO> content;

    public List<DistributorTransactionDTO> getContent() {
        return content;
    }

    public void setContent(List<DistributorTransactionDTO> content) {
        this.content = content;
    }
}

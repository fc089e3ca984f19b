/*
 * Payload whose "content" array Gson maps to ExpenseSubTypeDTO items, reached via
 * ExpenseSubTypeListResponse.getData(). It is null rather than empty when the key is absent.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ExpenseSubTypeDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExpenseSubTypeListResponseData {
    @SerializedName("content")
    private List<ExpenseSubTypeDTO> content;

    public List<ExpenseSubTypeDTO> getContent() {
        return content;
    }

    public void setContent(List<ExpenseSubTypeDTO> content) {
        this.content = content;
    }
}

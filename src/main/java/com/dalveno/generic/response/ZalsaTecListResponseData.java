/*
 * Holds the ZalsaTecDTO list that Gson reads from the "content" array; getContent returns null if
 * that key is missing.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ZalsaTecDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZalsaTecListResponseData {

    @SerializedName("content")
    private List<ZalsaTecDTO> content;

    public List<ZalsaTecDTO> getContent() {
        return content;
    }

    public void setContent(List<ZalsaTecDTO> content) {
        this.content = content;
    }
}

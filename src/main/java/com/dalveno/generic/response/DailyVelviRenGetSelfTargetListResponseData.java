/*
 * Payload holding a package-private list of DailySelfVelviRenRequestDTO items that Gson reads from
 * the "content" key; the list stays null when the key is absent.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DailySelfVelviRenRequestDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public  class DailyVelviRenGetSelfTargetListResponseData{
    @SerializedName("content")
    List<DailySelfVelviRenRequestDTO> content;

    public List<DailySelfVelviRenRequestDTO> getContent() {
        return content;
    }

    public void setContent(List<DailySelfVelviRenRequestDTO> content) {
        this.content = content;
    }
}

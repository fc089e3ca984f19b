/*
 * Holds user attendance entries under "content". Gson binds the field and Jackson binds the
 * annotated getter to the same key. Jackson's ignoreUnknown setting lets replies with extra keys
 * parse without failing.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.UserAttendanceDTO;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AttendanceListResponseData {
    @SerializedName("content")
    private List<UserAttendanceDTO> mContent;

    @JsonProperty("content")
    public List<UserAttendanceDTO> getContent() {
        return mContent;
    }

    public void setContent(List<UserAttendanceDTO> mContent) {
        this.mContent = mContent;
    }
}

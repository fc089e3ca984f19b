package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductTagDTO extends BaseEntityDTO {
    @SerializedName("Tag")
    private TagDTO mTag;

    @JsonProperty("Tag")
    public TagDTO getTag() {
        return mTag;
    }

    public void setTag(TagDTO tag) {
        this.mTag = tag;
    }
}

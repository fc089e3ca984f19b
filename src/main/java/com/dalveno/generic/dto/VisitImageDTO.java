/*
 * Holds one image string that Gson and Jackson both map to the JSON key Image; Jackson leaves it
 * out when null and skips unknown keys on read.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

/**
 * Image taken during visit
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
	"Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp"
})
public class VisitImageDTO extends BaseEntityDTO{

    // Gson takes its key from this annotation, so renaming the field keeps the JSON key unchanged.
    @SerializedName("Image")
    private String image;

    /**
     * 
     * @return
     *     The image
     */
    @JsonProperty("Image")
    public String getImage() {
        return image;
    }

    /**
     * 
     * @param image
     *     The Image
     * @return VisitImageDTO
     */
    public VisitImageDTO setImage(String image) {
        this.image = image;
        // Returning this lets callers chain setters.
        return this;
    }

}

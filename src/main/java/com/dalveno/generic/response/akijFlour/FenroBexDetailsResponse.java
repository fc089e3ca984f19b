/*
 * Reads one FenroBexDto straight from the "data" key with no wrapper object, exposing it as dto
 * through getDto and setDto rather than getData.
 */
package com.dalveno.generic.response.akijFlour;

import com.dalveno.generic.dto.akijFlour.FenroBexDto;
import com.dalveno.generic.response.BaseMicroServiceResponse;
import com.google.gson.annotations.SerializedName;

public class FenroBexDetailsResponse extends BaseMicroServiceResponse {

    @SerializedName("data")
    private FenroBexDto dto;

    public FenroBexDto getDto() {
        return dto;
    }

    public void setDto(FenroBexDto dto) {
        this.dto = dto;
    }
}

/*
 * Envelope extending BaseMicroServiceResponse that puts an ImsDetailsDTO directly under "data",
 * with no separate payload class. getData and setData work on the field imsDetailsDTO.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ImsDetailsDTO;
import com.google.gson.annotations.SerializedName;

public class ImsDetailsResponse extends BaseMicroServiceResponse {

    @SerializedName("data")
    private ImsDetailsDTO imsDetailsDTO;

    public ImsDetailsDTO getData() {
        return imsDetailsDTO;
    }

    public void setData(ImsDetailsDTO imsDetailsDTO) {
        this.imsDetailsDTO = imsDetailsDTO;
    }
}

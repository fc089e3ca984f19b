/*
 * Maps a microservice reply whose "data" object becomes an AlviRoByOrderDetailsDTO, next to the
 * shared fields BaseMicroServiceResponse declares.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.alviRoByOrder.AlviRoByOrderDetailsDTO;
import com.google.gson.annotations.SerializedName;

public class AlviRoByOrderDetailsResponse extends BaseMicroServiceResponse{

	@SerializedName("data")
	private AlviRoByOrderDetailsDTO data;

	public AlviRoByOrderDetailsDTO getData() {
		return data;
	}

	public void setData(AlviRoByOrderDetailsDTO data) {
		this.data = data;
	}
}

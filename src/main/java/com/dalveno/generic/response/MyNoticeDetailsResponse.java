/*
 * Holds one notice's details; the MyNoticeDTO is read straight from the lowercase "data" key, with
 * no wrapper class in between.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.MyNoticeDTO;
import com.google.gson.annotations.SerializedName;

public class MyNoticeDetailsResponse extends BaseMicroServiceResponse{
	@SerializedName("data")
	private MyNoticeDTO data;

	public MyNoticeDTO getData() {
		return data;
	}

	public void setData(MyNoticeDTO data) {
		this.data = data;
	}
	
	

}

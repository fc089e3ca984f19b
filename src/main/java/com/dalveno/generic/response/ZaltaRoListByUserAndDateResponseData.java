/*
 * Holds ZaltaRoDetailDTO items from the "content" array, which is not the ZaltaRoDTO type the
 * details response uses. A missing key leaves the list null.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ZaltaRoDetailDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZaltaRoListByUserAndDateResponseData {
	@SerializedName("content")
	private List<ZaltaRoDetailDTO> content;

	public List<ZaltaRoDetailDTO> getContent() {
		return content;
	}

	public void setContent(List<ZaltaRoDetailDTO> content) {
		this.content = content;
	}

}

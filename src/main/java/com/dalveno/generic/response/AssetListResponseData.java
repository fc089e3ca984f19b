/*
 * Holds the asset entries read from the JSON "content" array. The field is package-private and
 * stays null when the key is absent.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.AssetListDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AssetListResponseData {
    @SerializedName("content")
    List<AssetListDTO> list;

    public List<AssetListDTO> getList() {
        return list;
    }

    public void setList(List<AssetListDTO> list) {
        this.list = list;
    }
}

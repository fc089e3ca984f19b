/*
 * Holds customer asset info entries from the "content" array in a package-private field. The field
 * is null when the key is absent.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.CustomerAssetInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerAssetInfoListResponseData {
    @SerializedName("content")
    List<CustomerAssetInfo> list;

    public List<CustomerAssetInfo> getList() {
        return list;
    }

    public void setList(List<CustomerAssetInfo> list) {
        this.list = list;
    }
}

package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Microservice envelope whose "data" payload type is given by the caller.
 */
public class GenericMicroserviceResponse<T> extends BaseMicroServiceResponse {
    @SerializedName("data")
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}

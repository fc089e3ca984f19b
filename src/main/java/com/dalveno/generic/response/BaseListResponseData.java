package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseListResponseData implements Serializable {
    @SerializedName("numberOfElements")
    private int numberOfElements;

    public int getNumberOfElements() {
        return numberOfElements;
    }

    public void setNumberOfElements(int numberOfElements) {
        this.numberOfElements = numberOfElements;
    }
}

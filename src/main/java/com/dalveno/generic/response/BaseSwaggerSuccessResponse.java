package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class BaseSwaggerSuccessResponse extends BaseMicroServiceResponse {
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        @SerializedName("success")
        private Boolean success;

        public Boolean isSuccess() {
            return success;
        }

        public void setSuccess(Boolean success) {
            this.success = success;
        }
    }
}

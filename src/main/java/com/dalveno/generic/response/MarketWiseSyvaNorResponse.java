package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.MarketWithSyvaNorDto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MarketWiseSyvaNorResponse extends BaseMicroServiceResponse {
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        @SerializedName("content")
        private List<MarketWithSyvaNorDto> content;

        public List<MarketWithSyvaNorDto> getContent() {
            return content;
        }

        public void setContent(List<MarketWithSyvaNorDto> content) {
            this.content = content;
        }
    }
}

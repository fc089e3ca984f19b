package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class BaseMicroServiceListResponseData {
    @SerializedName("page")
    private Page page;

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public static class Page {
        @SerializedName("number")
        private Integer number;
        @SerializedName("totalPages")
        private Integer totalPages;

        public Integer getNumber() {
            return number;
        }

        public Integer getTotalPages() {
            return totalPages;
        }

        public void setNumber(Integer number) {
            this.number = number;
        }

        public void setTotalPages(Integer totalPages) {
            this.totalPages = totalPages;
        }
    }
}

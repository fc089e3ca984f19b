/*
 * Carries the market id, month and year of an IMS summary request, which Gson reads and writes
 * under the same key names.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

public class ImsSummaryRequest {

    /**
     * Boxed types let each field stay null when its key is absent, unlike the primitive ids in
     * ImsSummaryDTO.
     */
    @SerializedName("marketId")
    private Long marketId;

    @SerializedName("month")
    private Integer month;

    @SerializedName("year")
    private Integer year;

    public Long getMarketId() {
        return marketId;
    }

    public Integer getMonth() {
        return month;
    }

    public Integer getYear() {
        return year;
    }

    public void setMarketId(Long marketId) {
        this.marketId = marketId;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

}

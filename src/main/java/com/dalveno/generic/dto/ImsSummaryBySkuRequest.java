/*
 * Carries the same six filters as ImsSummaryByCategoryRequest, under the same JSON keys:
 * distributorId, srId, marketIds, fromDate, toDate and guid. The dates pass through as unparsed
 * strings. The ids and the market list are boxed or object types, so unset ones stay null and,
 * under Gson's default settings, are omitted from the JSON it writes.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImsSummaryBySkuRequest {

    @SerializedName("distributorId")
    private Long distributorId;
    @SerializedName("fromDate")
    private String fromDate;
    @SerializedName("guid")
    private String guid;
    @SerializedName("marketIds")
    private List<Long> marketIds;
    @SerializedName("srId")
    private Long srId;
    @SerializedName("toDate")
    private String toDate;


    public Long getDistributorId() {
        return distributorId;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getGuid() {
        return guid;
    }

    public List<Long> getMarketIds() {
        return marketIds;
    }

    public Long getSrId() {
        return srId;
    }

    public String getToDate() {
        return toDate;
    }

    public void setDistributorId(Long distributorId) {
        this.distributorId = distributorId;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setMarketIds(List<Long> marketIds) {
        this.marketIds = marketIds;
    }

    public void setSrId(Long srId) {
        this.srId = srId;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }
}

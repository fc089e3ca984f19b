/*
 * Holds filter and paging values for a list query: an approval filter, optional customer and
 * distributor ids, a date range kept as from/to strings, a guid and market ids. With no
 * annotations, the matching field and accessor names give the JSON keys. The class only stores
 * values: it does not check that fromDate precedes toDate or that the page values are positive.
 */
package com.dalveno.generic.dto.akijPlastics;

import java.util.List;

public class FenroBexListRequestDto {

	private String approveFilter;
	private Long customerId;
	private Long distributorId;
	private String fromDate;
	private String guid;
	/**
	 * Kept without copying, and an omitted key means null rather than an empty list.
	 */
	private List<Long> marketIds;
	/**
	 * Primitive ints, so when absent both read as 0, and code using them must handle 0.
	 */
	private int pageNumber;
	private int recordsPerPage;
	private String toDate;

    public String getApproveFilter() {
        return approveFilter;
    }

    public Long getCustomerId() {
        return customerId;
    }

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

    public int getPageNumber() {
        return pageNumber;
    }

    public int getRecordsPerPage() {
        return recordsPerPage;
    }

    public String getToDate() {
        return toDate;
    }

    public void setApproveFilter(String approveFilter) {
        this.approveFilter = approveFilter;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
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

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setRecordsPerPage(int recordsPerPage) {
        this.recordsPerPage = recordsPerPage;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }
}

/*
 * Declares one Retrofit call that posts a SearchCriteriaDTO to the retailer order product summary
 * path and returns RetailerOrderProductSummaryListResponse.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.RetailerOrderProductSummaryListResponse;

/**
 * Retailer Order Summary API
 */
public interface RetailerOrderSummaryApi {
    @retrofit2.http.POST("retailerOrder/productSummary")
    retrofit2.Call<RetailerOrderProductSummaryListResponse> getProductSummary(@retrofit2.http.Body SearchCriteriaDTO criteriaDTO);
}

package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.RetailerOrderProductSummaryListResponse;

/**
 * Retailer Order Summary API
 */
public interface RetailerOrderSummaryApi {
    /**
     * Its only argument is the shared SearchCriteriaDTO. The path has no service prefix.
     */
    @fd.o_2("retailerOrder/productSummary")
    dd.b_2<RetailerOrderProductSummaryListResponse> getProductSummary(@fd.a_2 SearchCriteriaDTO criteriaDTO);
}

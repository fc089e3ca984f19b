package app.target.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductSalesTargetListResponse;

import dd.b_2;

import fd.a_2;
import fd.o_2;

public interface ProductSalesTargetApi {
    /**
     * Unversioned path; the whole query is carried by the criteria object.
     */
    @o_2("productSalesTarget/list")
    b_2<ProductSalesTargetListResponse> list(
            @a_2 SearchCriteriaDTO searchCriteriaDTO
    );
}

package app.target.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MiscSalesTargetListResponse;
import com.dalveno.generic.response.MiscSalesTargetProductBrandListResponse;
import com.dalveno.generic.response.MiscSalesTargetProductGroupListResponse;
import com.dalveno.generic.response.MiscSalesTargetProductLineListResponse;
import com.dalveno.generic.response.MiscSalesTargetProductTypeListResponse;

import dd.b_2;

import fd.a_2;
import fd.o_2;

/**
 * These paths have no version prefix, unlike the market target interfaces. All five calls take the
 * same criteria type, and each returns its own list for type, brand, line or group.
 */
public interface MiscSalesTargetApi {
    @o_2("miscSalesTarget/list")
    b_2<MiscSalesTargetListResponse> list(
            @a_2 SearchCriteriaDTO searchCriteriaDTO
    );

    @o_2("miscSalesTarget/productTypeSalesTargetList")
    b_2<MiscSalesTargetProductTypeListResponse> productTypeSalesTargetList(
            @a_2 SearchCriteriaDTO searchCriteriaDTO
    );

    @o_2("miscSalesTarget/productBrandSalesTargetList")
    b_2<MiscSalesTargetProductBrandListResponse> productBrandSalesTargetList(
            @a_2 SearchCriteriaDTO searchCriteriaDTO
    );

    @o_2("miscSalesTarget/productLineSalesTargetList")
    b_2<MiscSalesTargetProductLineListResponse> productLineSalesTargetList(
            @a_2 SearchCriteriaDTO searchCriteriaDTO
    );

    @o_2("miscSalesTarget/productGroupSalesTargetList")
    b_2<MiscSalesTargetProductGroupListResponse> productGroupSalesTargetList(
            @a_2 SearchCriteriaDTO searchCriteriaDTO
    );
}

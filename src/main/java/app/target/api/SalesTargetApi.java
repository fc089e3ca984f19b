package app.target.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SalesTargetListResponse;

import dd.b_2;

import fd.a_2;
import fd.o_2;

public interface SalesTargetApi {
    /**
     * Single list call; sorting, paging and filters go in the criteria.
     */
    @o_2("salesTarget/list")
    b_2<SalesTargetListResponse> list(
            @a_2 SearchCriteriaDTO searchCriteriaDTO
    );
}

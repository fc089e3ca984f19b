package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DealerTypeListResponse;

public interface DealerTypeApi {
    /**
     * Takes one SearchCriteriaDTO. The path has no service prefix.
     */
    @fd.o_2("dealerType/list")
    dd.b_2<DealerTypeListResponse> listDealerTypes(@fd.a_2 SearchCriteriaDTO criteriaDTO);
}

package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ZalsaTecListResponse;

public interface ZalsaTecApi {
    /**
     * The path has no service prefix, unlike the "f-..." paths. The criteria DTO is the only
     * argument.
     */
    @fd.o_2("zalsaTec/list")
    dd.b_2<ZalsaTecListResponse> listDealerStocks(@fd.a_2 SearchCriteriaDTO criteriaDTO);
}

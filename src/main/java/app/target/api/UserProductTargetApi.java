package app.target.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.UserProductTargetListResponse;

import dd.b_2;

import fd.a_2;
import fd.o_2;

public interface UserProductTargetApi {
    /**
     * Only listing is offered here; results depend entirely on the criteria.
     */
    @o_2("userProductTarget/list")
    b_2<UserProductTargetListResponse> list(
            @a_2 SearchCriteriaDTO searchCriteriaDTO
    );
}

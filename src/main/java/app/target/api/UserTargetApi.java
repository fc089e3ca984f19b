package app.target.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.UserTargetListResponse;

import dd.b_2;

import fd.a_2;
import fd.o_2;

public interface UserTargetApi {
    /**
     * Unversioned list path; the criteria object is the only argument.
     */
    @o_2("userTarget/list")
    b_2<UserTargetListResponse> list(
        @a_2 SearchCriteriaDTO searchCriteriaDTO
    );
}

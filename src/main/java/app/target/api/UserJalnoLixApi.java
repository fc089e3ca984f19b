package app.target.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.UserJalnoLixListResponse;

import dd.b_2;

import fd.a_2;
import fd.o_2;

public interface UserJalnoLixApi {
    /**
     * Unversioned list path; the criteria object is the only argument.
     */
    @o_2("userJalnoLix/list")
    b_2<UserJalnoLixListResponse> list(
            @a_2 SearchCriteriaDTO searchCriteriaDTO
    );
}

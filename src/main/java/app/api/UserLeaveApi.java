package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserLeaveDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.UserLeaveListResponse;

public interface UserLeaveApi {
    @fd.o_2("userLeave/list")
    dd.b_2<UserLeaveListResponse> listUserLeaves(@fd.a_2 SearchCriteriaDTO criteriaDTO);

    /**
     * Add and edit take the same DTO and return the same result type. Only the path tells them
     * apart.
     */
    @fd.o_2("userLeave/add")
    dd.b_2<BaseAddResponse> addUserLeave(@fd.a_2 UserLeaveDTO userLeaveDTO);

    @fd.o_2("userLeave/edit")
    dd.b_2<BaseAddResponse> editUserLeave(@fd.a_2 UserLeaveDTO userLeaveDTO);
}

/*
 * Declares leave calls: a list searched with a SearchCriteriaDTO, plus add and edit calls. Add and
 * edit both post a UserLeaveDTO and both reply with BaseAddResponse, so they differ only by path.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserLeaveDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.UserLeaveListResponse;

public interface UserLeaveApi {
    @retrofit2.http.POST("userLeave/list")
    retrofit2.Call<UserLeaveListResponse> listUserLeaves(@retrofit2.http.Body SearchCriteriaDTO criteriaDTO);

    @retrofit2.http.POST("userLeave/add")
    retrofit2.Call<BaseAddResponse> addUserLeave(@retrofit2.http.Body UserLeaveDTO userLeaveDTO);

    @retrofit2.http.POST("userLeave/edit")
    retrofit2.Call<BaseAddResponse> editUserLeave(@retrofit2.http.Body UserLeaveDTO userLeaveDTO);
}

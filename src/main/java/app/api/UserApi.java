package app.api;

import com.dalveno.generic.dto.AttendanceLocationUpdateReqDTO;
import com.dalveno.generic.dto.ChangePasswordDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.CountFieldOperativesResponse;
import com.dalveno.generic.response.UserListResponse;
import com.dalveno.generic.response.UserSelfDetailsResponse;
import com.dalveno.generic.response.UserSelfResponse;
import com.dalveno.generic.response.UserUpdateProfilePictureResponse;

/**
 * The paths mix two styles. Subordinates and self detail use "f-base/api/user/...", and the rest
 * use plain "user/...".
 */
public interface UserApi {
    /**
     * Counts field operatives
     *
     * @return number of field operatives
     */
    @fd.f_2("user/countFieldOperatives")
    dd.b_2<CountFieldOperativesResponse> countFieldOperatives();

    @fd.o_2("f-base/api/user/self/subordinates")
    dd.b_2<UserListResponse> listSelfSubordinates(@fd.a_2 SearchCriteriaDTO searchCriteria);

    /**
     * Separate from getSelfDetails, which has another path and another response type.
     */
    @fd.f_2("user/self")
    dd.b_2<UserSelfResponse> getSelf();

    @fd.o_2("user/changePassword")
    dd.b_2<BaseSuccessResponse> changePassword(@fd.a_2 ChangePasswordDTO passwordDTO);

    @fd.o_2("user/updateProfilePicture")
    dd.b_2<UserUpdateProfilePictureResponse> updateProfilePicture(@fd.a_2 SearchCriteriaDTO criteriaDTO);

    @fd.o_2("user/updateAttendanceLocation")
    dd.b_2<BaseSuccessResponse> updateAttendanceLocation(@fd.a_2 AttendanceLocationUpdateReqDTO reqDTO);

    @fd.f_2("f-base/api/user/self/detail")
    dd.b_2<UserSelfDetailsResponse> getSelfDetails();
}

/*
 * Groups user calls: counting field operatives, searching subordinates with a SearchCriteriaDTO,
 * reading self and self details, changing the password, and updating the profile picture and
 * attendance location. The paths are mixed, with some under f-base/api and others under a bare
 * user prefix. All of them are relative to the Retrofit base URL, so moving a call to another
 * service means changing its prefix here.
 */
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

public interface UserApi {
    /**
     * Counts field operatives
     *
     * @return number of field operatives
     */
    @retrofit2.http.GET("user/countFieldOperatives")
    retrofit2.Call<CountFieldOperativesResponse> countFieldOperatives();

    @retrofit2.http.POST("f-base/api/user/self/subordinates")
    retrofit2.Call<UserListResponse> listSelfSubordinates(@retrofit2.http.Body SearchCriteriaDTO searchCriteria);

    /**
     * getSelf and getSelfDetails use different paths and return different types, so a caller picks
     * UserSelfResponse or UserSelfDetailsResponse by the call it makes.
     */
    @retrofit2.http.GET("user/self")
    retrofit2.Call<UserSelfResponse> getSelf();

    @retrofit2.http.POST("user/changePassword")
    retrofit2.Call<BaseSuccessResponse> changePassword(@retrofit2.http.Body ChangePasswordDTO passwordDTO);

    @retrofit2.http.POST("user/updateProfilePicture")
    retrofit2.Call<UserUpdateProfilePictureResponse> updateProfilePicture(@retrofit2.http.Body SearchCriteriaDTO criteriaDTO);

    @retrofit2.http.POST("user/updateAttendanceLocation")
    retrofit2.Call<BaseSuccessResponse> updateAttendanceLocation(@retrofit2.http.Body AttendanceLocationUpdateReqDTO reqDTO);

    @retrofit2.http.GET("f-base/api/user/self/detail")
    retrofit2.Call<UserSelfDetailsResponse> getSelfDetails();
}

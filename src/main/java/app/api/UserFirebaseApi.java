/*
 * Declares two calls that post the same UserFirebaseInfoDTO body. The add call replies with
 * BaseAddResponse, and the token delete call replies with BaseApproveResponse.
 */
package app.api;

import com.dalveno.generic.dto.UserFirebaseInfoDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;

public interface UserFirebaseApi {
    @retrofit2.http.POST("userFirebaseInfo/add")
    retrofit2.Call<BaseAddResponse> addUserFirebaseInfo(@retrofit2.http.Body UserFirebaseInfoDTO userFirebaseInfoDto);

    @retrofit2.http.POST("userFirebaseInfo/deleteToken")
    retrofit2.Call<BaseApproveResponse> deleteUserFirebaseToken(@retrofit2.http.Body UserFirebaseInfoDTO userFirebaseInfoDto);
}

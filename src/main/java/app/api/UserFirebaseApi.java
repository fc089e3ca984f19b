package app.api;

import com.dalveno.generic.dto.UserFirebaseInfoDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;

public interface UserFirebaseApi {
    @fd.o_2("userFirebaseInfo/add")
    dd.b_2<BaseAddResponse> addUserFirebaseInfo(@fd.a_2 UserFirebaseInfoDTO userFirebaseInfoDto);

    /**
     * Uses the same DTO as add, but has its own path and a BaseApproveResponse result.
     */
    @fd.o_2("userFirebaseInfo/deleteToken")
    dd.b_2<BaseApproveResponse> deleteUserFirebaseToken(@fd.a_2 UserFirebaseInfoDTO userFirebaseInfoDto);
}

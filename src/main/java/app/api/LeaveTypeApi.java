package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.LeaveTypeListResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

/** Leave Type API */
public interface LeaveTypeApi {

  /**
   * gets list of "leave type"
   *
   * @param dto SearchCriteriaDTO
   * @return LeaveTypeListResponse
   */
  @POST("leaveType/list")
  Call<LeaveTypeListResponse> listLeaveTypes(@Body SearchCriteriaDTO dto);
}

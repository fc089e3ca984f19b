package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.TransportModeListResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

/** Transport Mode API */
public interface TransportModeApi {

  /**
   * gets list of "transport mode"
   *
   * @param dto SearchCriteriaDTO
   * @return TransportModeListResponse
   */
  @POST("transportMode/list")
  Call<TransportModeListResponse> listTransportModes(@Body SearchCriteriaDTO dto);
}

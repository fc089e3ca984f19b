package app.api;

import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.DealerDetailsResponse;
import com.dalveno.generic.response.DealerListResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** Dealer API */
public interface DealerApi {

  /**
   * Lists Dealers
   *
   * @param dto SearchCriteriaDTO
   * @return DealerListResponse
   */
  @POST("dealer/list")
  Call<DealerListResponse> listDealers(@Body SearchCriteriaDTO dto);

  /**
   * Get Dealer Info
   *
   * @param id Long
   * @return DealerDetailsResponse
   */
  @GET("dealer/{id}")
  Call<DealerDetailsResponse> getDealer(@Path(value = "id", encoded = true) Long id);

  /**
   * adds new dealer
   *
   * @param dto DealerDTO
   * @return BaseAddResponse
   */
  @POST("dealer/add")
  Call<BaseAddResponse> addDealer(@Body DealerDTO dto);

  /**
   * edits dealer info
   *
   * @param dto DealerDTO
   * @return BaseAddResponse
   */
  @POST("dealer/edit")
  Call<BaseAddResponse> editDealer(@Body DealerDTO dto);
}

package app.api;

import com.dalveno.generic.dto.LocationPointDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseSwaggerSuccessResponse;
import com.dalveno.generic.response.LocationUserLocationListResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

/** Location API */
public interface LocationApi {

  /**
   * adds new location point
   *
   * @param dto LocationPointDTO
   * @return BaseSwaggerSuccessResponse
   */
  @POST("hrws/api/location/add")
  Call<BaseSwaggerSuccessResponse> addLocationPoint(@Body LocationPointDTO dto);

  /**
   * gets list of user locations
   *
   * @param dto SearchCriteriaDTO
   * @return LocationUserLocationListResponse
   */
  @POST("location/userLocationList")
  Call<LocationUserLocationListResponse> listUserLocations(@Body SearchCriteriaDTO dto);
}

/*
 * Lists tour types by posting search criteria; the returned Call sends nothing until it is
 * executed.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.TourTypeListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TourTypeService {
    @POST("tourType/list")
    Call<TourTypeListResponse> listTourTypes(@Body SearchCriteriaDTO search);
}

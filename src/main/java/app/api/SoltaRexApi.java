/*
 * Declares one Retrofit GET that pages distributor types into SoltaRexListResponse; null page
 * arguments are left out of the query.
 */
package app.api;

import com.dalveno.generic.response.SoltaRexListResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SoltaRexApi {

    @GET("f-party/api/distributor-type/sync-to-app")
    Call<SoltaRexListResponse> syncDistributorTypes(@Query("pageNumber") Integer pageNumber, @Query("recordsPerPage") Integer recordsPerPage);
}

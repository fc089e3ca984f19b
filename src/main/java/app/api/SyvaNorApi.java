/*
 * Declares one Retrofit GET for the team tree with retailer counts; a null marketId is dropped
 * from the query string.
 */
package app.api;

import com.dalveno.generic.response.MarketWiseSyvaNorResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SyvaNorApi {

    @GET("f-base/api/team/team-tree-with-retailer-count")
    public Call<MarketWiseSyvaNorResponse> fetchTeamTreeWithRetailerCount(@Query("marketId") Long marketId);

}

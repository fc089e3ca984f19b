/*
 * Declares one GET that fetches a distributor's distribution points, with the distributor id
 * placed unencoded into the path.
 */
package app.api;

import com.dalveno.generic.response.DistributorDistributionPointListResponse;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface DistributorDistributionPointService {

    @GET("distributorDistributionPoint/detailsByDistributorId/{distributorId}")
    Call<DistributorDistributionPointListResponse> getDistributionPointsByDistributor(@Path(value = "distributorId", encoded = true) Long distributorId);
}

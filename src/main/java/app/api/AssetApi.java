package app.api;

import com.dalveno.generic.response.AssetListResponse;
import com.dalveno.generic.response.CustomerAssetInfoListResponse;

/**
 * Asset API
 */
public interface AssetApi {
    /**
     * Returns the retailer asset list
     *
     * @return retailer asset list
     */
    @retrofit2.http.GET("asset/api/asset/list/retailer")
    retrofit2.Call<CustomerAssetInfoListResponse> listRetailerAssets();

    /**
     * Returns the asset list
     *
     * @param status                 status
     * @param distributorAssignedTo  retailer id
     * @return asset list
     */
    @retrofit2.http.GET("asset/api/asset/list")
    retrofit2.Call<AssetListResponse> listAssets(
            @retrofit2.http.Query("status") String status,
            @retrofit2.http.Query("retailerId") Long distributorAssignedTo);
}

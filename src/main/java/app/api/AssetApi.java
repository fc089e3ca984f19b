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
    @fd.f_2("asset/api/asset/list/retailer")
    dd.b_2<CustomerAssetInfoListResponse> listRetailerAssets();

    /**
     * Returns the asset list
     *
     * @param status                 status
     * @param distributorAssignedTo  retailer id
     * @return asset list
     */
    @fd.f_2("asset/api/asset/list")
    dd.b_2<AssetListResponse> listAssets(
            @fd.t_2("status") String status,
            @fd.t_2("retailerId") Long distributorAssignedTo);
}

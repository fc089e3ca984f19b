/*
 * Declares one GET with no body on the market level list path, returning SolnoToListResponse.
 */
package app.api;

import com.dalveno.generic.response.SolnoToListResponse;

/**
 * Market Level Api
 */
public interface SolnoToApi {
    @retrofit2.http.GET("f-base/api/market-level/list")
    retrofit2.Call<SolnoToListResponse> listMarketLevels();
}

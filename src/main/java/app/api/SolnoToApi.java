package app.api;

import com.dalveno.generic.response.SolnoToListResponse;

/**
 * Market Level Api
 */
public interface SolnoToApi {
    /**
     * Takes no argument, so the request is the same on every call.
     */
    @fd.f_2("f-base/api/market-level/list")
    dd.b_2<SolnoToListResponse> listMarketLevels();
}

/*
 * Retrofit calls that post search criteria to list BelleLio claims and post a claim DTO to add
 * one; each returns a Call that sends nothing until it is executed or enqueued.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.BelleLioClaimDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BelleLioClaimListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BelleLioClaimService {
    @POST("belleLio/claim/list")
    Call<BelleLioClaimListResponse> listBelleLioClaims(@Body SearchCriteriaDTO search);

    @POST("belleLio/claim")
    Call<BaseAddResponse> addBelleLioClaim(@Body BelleLioClaimDTO belleLioClaimDTO);
}

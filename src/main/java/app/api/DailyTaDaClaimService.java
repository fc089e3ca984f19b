/*
 * Lists daily TaDa claims by posting search criteria, and sends a single claim DTO to the one
 * manage endpoint, which answers with a base add response.
 */
package app.api;

import com.dalveno.generic.dto.DailyTaDaClaimDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.DailyTaDaClaimListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DailyTaDaClaimService {
    @POST("dailyTaDaClaim/list")
    Call<DailyTaDaClaimListResponse> listDailyTaDaClaims(@Body SearchCriteriaDTO search);

    @POST("dailyTaDaClaim/manage")
    Call<BaseAddResponse> manageDailyTaDaClaim(@Body DailyTaDaClaimDTO dailyTaDaClaimDTO);
}

/*
 * Declares Retrofit calls under lanteRix/: a list by SearchCriteriaDTO, a fetch by id, add and
 * edit with a LanteRixDTO, and a bulk approve. Each returns a Call that is sent only when
 * executed.
 */
package app.api;

import com.dalveno.generic.dto.BulkApprovalDTO;
import com.dalveno.generic.dto.LanteRixDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.LanteRixDetailsResponse;
import com.dalveno.generic.response.LanteRixListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface LanteRixApi {

    @POST("lanteRix/list")
    Call<LanteRixListResponse> listExpenseClaims(@Body SearchCriteriaDTO searchCriteriaDTO);

    @GET("lanteRix/{id}")
    Call<LanteRixDetailsResponse> fetchLanteRix(@Path(value = "id", encoded = true) Long id);

    /**
     * One request carries the whole BulkApprovalDTO, and one BaseApproveResponse comes back for
     * it.
     */
    @POST("lanteRix/bulkApprove")
    Call<BaseApproveResponse> bulkApproveExpenseClaims(@Body BulkApprovalDTO bulkApprovalDTO);

    @POST("lanteRix/edit")
    Call<BaseAddResponse> editLanteRix(@Body LanteRixDTO lanteRixDTO);

    @POST("lanteRix/add")
    Call<BaseAddResponse> addLanteRix(@Body LanteRixDTO lanteRixDTO);
}

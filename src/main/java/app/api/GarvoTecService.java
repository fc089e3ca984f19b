/*
 * Declares Retrofit calls for GarvoTec records: list and product summary both post search
 * criteria, a GET fetches one by id, add posts a GarvoTecDTO, and cancel posts an
 * approve-or-disapprove DTO.
 */
package app.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.GarvoTecDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.GarvoTecListResponse;
import com.dalveno.generic.response.GarvoTecResponse;
import com.dalveno.generic.response.InvoiceProductSummaryListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface GarvoTecService {

    /**
     * Posts the criteria to the garvoTec list endpoint and returns GarvoTecListResponse; the
     * summary call below sends the same criteria type but gets back
     * InvoiceProductSummaryListResponse, the type the retailer-to-dealer invoice summary also
     * returns.
     */
    @POST("garvoTec/list")
    Call<GarvoTecListResponse> listDistributorInvoices(@Body SearchCriteriaDTO searchCriteria);

    @GET("garvoTec/{id}")
    Call<GarvoTecResponse> getGarvoTec(@Path(value = "id", encoded = true) Long id);

    @POST("garvoTec/add")
    Call<BaseAddResponse> addGarvoTec(@Body GarvoTecDTO invoiceDTO);

    @POST("garvoTec/productSummary")
    Call<InvoiceProductSummaryListResponse> getGarvoTecProductSummary(@Body SearchCriteriaDTO searchCriteria);

    @POST("garvoTec/cancel")
    Call<BaseApproveResponse> cancelGarvoTec(@Body ApproveDisapproveDTO approveDisapproveDTO);
}

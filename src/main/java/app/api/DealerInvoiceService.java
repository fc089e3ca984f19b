/*
 * Retrofit endpoints for dealer invoices: list them and get a product summary by posting search
 * criteria, add an invoice from a DTO, fetch details by id, and cancel an invoice.
 */
package app.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.DealerInvoiceDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.DealerInvoiceDetailsResponse;
import com.dalveno.generic.response.DealerInvoiceListResponse;
import com.dalveno.generic.response.InvoiceProductSummaryListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DealerInvoiceService {
    @POST("dealerInvoice/list")
    Call<DealerInvoiceListResponse> listDealerInvoices(@Body SearchCriteriaDTO search);

    @GET("dealerInvoice/{id}")
    Call<DealerInvoiceDetailsResponse> getDealerInvoiceDetails(@Path(value = "id", encoded = true) Long id);

    @POST("dealerInvoice/add")
    Call<BaseAddResponse> addDealerInvoice(@Body DealerInvoiceDTO dealerInvoice);

    /**
     * Posts the same SearchCriteriaDTO type as listDealerInvoices but answers with an
     * InvoiceProductSummaryListResponse instead of invoice rows.
     */
    @POST("dealerInvoice/productSummary")
    Call<InvoiceProductSummaryListResponse> getInvoiceProductSummary(@Body(
            ) SearchCriteriaDTO search);

    /**
     * Cancellation reuses ApproveDisapproveDTO as its body and answers with BaseApproveResponse,
     * the same type as other approval-style calls.
     */
    @POST("dealerInvoice/cancel")
    Call<BaseApproveResponse> cancelDealerInvoice(@Body ApproveDisapproveDTO cancelParam);
}

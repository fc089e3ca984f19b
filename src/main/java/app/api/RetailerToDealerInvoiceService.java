/*
 * Declares Retrofit calls for retailer-to-dealer invoices: list and product summary post search
 * criteria, a GET fetches one invoice by id, add posts an invoice DTO, and cancel posts an
 * approve-or-disapprove DTO.
 */
package app.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.RetailerToDealerInvoiceDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.InvoiceProductSummaryListResponse;
import com.dalveno.generic.response.RetailerToDealerInvoiceDetailsResponse;
import com.dalveno.generic.response.RetailerToDealerInvoiceListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Same shape as GarvoTecService, and the product summary response type is shared between
 * them.
 */
public interface RetailerToDealerInvoiceService {

    @POST("retailerToDealerInvoice/list")
    Call<RetailerToDealerInvoiceListResponse> listRetailerToDealerInvoices(@Body SearchCriteriaDTO searchCriteria);

    /**
     * The id goes into the path unencoded; a null id makes Retrofit throw when the call is
     * executed or enqueued, before anything is sent.
     */
    @GET("retailerToDealerInvoice/{id}")
    Call<RetailerToDealerInvoiceDetailsResponse> getRetailerToDealerInvoice(@Path(value = "id", encoded = true) Long id);

    @POST("retailerToDealerInvoice/add")
    Call<BaseAddResponse> addRetailerToDealerInvoice(@Body RetailerToDealerInvoiceDTO invoiceDTO);

    @POST("retailerToDealerInvoice/productSummary")
    Call<InvoiceProductSummaryListResponse> getRetailerToDealerInvoiceProductSummary(@Body SearchCriteriaDTO searchCriteria);

    /**
     * Cancel is a POST with the shared approve-or-disapprove body, unlike the delivery cancels,
     * which are GETs with only an id.
     */
    @POST("retailerToDealerInvoice/cancel")
    Call<BaseApproveResponse> cancelRetailerToDealerInvoice(@Body ApproveDisapproveDTO approveDisapproveDTO);
}

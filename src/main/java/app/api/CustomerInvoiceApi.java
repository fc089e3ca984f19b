package app.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.microservice.InvoiceAddRequestDto;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.CustomerInvoiceDetailsResponse;
import com.dalveno.generic.response.CustomerInvoiceListResponse;
import com.dalveno.generic.response.CustomerInvoicePreviewResponse;
import com.dalveno.generic.response.CustomerInvoiceResponse;
import com.dalveno.generic.response.InvoiceProductSummaryListResponse;
import com.dalveno.generic.response.InvoiceTotalOfDayResponse;
import com.dalveno.generic.response.fmcgCustomerInvoiceListResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Invoices are reached through two route sets on one base URL: camelCase customerInvoice/ paths
 * and f-sales/api/customer-invoice/ paths. The two sets use different DTOs (CustomerInvoiceDTO
 * versus InvoiceAddRequestDto) and different response types. getCustomerInvoice and
 * getCustomerInvoiceDetails both take an invoice id but hit different paths and return different
 * types. previewCustomerInvoice and createCustomerInvoice take the same request DTO, so one object
 * can be previewed and then created. Cancel posts an ApproveDisapproveDTO, while
 * createInvoiceFromOrder is a GET keyed by an order id, not an invoice id. In
 * listFmcgCustomerInvoices each marketIds element becomes its own marketIds parameter, and null
 * arguments are left out of the URL. Its query names are camelCase, while getInvoiceTotalOfDay
 * uses Date and MarketIdList.
 */
public interface CustomerInvoiceApi {
  /**
   * List customer invoices
   *
   * @param searchCriteriaDTO search criteria
   * @return query result
   */
  @POST("customerInvoice/list")
  Call<CustomerInvoiceListResponse> listCustomerInvoices(
      @Body SearchCriteriaDTO searchCriteriaDTO);
  /**
   * Get a customer invoice
   *
   * @param id Customer Invoice id
   * @return customer invoice
   */
  @GET("customerInvoice/{id}")
  Call<CustomerInvoiceResponse> getCustomerInvoice(
      @Path(value = "id", encoded = true) Long id);

  /** Get invoice product summary */
  @POST("customerInvoice/productSummary")
  Call<InvoiceProductSummaryListResponse> getInvoiceProductSummary(
      @Body SearchCriteriaDTO criteria);

  /**
   * Cancel customer invoice
   *
   * @param approveDisapproveDTO cancel details
   * @return response data
   */
  @POST("customerInvoice/cancel")
  Call<BaseApproveResponse> cancelCustomerInvoice(
      @Body ApproveDisapproveDTO approveDisapproveDTO);

  /**
   * Get details of a customer invoice
   *
   * @param id Customer Invoice id
   * @return customer invoice details
   */
  @GET("f-sales/api/customer-invoice/{id}")
  Call<CustomerInvoiceDetailsResponse> getCustomerInvoiceDetails(@Path(value = "id") Long id);
  /**
   * Save invoice
   *
   * @param customerInvoice CustomerInvoiceDTO object
   * @return query result
   */
  @POST("customerInvoice/add")
  Call<BaseAddResponse> addCustomerInvoice(@Body CustomerInvoiceDTO customerInvoice);

  /**
   * List customer invoices
   *
   * @return query result
   */
  @GET("f-sales/api/customer-invoice/list")
  Call<fmcgCustomerInvoiceListResponse> listFmcgCustomerInvoices(
      @Query(value = "fromDate") String fromDate,
      @Query(value = "toDate") String toDate,
      @Query(value = "marketIds") List<Long> marketIds,
      @Query(value = "statusFilter") String statusFilter);
  /**
   * Create customer invoice
   *
   * @param requestDto InvoiceAddRequestDto object
   * @return success or error
   */
  @POST("f-sales/api/customer-invoice/create")
  Call<BaseMicroServiceAddResponse> createCustomerInvoice(
      @Body InvoiceAddRequestDto requestDto);

  /**
   * Get invoice total of day
   *
   * @param dateStr date
   * @param marketIdList market ids
   * @return invoice total of day
   */
  @GET("customerInvoice/invoiceTotalOfDay")
  Call<InvoiceTotalOfDayResponse> getInvoiceTotalOfDay(
      @Query(value = "Date") String dateStr, @Query(value = "MarketIdList") List<Long> marketIdList);

  /**
   * Get invoice preview
   *
   * @param requestDto InvoiceAddRequestDto object
   * @return response
   */
  @POST("f-sales/api/customer-invoice/preview")
  Call<CustomerInvoicePreviewResponse> previewCustomerInvoice(
      @Body InvoiceAddRequestDto requestDto);

  /**
   * Create customer invoice from order
   *
   * @param id order id
   * @return query result
   */
  @GET("customerInvoice/createInvoiceFromOrder/{id}")
  Call<BaseAddResponse> createInvoiceFromOrder(@Path(value = "id", encoded = true) Long id);
}

/*
 * Declares the HTTP calls the app makes for customers and retailers. Retrofit turns each method
 * into a Call that sends nothing until execute or enqueue is invoked on it. Reads use GET, with
 * the id in the path or filters in the query string. Writes post a DTO as the request body,
 * serialized by the converter the Retrofit instance was built with. Paths under f-party/api sit
 * beside shorter customer/ paths, and none has a leading slash, so both kinds resolve against the
 * base URL given when the interface is created.
 */
package app.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.microservice.CustomerListFilterDto;
import com.dalveno.generic.dto.microservice.RetailerDto;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.CustomerDetailsResponse;
import com.dalveno.generic.response.CustomerListResponse;
import com.dalveno.generic.response.GenericMicroserviceResponse;
import com.dalveno.generic.response.PendingRetailerCountResponse;
import com.dalveno.generic.response.RetailerBalanceResponse;
import com.dalveno.generic.response.ZeroInvoicedCustomerListResponse;
import com.dalveno.generic.response.ZeroSalesCustomerInfoResponseData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CustomerApi {

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null retailerId sends the
     * request with no retailerId at all.
     */
    @GET("f-party/api/retailer/balance")
    Call<RetailerBalanceResponse> fetchRetailerBalance(@Query("retailerId") Long retailerId);

    /**
     * encoded = true only stops Retrofit from percent-encoding the value; a Long renders as plain
     * digits, so id 42 requests customer/42.
     */
    @GET("customer/{id}")
    Call<CustomerDetailsResponse> fetchCustomer(@Path(value = "id", encoded = true) Long id);

    @POST("customer/approve")
    Call<BaseApproveResponse> approveCustomer(@Body ApproveDisapproveDTO approveDisapproveDTO);

    @POST("customer/edit")
    Call<BaseAddResponse> editCustomer(@Body CustomerDTO customerDTO);

    @POST("f-party/api/retailer/list/app/zero-invoiced-retailer-count")
    Call<GenericMicroserviceResponse<ZeroSalesCustomerInfoResponseData>> countZeroInvoicedRetailers(@Body CustomerListFilterDto customerListFilterDto);

    @POST("f-party/api/retailer/list/app/zero-invoiced")
    Call<ZeroInvoicedCustomerListResponse> listZeroInvoicedRetailers(@Body CustomerListFilterDto customerListFilterDto);

    @GET("customer/pendingRetailerCount")
    Call<PendingRetailerCountResponse> fetchPendingRetailerCount();
    
    @POST("customer/updateImage")
    Call<BaseAddResponse> updateCustomerImage(@Body CustomerDTO customerDTO);

    /**
     * Any of the three boxed arguments may be null, in which case that parameter is omitted; for
     * example (2, 50, null) sends only pageNumber=2&recordsPerPage=50.
     */
    @GET("f-party/api/retailer/sync-to-client-app")
    Call<CustomerListResponse> syncRetailersToClientApp(
            @Query("pageNumber") Integer pageNumber,
            @Query("recordsPerPage") Integer recordsPerPage, @Query("approveFilter") String approveFilter);

    @POST("customer/updateLocation")
    Call<BaseAddResponse> updateCustomerLocation(@Body CustomerDTO customerDTO);

    @POST("f-party/api/retailer/add")
    Call<BaseMicroServiceAddResponse> addRetailer(@Body RetailerDto retailerDto);
}

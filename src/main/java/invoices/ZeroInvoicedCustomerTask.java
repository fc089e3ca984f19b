/*
 * Lists customers with no invoices in a date range and sends that list to a ResultListener.
 * loadZeroInvoicedCustomers takes a filter or defaults to today, then queues the request through
 * the default API client with progress shown. The callback passes the body to
 * handleZeroInvoicedResponse, which reports the list or an ErrorInfo, each tagged with sourceId.
 */
package invoices;

import android.content.Context;

import app.api.CustomerApi;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.DateUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.microservice.CustomerListFilterDto;
import com.dalveno.generic.dto.microservice.ZeroInvoicedCustomerInfo;
import com.dalveno.generic.response.ZeroInvoicedCustomerListResponse;
import com.dalveno.generic.response.ZeroInvoicedCustomerListResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;

import java.util.Calendar;
import java.util.List;

public class ZeroInvoicedCustomerTask extends BasePresenter {

    public static Integer sourceId = ZeroInvoicedCustomerTask.class.getName().hashCode();

    public ZeroInvoicedCustomerTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Only the data wrapper is checked; a null list inside it is passed to the listener unchanged,
     * so listeners must handle null as well as an empty list.
     */
    private void handleZeroInvoicedResponse(ZeroInvoicedCustomerListResponse response) {
        try {
            // Uses the micro-service check, like the follow-up task, rather than validateResponse.
            validateMicroServiceResponse(response);
            ZeroInvoicedCustomerListResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            List<ZeroInvoicedCustomerInfo> list = data.getList();
            if (listener != null) {
                listener.onResult(new ResultEvent(list, sourceId));
            }
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), sourceId));
            }
        }

    }

    public void loadZeroInvoicedCustomers(CustomerListFilterDto filterDto) {
        // With no filter, fromDate and toDate are both set to the same current date, so the query
        // covers today alone; any other filter fields are left to the builder's defaults.
        if(filterDto == null) {
            Calendar now = Calendar.getInstance();
            filterDto = new CustomerListFilterDto.Builder()
                    .fromDate(DateUtils.formatIsoDate(now)).toDate(DateUtils.formatIsoDate(now)).build();
        }
        Call<ZeroInvoicedCustomerListResponse> call = ApiClientFactory
                .createDefaultApi(context)
                .create(CustomerApi.class)
                .listZeroInvoicedRetailers(filterDto);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<ZeroInvoicedCustomerListResponse>(context) {
            @Override
            public void onError(Throwable e) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), sourceId));
                }

            }

            @Override
            public void onSuccess(Response<ZeroInvoicedCustomerListResponse> response) {
                hideProgress();
                handleZeroInvoicedResponse(response.body());
            }
        });
    }
}

/*
 * Requests the number of retailers with no invoices, broken down by market, for a date filter. The
 * list is delivered to the listener tagged with requestCode. Without a filter, the request covers
 * the current day. Transport errors deliver an ErrorInfo. Rejected or dataless responses also
 * deliver one, after an error dialog showing the exception's message.
 */
package app.data.requests;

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
import com.dalveno.generic.dto.microservice.ZeroSalesInfoByMarketDto;
import com.dalveno.generic.response.GenericMicroserviceResponse;
import com.dalveno.generic.response.ZeroSalesCustomerInfoResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;

import java.util.Calendar;
import java.util.List;

public class ZeroSalesPresenter extends BasePresenter {

    /**
     * Derived from the class name's hashCode, so a shared listener can tell which presenter
     * produced a result.
     */
    public static Integer requestCode = ZeroSalesPresenter.class.getName().hashCode();

    public ZeroSalesPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void load(CustomerListFilterDto filterDto) {
        // Without a filter, today's range is requested
        if (filterDto == null) {
            // One Calendar instance feeds both bounds, so fromDate and toDate are the same ISO
            // date, giving a single-day range.
            Calendar calendar = Calendar.getInstance();
            filterDto = new CustomerListFilterDto.Builder()
                .fromDate(DateUtils.formatIsoDate(calendar))
                .toDate(DateUtils.formatIsoDate(calendar))
                .build();
        }
        Call<GenericMicroserviceResponse<ZeroSalesCustomerInfoResponseData>> apiCall = ApiClientFactory.createDefaultApi(context).create(CustomerApi.class).countZeroInvoicedRetailers(filterDto);
        // Progress is shown only after the call is built, and both callback paths hide it again.
        showProgress();
        extractEndpoint(apiCall);
        apiCall.enqueue(new ApiCallback<GenericMicroserviceResponse<ZeroSalesCustomerInfoResponseData>>(context) {
            @Override
            public void onSuccess(Response<GenericMicroserviceResponse<ZeroSalesCustomerInfoResponseData>> response) {
                hideProgress();
                handleResponse(response.body());
            }

            @Override
            public void onError(Throwable throwable) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
                }
            }
        });
    }

    private void handleResponse(GenericMicroserviceResponse<ZeroSalesCustomerInfoResponseData> responseBody) {
        try {
            validateMicroServiceResponse(responseBody);
            ZeroSalesCustomerInfoResponseData data = responseBody.getData();
            if (data == null) {
                // errorMessage is inherited from BasePresenter. The throw reuses the catch block,
                // so a missing data object shows the dialog and sends an ErrorInfo.
                throw new EmptyResponseException(errorMessage, "Data");
            }
            // The list goes to the listener exactly as returned, even when it is null or empty.
            List<ZeroSalesInfoByMarketDto> list = data.getList();
            if (listener != null) {
                listener.onResult(new ResultEvent(list, requestCode));
            }
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }
        }
    }
}

/*
 * Fetches one customer invoice by id and delivers the single invoice DTO to the listener. load
 * enqueues the request with progress shown, and the callback hides progress and passes the body to
 * onInvoiceResponse. That method throws EmptyResponseException for a missing data block or a
 * missing invoice; it then shows the message in a dialog and sends an empty ErrorInfo instead.
 * Transport failures send the ErrorInfo without a dialog.
 */
package app.invoice2;

import android.content.Context;

import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.dalveno.generic.response.CustomerInvoiceResponse;
import com.dalveno.generic.response.CustomerInvoiceResponseData;
import com.dalveno.robiSfa.R;

import app.api.CustomerInvoiceApi;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

public class CustomerInvoiceLoader extends BasePresenter {

    public static Integer requestTag = CustomerInvoiceLoader.class.getName().hashCode();

    public CustomerInvoiceLoader(Context c, ResultListener l) {
        super(c, l);
    }

    public void load(Long id) {
        Retrofit apiProvider = ApiClientFactory.createApi(context);
        // The id goes into the request as given; this method does not check it.
        final Call<CustomerInvoiceResponse> apiCall = apiProvider.create(CustomerInvoiceApi.class).getCustomerInvoice(id);

        showProgress();
        extractEndpoint(apiCall);
        apiCall.enqueue(new ApiCallback<CustomerInvoiceResponse>(context) {
            @Override
            public void onError(Throwable e) {
                hideProgress();
                // The throwable is dropped here; the listener learns only that the load failed.
                if (listener != null)
                    listener.onResult(new ResultEvent<ErrorInfo>(new ErrorInfo(), requestTag));
            }

            @Override
            public void onSuccess(Response<CustomerInvoiceResponse> response) {
                hideProgress();
                onInvoiceResponse(response.body());
            }
        });

    }

    private void onInvoiceResponse(CustomerInvoiceResponse response) {
        // A null body cannot reach the listener as a success, because it fails either in
        // validation or at getData.
        try {
            validateResponse(response);
            CustomerInvoiceResponseData responseData = response.getData();
            if (responseData == null)
                throw new EmptyResponseException(errorMessage, "Data");
            CustomerInvoiceDTO details = responseData.getCustomerInvoice();
            if (details == null)
                throw new EmptyResponseException(errorMessage, "Details");

            // The success payload is one CustomerInvoiceDTO, not a list, so the listener must
            // treat events with this tag as a single invoice.
            if (listener != null)
                listener.onResult(new ResultEvent<CustomerInvoiceDTO>(details, requestTag));

        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null)
                listener.onResult(new ResultEvent<ErrorInfo>(new ErrorInfo(), requestTag));
        }
    }
}

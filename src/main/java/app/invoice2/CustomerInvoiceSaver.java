/*
 * Posts a new customer invoice and reports the id the server returns. save enqueues the add call
 * with progress shown; the callback hides progress and hands the body to onAddResponse. That
 * method validates the body, requires the data block and emits the id as a Long event. Failures
 * emit an empty ErrorInfo, with a dialog only when the failure comes from checking the response.
 */
package app.invoice2;

import android.content.Context;

import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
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

public class CustomerInvoiceSaver extends BasePresenter {
    public static Integer requestTag = CustomerInvoiceSaver.class.getName().hashCode();


    public CustomerInvoiceSaver(Context c, ResultListener l) {
        super(c, l);
    }

    public void save(CustomerInvoiceDTO dto) {
        Retrofit apiProvider = ApiClientFactory.createApi(context);

        // The DTO goes into the request as given; this method does not check it for null.
        final Call<BaseAddResponse> addCall = apiProvider.create(CustomerInvoiceApi.class).addCustomerInvoice(dto);

        showProgress();
        extractEndpoint(addCall);
        addCall.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onError(Throwable e) {
                hideProgress();
                // A transport failure shows no dialog; only the ErrorInfo event reports it.
                if (listener != null)
                    listener.onResult(new ResultEvent<ErrorInfo>(new ErrorInfo(), requestTag));
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                onAddResponse(response.body());
            }
        });

    }


    private void onAddResponse(BaseAddResponse response) {
        try {
            validateResponse(response);
            BaseAddResponseData responseData = response.getData();
            if (responseData == null)
                throw new EmptyResponseException(errorMessage, "Data");
            // Only the data block is required; the id is forwarded as it is, so a listener may
            // receive a null Long.
            Long addId = responseData.getId();
            if (listener != null)
                listener.onResult(new ResultEvent<Long>(addId, requestTag));
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null)
                listener.onResult(new ResultEvent<ErrorInfo>(new ErrorInfo(), requestTag));
        }
    }

}

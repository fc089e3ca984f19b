/*
 * Sends a new invoice to the server and reports the id the server assigned to it. addInvoice shows
 * progress and starts the asynchronous call. Both callbacks hide progress before going on. On
 * success, handleAddResponse checks the reply and sends the id as a Long; otherwise the listener
 * gets an ErrorInfo.
 */
package invoice;

import android.content.Context;

import app.api.CustomerInvoiceApi;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.dto.microservice.InvoiceAddRequestDto;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.BaseMicroServiceAddResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;

public class InvoiceAddPresenter extends BasePresenter {
    /**
     * Tags this presenter's events so a listener shared with other presenters can route them.
     */
    public static Integer requestCode = InvoiceAddPresenter.class.getName().hashCode();

    public InvoiceAddPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }


    private void handleAddResponse(BaseMicroServiceAddResponse response) {
        try {
            validateMicroServiceResponse(response);
            BaseMicroServiceAddResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            Long invoiceId = data.getId();
            // An id of null counts as an empty reply and is reported with the same "Data" field
            // name as missing data.
            if (invoiceId == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            if (listener != null) {
                // Only the new id is sent, not the whole response data.
                listener.onResult(new ResultEvent(invoiceId, requestCode));
            }
        } catch (Exception ex) {
            // Validation errors, a null body and missing data or id all end here with a dialog,
            // then ErrorInfo.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }
        }
    }

    public void addInvoice(InvoiceAddRequestDto requestDto) {
        // A null request returns before progress is shown, so the screen does not change and no
        // event is sent.
        if (requestDto == null) {
            return;
        }
        CustomerInvoiceApi api = ApiClientFactory.createDefaultApi(context).create(CustomerInvoiceApi.class);
        Call<BaseMicroServiceAddResponse> call = api.createCustomerInvoice(requestDto);

        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<BaseMicroServiceAddResponse>(context) {
            @Override
            public void onError(Throwable error) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<BaseMicroServiceAddResponse> response) {
                // Progress is hidden before the reply is handled, so it is gone by the time any
                // error dialog opens.
                hideProgress();
                BaseMicroServiceAddResponse body = response.body();
                handleAddResponse(body);
            }
        });
    }
}

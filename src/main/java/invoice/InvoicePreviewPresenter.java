/*
 * Asks the server to preview an invoice before it is created and passes the preview data to the
 * listener. loadPreview takes the same request type that InvoiceAddPresenter submits. It shows
 * progress and starts the call. handlePreviewResponse checks the reply and forwards its data, and
 * failures become ErrorInfo.
 */
package invoice;

import android.content.Context;

import app.api.CustomerInvoiceApi;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.dto.microservice.InvoiceAddRequestDto;
import com.dalveno.generic.response.CustomerInvoicePreviewResponse;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;

public class InvoicePreviewPresenter extends BasePresenter {
    /**
     * Keeps preview events apart from add events, although both come from the same request type.
     */
    public static Integer requestCode = InvoicePreviewPresenter.class.getName().hashCode();

    public InvoicePreviewPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }


    private void handlePreviewResponse(CustomerInvoicePreviewResponse response) {
        try {
            validateMicroServiceResponse(response);
            if (listener != null) {
                // The data is passed on without a null check, so a valid reply without data gives
                // the listener a null payload.
                listener.onResult(new ResultEvent(response.getData(), requestCode));
            }
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }
        }
    }

    public void loadPreview(InvoiceAddRequestDto requestDto) {
        // A null request returns at once, with no progress and no event.
        if (requestDto == null) {
            return;
        }
        CustomerInvoiceApi api = ApiClientFactory.createDefaultApi(context).create(CustomerInvoiceApi.class);
        Call<CustomerInvoicePreviewResponse> call = api.previewCustomerInvoice(requestDto);

        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<CustomerInvoicePreviewResponse>(context) {
            @Override
            public void onError(Throwable error) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<CustomerInvoicePreviewResponse> response) {
                // Progress is hidden before handling, so an error dialog appears with no progress
                // indicator behind it.
                hideProgress();
                CustomerInvoicePreviewResponse body = response.body();
                handlePreviewResponse(body);
            }
        });
    }
}

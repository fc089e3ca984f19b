/*
 * Loads one invoice by id and passes its details to the listener. loadInvoiceDetails shows
 * progress and starts the call. On success, handleDetailsResponse checks the reply and forwards
 * its data. Network failures and failed checks both reach the listener as ErrorInfo.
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

import com.dalveno.generic.dto.CustomerInvoiceListDTO;
import com.dalveno.generic.response.CustomerInvoiceDetailsResponse;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class InvoiceDetailsPresenter extends BasePresenter {
    public static Integer requestCode = InvoiceDetailsPresenter.class.getName().hashCode();

    private List<Long> invoiceIds = new ArrayList<>();
    private List<CustomerInvoiceListDTO.ItemDto> items = new ArrayList<>();

    public InvoiceDetailsPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }


    private void handleDetailsResponse(CustomerInvoiceDetailsResponse response) {
        try {
            validateMicroServiceResponse(response);
            // There is no null check on data, so a valid reply without data reaches the listener
            // as a null payload instead of an error.
            CustomerInvoiceListDTO data = response.getData();
            if (listener != null) {
                listener.onResult(new ResultEvent(data, requestCode));
            }
        } catch (Exception ex) {
            // A failed check, or a null body, shows the error dialog and then sends ErrorInfo.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }
        }
    }

    /**
     * The id is passed to the API as given, with no guard against null.
     */
    public void loadInvoiceDetails(Long invoiceId) {
        CustomerInvoiceApi api = ApiClientFactory.createDefaultApi(context).create(CustomerInvoiceApi.class);
        Call<CustomerInvoiceDetailsResponse> call = api.getCustomerInvoiceDetails(invoiceId);

        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<CustomerInvoiceDetailsResponse>(context) {
            @Override
            public void onError(Throwable error) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<CustomerInvoiceDetailsResponse> response) {
                // Progress is cleared on both paths before the outcome is reported.
                hideProgress();
                CustomerInvoiceDetailsResponse body = response.body();
                handleDetailsResponse(body);
            }
        });
    }
}

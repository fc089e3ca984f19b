/*
 * Loads one retailer-to-dealer invoice by id and passes its DTO to a ResultListener.
 * loadInvoiceDetails builds a RetailerToDealerInvoiceService, shows progress and enqueues the
 * request. The callback hides progress and hands the body to handleInvoiceDetailsResponse. That
 * method unwraps the response data, then the invoice inside it. The listener gets the invoice DTO,
 * or an empty ErrorInfo on any failure, tagged with requestTag.
 */
package app.retailer;

import android.content.Context;

import com.dalveno.generic.dto.RetailerToDealerInvoiceDTO;
import com.dalveno.generic.response.RetailerToDealerInvoiceDetailsResponse;
import com.dalveno.generic.response.RetailerToDealerInvoiceDetailsResponseData;
import com.dalveno.robiSfa.R;

import app.api.RetailerToDealerInvoiceService;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

public class InvoiceDetailsLoader extends BasePresenter {
    /**
     * Derived from this class's own name, so its events are distinct from the other presenters
     * whose tags come from their own class names.
     */
    public static Integer requestTag = InvoiceDetailsLoader.class.getName().hashCode();

    public InvoiceDetailsLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Load invoice details
     *
     * @param id invoice details identifier
     */
    public void loadInvoiceDetails(Long id) {
        // The id goes to the service as given. No null check returns early here.
        Retrofit apiClient = ApiClientFactory.createApi(context);
        RetailerToDealerInvoiceService service =
                apiClient.create(RetailerToDealerInvoiceService.class);

        Call<RetailerToDealerInvoiceDetailsResponse> call = service.getRetailerToDealerInvoice(id);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<RetailerToDealerInvoiceDetailsResponse>(context) {
            @Override
            public void onError(Throwable error) {
                // Network errors reach the listener as ErrorInfo without a dialog.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
                }
            }

            @Override
            public void onSuccess(Response<RetailerToDealerInvoiceDetailsResponse> response) {
                hideProgress();
                handleInvoiceDetailsResponse(response.body());
            }
        });
    }

    /**
     * Rejects a body that fails validateResponse, has null data or has no invoice inside the data.
     * Each rejection throws into the catch, which shows the message and reports ErrorInfo.
     */
    private void handleInvoiceDetailsResponse(RetailerToDealerInvoiceDetailsResponse response) {
        try {
            validateResponse(response);
            RetailerToDealerInvoiceDetailsResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            } else {
                RetailerToDealerInvoiceDTO details = data.getRetailerToDealerInvoice();
                if (details == null) {
                    throw new EmptyResponseException(errorMessage, "Details");
                } else {
                    if (listener != null) {
                        // The payload is the unwrapped invoice DTO, not the whole response.
                        listener.onResult(new ResultEvent(details, requestTag));
                    }
                }
            }
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
            }
        }
    }
}

/*
 * Fetches one dealer payment by id and reports it to a ResultListener under requestTag.
 * fetchDetails shows progress and enqueues the call. The callback hides progress and passes the
 * body to handleDetailsResponse. That method requires a valid response whose data holds a payment
 * DTO. On success the listener receives the response data; on any failure it receives an
 * ErrorInfo.
 */
package app.payment;

import android.content.Context;

import com.dalveno.generic.response.DealerPaymentDetailsResponse;
import com.dalveno.generic.response.DealerPaymentDetailsResponseData;
import com.dalveno.robiSfa.R;

import app.exception.EmptyResponseException;
import app.support.ApiClientFactory;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.api.DealerPaymentApi;

import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;

import app.util2.UiHelper;

public class DealerPaymentDetailsTask extends BasePresenter {

    /**
     * The tag is the hash of the class name, which gives listeners a per-task id to compare
     * results against.
     */
    public static Integer requestTag = DealerPaymentDetailsTask.class.getName().hashCode();

    public DealerPaymentDetailsTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleDetailsResponse(DealerPaymentDetailsResponse response) {
        try {
            // Anything thrown here or below goes to the catch: an error dialog with the
            // exception's message, then ErrorInfo to the listener.
            this.validateResponse(response);
            DealerPaymentDetailsResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            // A response with data but no payment DTO counts as a failure.
            if (data.getDealerPaymentDTO() == null) {
                throw new EmptyResponseException(errorMessage, "Details");
            }
            if (listener != null) {
                // Unlike the add task, the listener receives the data object rather than the whole
                // response.
                listener.onResult(new ResultEvent(data, requestTag));
            }
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
            }
        }
    }

    public void fetchDetails(Long id) {
        Retrofit apiClient = ApiClientFactory.createApi(context);
        // The id is passed to the API unchecked.
        Call<DealerPaymentDetailsResponse> call = apiClient.create(DealerPaymentApi.class).getPayment(id);
        this.showProgress();
        this.extractEndpoint(call);
        call.enqueue(
                new ApiCallback<DealerPaymentDetailsResponse>(context) {
                    @Override
                    public void onSuccess(Response<DealerPaymentDetailsResponse> response) {
                        hideProgress();
                        handleDetailsResponse(response.body());
                    }

                    @Override
                    public void onError(Throwable t) {
                        hideProgress();
                        // On network failure the listener gets ErrorInfo with no dialog from this
                        // class.
                        if (listener != null) {
                            listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
                        }
                    }
                });
    }
}

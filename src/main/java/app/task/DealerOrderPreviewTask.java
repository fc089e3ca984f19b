/*
 * Asks the server to preview an order without saving it, through
 * DealerOrderApi.previewOrderRemote. previewOrder ignores a null DTO; otherwise it shows progress
 * and enqueues the call. On success, handleDetailsResponse validates the body, unwraps data and
 * its dealer order, and passes that DTO to the listener under requestCode. A missing level
 * produces an error dialog and an ErrorInfo event, and transport errors produce only the ErrorInfo
 * event.
 */
package app.task;

import android.content.Context;

import com.dalveno.generic.dto.DealerOrderDTO;
import com.dalveno.generic.response.DealerOrderDetailsResponse;
import com.dalveno.generic.response.DealerOrderDetailsResponseData;
import com.dalveno.robiSfa.R;

import app.api.DealerOrderApi;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * A task to get preview details of an order
 */
public class DealerOrderPreviewTask extends BasePresenter {

    /**
     * Tag identifying this task's events, derived from the class name hash.
     */
    public static Integer requestCode = DealerOrderPreviewTask.class.getName().hashCode();

    public DealerOrderPreviewTask(final Context context, final ResultListener listener) {
        super(context, listener);
    }

    /**
     * Unlike the other order tasks, the EmptyResponseExceptions here take only the missing part's
     * label and not errorMessage, so the dialog text depends on that exception's one-argument
     * form.
     */
    private void handleDetailsResponse(final DealerOrderDetailsResponse response) {
        try {
            validateResponse(response);

            //get details Data
            final DealerOrderDetailsResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException("Data");
            }
            // The listener receives the server-computed order rather than the DTO that was sent,
            // so any values the server fills in appear only in this copy.
            final DealerOrderDTO dealerOrderDTO = data.getDealerOrder();
            if (dealerOrderDTO == null) {
                throw new EmptyResponseException("Dealer Order");
            }
            // everything looks good
            if (listener != null) {
                listener.onResult(new ResultEvent(dealerOrderDTO, requestCode));
            }
        } catch (final Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }
        }
    }

    /**
     * A null argument returns without showing progress or notifying the listener, so a caller
     * waiting for an event gets none.
     */
    public void previewOrder(final DealerOrderDTO dto) {
        if (dto == null) {
            return;
        }
        final Retrofit network = ApiClientFactory.createApi(context);
        final Call<DealerOrderDetailsResponse> call =
                network.create(DealerOrderApi.class).previewOrderRemote(dto);
        showProgress();
        extractEndpoint(call);
        call.enqueue(
                new ApiCallback<DealerOrderDetailsResponse>(context) {
                    @Override
                    public void onError(final Throwable e) {
                        hideProgress();
                        if (listener != null) {
                            listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
                        }
                    }

                    @Override
                    public void onSuccess(final Response<DealerOrderDetailsResponse> response) {
                        hideProgress();
                        final DealerOrderDetailsResponse resp = response.body();
                        handleDetailsResponse(resp);
                    }
                });
    }
}

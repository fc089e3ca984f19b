/*
 * Loads one order by id through DealerOrderApi.getOrder and delivers it to a ResultListener under
 * requestCode. loadById shows progress and enqueues the call. The success callback passes the body
 * to handleDetailsResponse, which checks it with validateResponse and then unwraps data and its
 * dealer order. A missing level raises an EmptyResponseException, which becomes an error dialog
 * plus an ErrorInfo event, and transport errors send only the ErrorInfo event.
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
 * A task to get details of an order
 */
public class DealerOrderDetailsTask extends BasePresenter {

    /**
     * Constant tag carried by every event from this task; it comes from the class name hash.
     */
    public static Integer requestCode = DealerOrderDetailsTask.class.getName().hashCode();

    public DealerOrderDetailsTask(final Context context, final ResultListener listener) {
        super(context, listener);
    }

    /**
     * The listener receives the unwrapped DealerOrderDTO, not the whole response, so callers cast
     * the event payload to DealerOrderDTO.
     */
    private void handleDetailsResponse(final DealerOrderDetailsResponse response) {
        try {
            validateResponse(response);
            final DealerOrderDetailsResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            final DealerOrderDTO details = data.getDealerOrder();
            if (details == null) {
                throw new EmptyResponseException(errorMessage, "Details");
            }
            // everything looks good
            if (listener != null) {
                listener.onResult(new ResultEvent(details, requestCode));
            }
        } catch (final Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }
        }
    }

    /**
     * The id becomes an encoded path segment, for example 15 gives dealerOrder/15.
     */
    public void loadById(final Long id) {
        final Retrofit network = ApiClientFactory.createApi(context);
        final Call<DealerOrderDetailsResponse> call =
                network.create(DealerOrderApi.class).getOrder(id);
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

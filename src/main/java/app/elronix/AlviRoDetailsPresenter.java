/*
 * Loads the details of one return-by-order record by id and delivers the response's data object to
 * the ResultListener under listTag. loadDetails shows progress and enqueues the call. The callback
 * hides progress and then either reports an ErrorInfo on transport failure or hands the body to
 * handleDetailsResponse. That method validates the body and treats a null data field as an error,
 * showing a dialog and reporting an ErrorInfo under the same tag.
 */
package app.elronix;

import android.content.Context;

import app.api.AlviRoByOrderService;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.response.AlviRoByOrderDetailsResponse;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AlviRoDetailsPresenter extends BasePresenter {
    // Tag identifying results delivered by this presenter
    public static Integer listTag = AlviRoDetailsPresenter.class.getName().hashCode();


    public AlviRoDetailsPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Delivers the data object itself rather than a list, so a listener matching this tag has to
     * cast the result to the details type.
     */
    private void handleDetailsResponse(AlviRoByOrderDetailsResponse detailsResponse) {
        try {
            validateResponse(detailsResponse);
            if (detailsResponse.getData() == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }

            if (listener != null) {
                listener.onResult(new ResultEvent(detailsResponse.getData(), listTag));
            }
        } catch (Exception ex) {
            // The dialog text is the exception's message, so EmptyResponseException texts built
            // from errorMessage reach the user. The listener still receives an ErrorInfo event
            // afterward.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), listTag));
            }
        }
    }

    /**
     * The id goes to the service as given. Progress is shown before enqueueing, and both callback
     * paths hide it before reporting.
     */
    public void loadDetails(Long id) {
        Retrofit apiClient = ApiClientFactory.createDefaultApi(context);
        Call<AlviRoByOrderDetailsResponse> alviRoApi = apiClient.create(AlviRoByOrderService.class).getReturnByOrderDetails(id);

        showProgress();
        extractEndpoint(alviRoApi);
        alviRoApi.enqueue(new ApiCallback<AlviRoByOrderDetailsResponse>(context) {
            @Override
            public void onError(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), listTag));
                }
            }

            @Override
            public void onSuccess(Response<AlviRoByOrderDetailsResponse> response) {
                hideProgress();
                handleDetailsResponse(response.body());
            }
        });
    }
}

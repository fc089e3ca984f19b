package user;

import android.content.Context;

import app.api.UserApi;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.response.CountFieldOperativesResponse;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the number of field operatives and reports it as an Integer event.
 */
public class FieldOperativeCountPresenter extends BasePresenter {
    public static Integer requestId = FieldOperativeCountPresenter.class.getName().hashCode();

    /**
     * <p>constructor</p>
     *
     * @param context  {@link Context}
     * @param listener {@link ResultListener}
     */
    public FieldOperativeCountPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * <p>handle response</p>
     *
     * @param response {@link CountFieldOperativesResponse}
     */
    private void handleResponse(CountFieldOperativesResponse response) {
        try {
            validateResponse(response);
            // Data is not checked separately. A null data object throws here and takes the same
            // catch path as any other failure.
            Integer count = response.getData().getCount();
            // Only null fails. A count of zero is passed through.
            if (count == null) {
                throw new EmptyResponseException(errorMessage, "List");
            }
            if (listener != null) {
                listener.onResult(new ResultEvent(count, requestId));
            }
        } catch (Exception ex) {
            // Failures show a dialog and send an ErrorInfo event under the same requestId.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
            }
        }
    }

    /**
     * <p>get data</p>
     */
    @Override
    public void loadData() {
        UserApi retailerPjpApi = ApiClientFactory.createApi(context).create(UserApi.class);
        final Call<CountFieldOperativesResponse> call = retailerPjpApi.countFieldOperatives();
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<CountFieldOperativesResponse>(context) {
            @Override
            public void onError(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
                }
            }

            /**
             * <p>on network connection success</p>
             *
             * @param response {@link Response}
             */
            @Override
            public void onSuccess(Response<CountFieldOperativesResponse> response) {
                hideProgress();
                // handler response
                handleResponse(response.body());
            }
        });
    }
}

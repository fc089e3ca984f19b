/*
 * Asks the server to close a primary order by id and reports the outcome to the listener under
 * requestCode. delete enqueues the call. The success path validates the response and requires
 * non-null data, a failed check shows a dialog, and any failure yields an ErrorInfo event.
 */
package primaryorder;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.robiSfa.R;

import app.support.ApiClientFactory;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.api.PrimaryOrderApi;

import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;

import app.util2.UiHelper;

public class PrimaryOrderDeletePresenter extends BasePresenter {
    public static Integer requestCode = PrimaryOrderDeletePresenter.class.getName().hashCode();

    public PrimaryOrderDeletePresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void delete(Long id) {
        Retrofit apiClient = ApiClientFactory.createApi(context);
        PrimaryOrderApi api = apiClient.create(PrimaryOrderApi.class);
        // The id goes straight to the close endpoint with no local check.
        Call<BaseAddResponse> apiCall = api.closePrimaryOrder(id);

        showProgress();
        extractEndpoint(apiCall);

        apiCall.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                BaseAddResponse addResponse = response.body();
                handleDeleteResponse(addResponse);
            }

            @Override
            public void onError(Throwable t) {
                hideProgress();
                // Transport errors notify the listener without showing a dialog.
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
                }
            }
        });
    }

    private void handleDeleteResponse(BaseAddResponse response) {
        try {
            // 01. validate initial response
            validateResponse(response);
            // 02. validate response data
            BaseAddResponseData data = response.getData();
            // The data object must exist even though nothing in it is inspected.
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }

            if (listener != null) {
                // The whole response, not only its data, is delivered, so listeners receive a
                // BaseAddResponse.
                listener.onResult(new ResultEvent(response, requestCode));
            }

        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }
        }
    }
}

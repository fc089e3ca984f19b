/*
 * Fetches one order's details by id. loadDetails enqueues the request, and handleDetails passes
 * the reply's DTO to the listener in a ResultEvent tagged resultTag. If validation or handling
 * throws, the listener gets an ErrorInfo after an error dialog.
 */
package app.quadero;

import android.content.Context;

import com.dalveno.generic.response.akijPlastics.FenroBexDetailsResponse;
import com.dalveno.robiSfa.R;

import app.support.ApiClientFactory;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.fenrobex.FenroBexApi;
import app.util2.UiHelper;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

/**
 * Load secondary order details from API
 */

public class FenroBexDetails extends BasePresenter {
    public static Integer resultTag =  FenroBexDetails.class.getName().hashCode();

    public FenroBexDetails(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Only the response as a whole is validated. Whatever getDto returns, null included, is what
     * the listener receives as the result.
     */
    private void handleDetails(FenroBexDetailsResponse response) {
        try {
            validateMicroServiceResponse(response);
            if (listener != null) listener.onResult(new ResultEvent(response.getDto(), resultTag));
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), resultTag));
        }
    }


    public void loadDetails(final Long id) {
        // A null id is ignored: no progress indicator, no request and no event.
        if(id == null) return;
        Retrofit client = ApiClientFactory.createDefaultApi(context);
        FenroBexApi service = client.create(FenroBexApi.class);

        final Call<FenroBexDetailsResponse> call = service.getFenroBexDetails(id);
        showProgress();
        extractEndpoint(call);
        // Both callbacks hide progress first. A failed call reports ErrorInfo without showing this
        // class's dialog.
        call.enqueue(new ApiCallback<FenroBexDetailsResponse>(context) {

            @Override
            public void onError(Throwable t) {
                hideProgress();
                if (listener != null)
                    listener.onResult(new ResultEvent(new ErrorInfo(), resultTag));
            }

            @Override
            public void onSuccess(Response<FenroBexDetailsResponse> response) {
                hideProgress();
                handleDetails(response.body());
            }
        });
    }
}

/*
 * Loads orders matching a request DTO. loadList enqueues the query, and handleList validates the
 * reply before passing it on. The listener receives the whole response data object, not just its
 * list, in a ResultEvent tagged resultTag, or an ErrorInfo on failure.
 */
package app.quadero;

import android.content.Context;

import com.dalveno.generic.dto.akijPlastics.FenroBexListRequestDto;
import com.dalveno.generic.response.akijPlastics.FenroBexListResponse;
import com.dalveno.generic.response.akijPlastics.FenroBexListResponseData;
import com.dalveno.robiSfa.R;

import app.support.ApiClientFactory;
import app.exception.EmptyResponseException;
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
 * Load secondary order list from API
 */

public class FenroBexList extends BasePresenter {
    public static Integer resultTag = FenroBexList.class.getName().hashCode();

    public FenroBexList(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * A missing data object and a missing list both throw EmptyResponseException labelled "Data",
     * so they show the same message. An empty but non-null list passes and is delivered as a
     * normal result.
     */
    private void handleList(FenroBexListResponse response) {
        try {
            validateMicroServiceResponse(response);
            // validate and extract list from API response
            FenroBexListResponseData data = response.getData();
            if (data == null) throw new EmptyResponseException(errorMessage, "Data");
            if (data.getList() == null) throw new EmptyResponseException(errorMessage, "Data");

            if (listener != null) listener.onResult(new ResultEvent(data, resultTag));
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), resultTag));
        }
    }


    public void loadList(FenroBexListRequestDto requestDto) {
        // A null request returns without a call or an event, so nothing reaches the listener.
        if(requestDto == null) return;
        // create api service
        Retrofit client = ApiClientFactory.createDefaultApi(context);
        FenroBexApi service = client.create(FenroBexApi.class);

        final Call<FenroBexListResponse> call = service.getFenroBexList(requestDto);
        // call the service
        showProgress();
        extractEndpoint(call);
        // Both paths hide progress first. A null body ends in the error path, because either
        // validation throws or the getData call on null does.
        call.enqueue(new ApiCallback<FenroBexListResponse>(context) {

            @Override
            public void onError(Throwable t) {
                hideProgress();
                if (listener != null)
                    listener.onResult(new ResultEvent(new ErrorInfo(), resultTag));
            }

            @Override
            public void onSuccess(Response<FenroBexListResponse> response) {
                hideProgress();
                handleList(response.body());
            }
        });
    }
}

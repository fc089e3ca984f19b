/*
 * Loads the active site owner types and reports the list to the listener as a ResultEvent tagged
 * with TAG. loadData enqueues a call with no parameters, shows progress first and hides it in both
 * callbacks. onListResponse validates the reply and forwards the list. Any failure ends in a blank
 * ErrorInfo event, with an error dialog only for failures found in the response.
 */
package app.siteowner;

import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.api.SiteOwnerTypeApi;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import android.content.Context;

import com.dalveno.generic.dto.microservice.ProjectOwnerTypeDto;
import com.dalveno.generic.response.SiteOwnerTypeListResponse;
import com.dalveno.generic.response.SiteOwnerTypeListResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

public class SiteOwnerTypePresenter extends BasePresenter {
    public static Integer TAG = SiteOwnerTypePresenter.class.getName().hashCode();

    public SiteOwnerTypePresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Null data and null content both throw EmptyResponseException, each with its own label, and
     * end in a dialog plus an ErrorInfo event. An empty list is forwarded as a result.
     */
    private void onListResponse(SiteOwnerTypeListResponse response) {
        try {
            validateMicroServiceResponse(response);
            SiteOwnerTypeListResponseData responseData = response.getData();
            if (responseData == null) throw new EmptyResponseException(errorMessage, "Data");
            List<ProjectOwnerTypeDto> list = responseData.getContent();
            if (list == null) throw new EmptyResponseException(errorMessage, "List");
            //  send back the results
            if (listener != null) {
                ResultEvent event = new ResultEvent(list, TAG);
                listener.onResult(event);
            }
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                ResultEvent event = new ResultEvent(new ErrorInfo(), TAG);
                listener.onResult(event);
            }
        }
    }

    @Override
    public void loadData() {
        Retrofit apiClient = ApiClientFactory.createDefaultApi(context);
        // The request carries no filter or body; the endpoint decides which types count as active.
        Call<SiteOwnerTypeListResponse> call = apiClient.create(SiteOwnerTypeApi.class).listActiveSiteOwnerTypes();
        showProgress();
        extractEndpoint(call);
        call.enqueue(
                new ApiCallback<SiteOwnerTypeListResponse>(context) {
                    @Override
                    public void onError(Throwable ex) {
                        hideProgress();
                        if (listener != null) {
                            ResultEvent event = new ResultEvent(new ErrorInfo(), TAG);
                            listener.onResult(event);
                        }
                    }

                    @Override
                    public void onSuccess(Response<SiteOwnerTypeListResponse> responseObject) {
                        hideProgress();
                        SiteOwnerTypeListResponse response = responseObject.body();
                        onListResponse(response);
                    }
                }
        );
    }
}

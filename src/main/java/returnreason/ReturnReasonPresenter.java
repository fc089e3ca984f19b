/*
 * Fetches active return reasons, for either distributors or customers, and delivers the list to a
 * ResultListener. loadReturnReasons picks the endpoint, shows progress and enqueues the call. The
 * callback hides progress and sends either an error event or the body to handleResponse. That
 * method validates the response, rejects a missing data object or a missing list, and forwards the
 * list tagged with requestCode.
 */
package returnreason;

import android.content.Context;

import app.api.ReturnReasonApi;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.dto.ReturnReasonDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ReturnReasonListResponse;
import com.dalveno.generic.response.ReturnReasonListResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

/**
 * Presenter handles all
 * the business logic for Return Reason related activities
 */
public class ReturnReasonPresenter extends BasePresenter {

    /**
     * Hash of the class name, which lets a shared listener tell return reason results apart from
     * other presenters' events.
     */
    public static Integer requestCode = ReturnReasonPresenter.class.getName().hashCode();

    public ReturnReasonPresenter(Context context, ResultListener listener){
        super(context, listener);
    }

    /**
     * A null data object or null list raises EmptyResponseException with the inherited
     * errorMessage and a label naming what was missing. An empty list is not null, so it is
     * delivered normally. Every failure shows a dialog and sends an ErrorInfo event.
     */
    private void handleResponse(ReturnReasonListResponse response) {
        try {
            // check for the response
            validateResponse(response);

            // check for the data in the response
            ReturnReasonListResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }

            // check for the data content in the response
            List<ReturnReasonDTO> content = data.getContent();
            if (content == null) {
                throw new EmptyResponseException(errorMessage, "List");
            }

            // return the data back to the listener
            if (listener != null) {
                listener.onResult(new ResultEvent(content, requestCode));
            }

        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            // finish with error
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }
        }

    }

    /**
     * Load return reasons
     * @param distributor true, if distributor return reason; false, if customer return reason
     */
    public void loadReturnReasons(boolean distributor) {
        Retrofit apiClient = ApiClientFactory.createApi(context);
        // Only active reasons are requested. The same criteria object is used for both endpoints.
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        ReturnReasonApi api = apiClient.create(ReturnReasonApi.class);
        Call<ReturnReasonListResponse> apiCall;
        // For example, loadReturnReasons(true) calls listDistributorReturnReasons and
        // loadReturnReasons(false) calls listCustomerReturnReasons. Both share the same callback
        // and requestCode, so a listener cannot tell from the event which kind was loaded.
        if(distributor){
            apiCall = api.listDistributorReturnReasons(criteria);
        }else{
            apiCall = api.listCustomerReturnReasons(criteria);
        }
        showProgress();
        extractEndpoint(apiCall);
        apiCall.enqueue(new ApiCallback<ReturnReasonListResponse>(context) {
            @Override
            public void onError(Throwable e) {
                // Progress is hidden first on both paths, so the indicator does not stay up after
                // a failure or a response.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<ReturnReasonListResponse> response) {
                hideProgress();
                ReturnReasonListResponse body = response.body();
                handleResponse(body);
            }
        });
    }
}

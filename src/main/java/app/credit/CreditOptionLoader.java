/*
 * Fetches the active credit options from the server and hands the list to a ResultListener.
 * execute builds a search criteria with active set to true, creates a Retrofit call, shows
 * progress and enqueues the call. The callback hides progress and then either reports an ErrorInfo
 * or passes the body to handleResponse. handleResponse unwraps the data and its content and emits
 * the list; if anything fails, it shows an error dialog and emits an ErrorInfo.
 */
package app.credit;

import android.content.Context;

import app.api.CreditOptionService;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.dto.CreditOptionDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CreditOptionListResponse;
import com.dalveno.generic.response.CreditOptionListResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

public class CreditOptionLoader extends BasePresenter {
    /**
     * Every ResultEvent this loader sends carries this tag, which is the hash code of the class's
     * full name, so a listener can compare an event's tag with CreditOptionLoader.classTag.
     */
    public static Integer classTag = CreditOptionLoader.class.getName().hashCode();
    public CreditOptionLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Any exception raised during these checks, including one caused by a null body, is caught and
     * becomes an error dialog plus an ErrorInfo event, so the listener gets one event in either
     * case. An empty but non-null list counts as success.
     */
    private void handleResponse(CreditOptionListResponse response) {
        try {
            validateResponse(response);
            CreditOptionListResponseData data = response.getData();
            if (data == null)
                throw new EmptyResponseException(errorMessage, "Data");
            List<CreditOptionDTO> creditOptions = data.getContent();
            if (creditOptions == null)
                throw new EmptyResponseException(errorMessage, "List");
            if (listener != null) listener.onResult(new ResultEvent(creditOptions, classTag));
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if(listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), classTag));
        }
    }

    @Override
    public void execute() {
        Retrofit apiClient = ApiClientFactory.createApi(context);
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        searchCriteriaDTO.setActive(true);
        // A new Call is built on each execute because a Retrofit Call can be enqueued only once,
        // so execute can be run again.
        Call<CreditOptionListResponse> apiCall = apiClient.create(CreditOptionService.class)
                .listCreditOptions(searchCriteriaDTO);
        showProgress();
        extractEndpoint(apiCall);
        apiCall.enqueue(new ApiCallback<CreditOptionListResponse>(context) {
            @Override
            public void onError(Throwable exception) {
                hideProgress();
                if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), classTag));
            }

            @Override
            public void onSuccess(Response<CreditOptionListResponse> apiResponse) {
                hideProgress();
                handleResponse(apiResponse.body());
            }
        });
    }
}

/*
 * Fetches active expense subtypes for one expense type id and hands the list to a ResultListener.
 * The caller sets the id with setExpenseTypeId and then calls execute. execute puts that id, and
 * active set to true, into a search criteria, shows progress and enqueues a Retrofit call. The
 * callback hides progress, then either reports an ErrorInfo or passes the body to handleResponse.
 * handleResponse unwraps the data and its content and emits the list; on any failure it shows an
 * error dialog and emits an ErrorInfo.
 */
package app.expense;

import android.content.Context;

import app.api.ExpenseSubTypeApi;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.dto.ExpenseSubTypeDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ExpenseSubTypeListResponse;
import com.dalveno.generic.response.ExpenseSubTypeListResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

public class ExpenseSubTypeLoader extends BasePresenter {
    public static Integer classTag = ExpenseSubTypeLoader.class.getName().hashCode();
    /**
     * Null until setExpenseTypeId runs. execute reads the id when it builds the criteria, so
     * setting a new id after execute does not change a request that is already enqueued.
     */
    private Long expenseTypeId;
    public ExpenseSubTypeLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Every failure lands in the catch, a null body or a null data or content object included. The
     * listener therefore gets one event per response: the list on success or an ErrorInfo
     * otherwise.
     */
    private void handleResponse(ExpenseSubTypeListResponse response) {
        try {
            validateResponse(response);
            ExpenseSubTypeListResponseData data = response.getData();
            if (data == null)
                throw new EmptyResponseException(errorMessage, "Data");
            List<ExpenseSubTypeDTO> subTypes = data.getContent();
            if (subTypes == null)
                throw new EmptyResponseException(errorMessage, "List");
            if (listener != null) listener.onResult(new ResultEvent(subTypes, classTag));
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if(listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), classTag));
        }
    }

    public void setExpenseTypeId(Long expenseTypeId) {
        this.expenseTypeId = expenseTypeId;
    }

    @Override
    public void execute() {
        Retrofit apiClient = ApiClientFactory.createApi(context);
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        searchCriteriaDTO.setActive(true);
        searchCriteriaDTO.setExpenseTypeId(expenseTypeId);
        Call<ExpenseSubTypeListResponse> apiCall = apiClient.create(ExpenseSubTypeApi.class)
                .listExpenseSubTypes(searchCriteriaDTO);
        showProgress();
        extractEndpoint(apiCall);
        // enqueue runs the request asynchronously, so execute returns before any event arrives.
        // Both callbacks call hideProgress before they notify the listener, which balances the
        // showProgress call above.
        apiCall.enqueue(new ApiCallback<ExpenseSubTypeListResponse>(context) {
            @Override
            public void onError(Throwable exception) {
                hideProgress();
                if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), classTag));
            }

            @Override
            public void onSuccess(Response<ExpenseSubTypeListResponse> apiResponse) {
                hideProgress();
                handleResponse(apiResponse.body());
            }
        });
    }
}

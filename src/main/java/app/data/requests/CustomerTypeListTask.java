/*
 * Downloads the active customer types through CustomerTypeApi.listCustomerTypes and passes the
 * list to the listener. A SearchCriteriaDTO with active set to true is the only filter sent. When
 * the response holds data and a non-null list, the task records in AppPrefs that the types are
 * synced, then sends the list under requestCode. The flag is set before the listener runs, so code
 * reacting to the event already sees it. Failures show a dialog and send ErrorInfo, except network
 * errors, which send ErrorInfo only.
 */
package app.data.requests;

import android.content.Context;

import com.dalveno.generic.dto.CustomerTypeDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CustomerTypeListResponse;
import com.dalveno.generic.response.CustomerTypeListResponseData;
import com.dalveno.robiSfa.R;

import app.api.CustomerTypeApi;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.support.AppPrefs;
import app.util2.UiHelper;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

public class CustomerTypeListTask extends BasePresenter {

    public static Integer requestCode = CustomerTypeListTask.class.getName().hashCode();

    public CustomerTypeListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    @Override
    public void execute() {
        Retrofit api = ApiClientFactory.createApi(context);
        // Built fresh on each execute, so no criteria carry over between runs.
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        searchCriteriaDTO.setActive(true);
        Call<CustomerTypeListResponse> apiCall = api.create(CustomerTypeApi.class).listCustomerTypes(searchCriteriaDTO);
        showProgress();
        extractEndpoint(apiCall);
        apiCall.enqueue(new ApiCallback<CustomerTypeListResponse>(context) {
            @Override
            public void onSuccess(Response<CustomerTypeListResponse> response) {
                hideProgress();
                handleTypeListResponse(response.body());
            }

            @Override
            public void onError(Throwable ex1) {
                hideProgress();
                ErrorInfo errorInfo = new ErrorInfo();
                if (listener != null) {
                    listener.onResult(new ResultEvent(errorInfo, requestCode));
                }
            }
        });
    }

    private void handleTypeListResponse(CustomerTypeListResponse remoteResponse) {
        try {
            validateResponse(remoteResponse);
            CustomerTypeListResponseData responseData = remoteResponse.getData();
            if (responseData == null) throw new EmptyResponseException(errorMessage, "Data");
            List<CustomerTypeDTO> typeList = responseData.getContent();
            // This uses the single-argument EmptyResponseException constructor, so the text
            // differs from the errorMessage-based checks above.
            if(typeList == null) throw new EmptyResponseException("Customer Type List");
            // The application context is used so the flag is written independently of the calling
            // component. An empty list still sets the flag to true, because only null is rejected.
            AppPrefs.setCustomerTypeSynced(context.getApplicationContext(), true);
            // Success
            if (listener != null) {
                // The payload is the raw List<CustomerTypeDTO>, not the response wrapper.
                listener.onResult(new ResultEvent(typeList, requestCode));
            }

        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            ErrorInfo errorInfo = new ErrorInfo();
            if (listener != null) {
                listener.onResult(new ResultEvent(errorInfo, requestCode));
            }
        }
    }

}

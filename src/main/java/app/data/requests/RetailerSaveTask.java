/*
 * Creates a retailer through CustomerApi.addRetailer using the default client factory and reports
 * the new id to the listener under requestCode. saveRetailer builds and enqueues the call in one
 * step. The response is checked with validateMicroServiceResponse and must contain data with a
 * non-null id. Unpacking failures show an error dialog and send ErrorInfo; network errors send
 * ErrorInfo alone.
 */
package app.data.requests;

import android.content.Context;

import com.dalveno.generic.dto.microservice.RetailerDto;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.BaseMicroServiceAddResponseData;
import com.dalveno.robiSfa.R;

import app.api.CustomerApi;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RetailerSaveTask extends BasePresenter {

    public static Integer requestCode = RetailerSaveTask.class.getName().hashCode();

    public RetailerSaveTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void saveRetailer(RetailerDto retailerDto) {
        // A null retailer is ignored without any event, unlike CustomerSaveTask, which substitutes
        // an empty object.
        if (retailerDto == null) return;
        Retrofit api = ApiClientFactory.createDefaultApi(context);
        Call<BaseMicroServiceAddResponse> apiCall = api.create(CustomerApi.class).addRetailer(retailerDto);
        showProgress();
        extractEndpoint(apiCall);
        apiCall.enqueue(new ApiCallback<BaseMicroServiceAddResponse>(context) {
            @Override
            public void onSuccess(Response<BaseMicroServiceAddResponse> response) {
                hideProgress();
                // A null body is handled by the catch in handleAddResponse, which ends in the
                // error path.
                handleAddResponse(response.body());
            }

            @Override
            public void onError(Throwable ex) {
                hideProgress();
                ErrorInfo errorInfo = new ErrorInfo();
                if (listener != null) {
                    listener.onResult(new ResultEvent(errorInfo, requestCode));
                }
            }
        });
    }

    private void handleAddResponse(BaseMicroServiceAddResponse remoteResponse) {
        try {
            validateMicroServiceResponse(remoteResponse);
            BaseMicroServiceAddResponseData responseData = remoteResponse.getData();
            if (responseData == null) throw new EmptyResponseException(errorMessage, "Data");
            // The id is read from the microservice data type, BaseMicroServiceAddResponseData,
            // rather than BaseAddResponseData.
            Long id = responseData.getId();
            if (id == null) throw new EmptyResponseException(errorMessage, "Details");
            // Success
            if (listener != null) {
                // A success event therefore always carries a non-null Long id.
                listener.onResult(new ResultEvent(id, requestCode));
            }

        } catch (Exception ex) {
            // The dialog is shown before the listener is told, and it appears even when no
            // listener is set.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            ErrorInfo errorInfo = new ErrorInfo();
            if (listener != null) {
                listener.onResult(new ResultEvent(errorInfo, requestCode));
            }
        }
    }

}

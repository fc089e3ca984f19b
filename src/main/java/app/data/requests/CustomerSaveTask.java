/*
 * Posts a customer through CustomerApi.updateCustomerImage and reports the id the server returns.
 * addCustomer both builds and enqueues the call, so there is no separate execute step. The
 * response must pass validateResponse and contain data with a non-null id; that id is sent to the
 * listener under requestCode. Any failure while unpacking shows an error dialog and sends
 * ErrorInfo. A network error sends ErrorInfo only.
 */
package app.data.requests;

import android.content.Context;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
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

public class CustomerSaveTask extends BasePresenter {

    public static Integer requestCode = CustomerSaveTask.class.getName().hashCode();

    public CustomerSaveTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void addCustomer(CustomerDTO customer) {
        Retrofit api = ApiClientFactory.createApi(context);
        // A null argument is replaced by an empty CustomerDTO, so a request is always sent;
        // RetailerSaveTask returns early instead.
        if (customer == null) customer = new CustomerDTO();
        Call<BaseAddResponse> apiCall = api.create(CustomerApi.class).updateCustomerImage(customer);
        showProgress();
        extractEndpoint(apiCall);
        apiCall.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                // The body is handed over even when it is null, and the handler's catch turns that
                // into the error path.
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

    private void handleAddResponse(BaseAddResponse remoteResponse) {
        try {
            validateResponse(remoteResponse);
            BaseAddResponseData responseData = remoteResponse.getData();
            if (responseData == null) throw new EmptyResponseException(errorMessage, "Data");
            Long id = responseData.getId();
            // A missing id counts as a failure even when data is present, so a success event
            // always carries a non-null Long.
            if (id == null) throw new EmptyResponseException(errorMessage, "Details");
            // Success
            if (listener != null) {
                listener.onResult(new ResultEvent(id, requestCode));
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

/*
 * Sends one customer to the server through CustomerApi.editCustomer and reports the outcome to a
 * ResultListener as a ResultEvent tagged with requestCode. The caller sets the customer and then
 * calls execute, and the call runs asynchronously. A response counts as a success only when it
 * passes validateResponse and carries data with a non-null id; that id becomes the event payload,
 * and every other outcome yields an ErrorInfo payload.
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

public class CustomerAddTask extends BasePresenter {

    /**
     * Derived from the class name's String hashCode, so it is the same on every run and lets a
     * listener shared by several tasks tell which one produced an event.
     */
    public static Integer requestCode = CustomerAddTask.class.getName().hashCode();
    /**
     * Read by execute when the call is built, so setCustomer must be called first.
     */
    private CustomerDTO customer;

    public CustomerAddTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void setCustomer(CustomerDTO customer) {
        this.customer = customer;
    }

    @Override
    public void execute() {
        Retrofit api = ApiClientFactory.createApi(context);
        Call<BaseAddResponse> apiCall = api.create(CustomerApi.class).editCustomer(customer);
        showProgress();
        extractEndpoint(apiCall);
        // Progress is shown before enqueueing, and both callback paths hide it first, so the
        // indicator ends with the request.
        apiCall.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                handleAddResponse(response.body());
            }

            @Override
            public void onError(Throwable ex) {
                // A network failure sends ErrorInfo without a dialog, unlike a failure found while
                // reading the response.
                hideProgress();
                ErrorInfo errorInfo = new ErrorInfo();
                if (listener != null) {
                    listener.onResult(new ResultEvent(errorInfo, requestCode));
                }
            }
        });
    }

    private void handleAddResponse(BaseAddResponse remoteResponse) {
        // A null body also lands in the catch: either validateResponse rejects it or getData
        // throws.
        try {
            validateResponse(remoteResponse);
            BaseAddResponseData responseData = remoteResponse.getData();
            if (responseData == null) throw new EmptyResponseException(errorMessage, "Data");
            Long id = responseData.getId();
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

/*
 * Submits an engagement to be added and delivers the id the server assigns. saveEngagement first
 * trims the distributor, customer and user of the engagement down to objects holding only their
 * id, then posts it asynchronously behind a progress indicator. The callback reports a failure as
 * an ErrorInfo carrying the throwable's message, or passes the body to onSaved. onSaved checks the
 * reply and delivers the new id; a failed check shows an error dialog and reports a plain
 * ErrorInfo.
 */
package app.engagement3;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.robiSfa.R;

import app.support.ApiClientFactory;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.network.ErrorInfo;
import app.network.ResultListener;
import app.network.ResultEvent;
import app.network.ApiCallback;
import app.network.BasePresenter;

import app.api.CustomerEngagementApi;

import app.util2.UiHelper;

public class EngagementSaveTask extends BasePresenter {
    public static Integer taskId = EngagementSaveTask.class.getName().hashCode();

    public EngagementSaveTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void onSaved(BaseAddResponse response) {
        try {
            validateResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage,"Data");
            }
            // The id comes from the reply, and a reply without one is treated as a failure even if
            // validation passed.
            Long engagementId = data.getId();
            if (engagementId == null) {
                throw new EmptyResponseException(errorMessage,"Details");
            }
            if (listener != null) {
                listener.onResult(new ResultEvent(engagementId, taskId));
            }
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if(listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), taskId));
            }
        }
    }

    public void saveEngagement(EngagementDTO engagement){
        // A null engagement is ignored with no event and no progress indicator.
        if(engagement == null){
            return;
        }
        // Referenced entities are sent with their id only
        if(engagement.getDistributor() != null) {
            // The caller's engagement is modified in place: after these blocks its distributor,
            // customer and user are fresh objects holding only the id, so the other fields of the
            // originals are no longer reachable through it.
            DistributorDTO distributor = new DistributorDTO();
            distributor.setId(engagement.getDistributor().getId());
            engagement.setDistributor(distributor);
        }
        if(engagement.getCustomer() != null) {
            CustomerDTO customer = new CustomerDTO();
            customer.setId(engagement.getCustomer().getId());
            engagement.setCustomer(customer);
        }
        if(engagement.getUser() != null) {
            UserDTO user = new UserDTO();
            user.setId(engagement.getUser().getId());
            engagement.setUser(user);
        }

        Retrofit apiClient = ApiClientFactory.createApi(context);
        CustomerEngagementApi customerEngagementApi = apiClient.create(CustomerEngagementApi.class);
        Call<BaseAddResponse> apiCall = customerEngagementApi.addCustomerEngagement(engagement);
        showProgress();
        extractEndpoint(apiCall);

        apiCall.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onError(Throwable t) {
                hideProgress();
                ErrorInfo errorInfo = new ErrorInfo();
                // Unlike the failures raised while checking the reply in onSaved, a transport
                // failure keeps the throwable's message in the ErrorInfo for the listener to use.
                errorInfo.setMessage(t.getMessage());
                if(listener != null){
                    listener.onResult(new ResultEvent(errorInfo,taskId));
                }
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();

                BaseAddResponse body = response.body();
                onSaved(body);
            }
        });
    }
}

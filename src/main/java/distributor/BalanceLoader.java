/*
 * Fetches the balance of one distributor and hands the result to a ResultListener. loadBalance
 * builds the API call, shows progress and enqueues the call. The callback hides progress and then
 * either reports an ErrorInfo or passes the body to handleBalanceResponse. That method checks the
 * body and delivers the balance data object. Every event carries requestTag, so a listener shared
 * by several loaders can tell which one answered.
 */
package distributor;

import app.api.DistributorApi;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;
import android.content.Context;
import com.dalveno.generic.response.DistributorBalanceResponse;
import com.dalveno.generic.response.DistributorBalanceResponseData;
import com.dalveno.robiSfa.R;
import retrofit2.Call;
import retrofit2.Response;

public class BalanceLoader extends BasePresenter {

    /**
     * Hash of this class's fully qualified name, computed once when the class loads and attached
     * to every success and error event this loader sends.
     */
    public static Integer requestTag = BalanceLoader.class.getName().hashCode();

    public BalanceLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Any exception here ends in the catch block: a failed validation, a missing data block, or a
     * null body reaching getData if the validator lets it through. The error dialog with the
     * exception message is shown first, then the listener gets an ErrorInfo event.
     */
    private void handleBalanceResponse(DistributorBalanceResponse body) {
        try {
            this.validateMicroServiceResponse(body);
            DistributorBalanceResponseData data = body.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            if (listener != null) {
                listener.onResult(new ResultEvent(data, requestTag));
            }
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
            }
        }
    }


    /**
     * A null id returns before progress is shown or a call is made, so the listener receives no
     * event at all for that request.
     */
    public void loadBalance(Long distributorId) {
        if (distributorId == null) {
            return;
        }
        DistributorApi api = ApiClientFactory.createDefaultApi(context).create(DistributorApi.class);
        Call<DistributorBalanceResponse> call = api.getDistributorBalance(distributorId);
        showProgress();
        extractEndpoint(call);
        // Both callback paths call hideProgress before notifying, which pairs it with the
        // showProgress call above.
        call.enqueue(new ApiCallback<DistributorBalanceResponse>(context) {
            @Override
            public void onError(Throwable t) {
                hideProgress();
                if(listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
                }
            }

            @Override
            public void onSuccess(Response<DistributorBalanceResponse> response) {
                hideProgress();
                handleBalanceResponse(response.body());
            }
        });
    }
}

/*
 * Requests the retailer asset information list from the asset service and reports it to the
 * listener. execute shows progress and enqueues the call. Both callbacks hide progress first, then
 * either pass the body to handleResponse or report an ErrorInfo, always tagged with requestId.
 */
package app.asset2;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.response.CustomerAssetInfoListResponse;
import com.dalveno.generic.response.CustomerAssetInfoListResponseData;
import com.dalveno.robiSfa.R;

import app.support.ApiClientFactory;

import retrofit2.Call;
import retrofit2.Response;

import app.api.AssetApi;

import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultListener;
import app.network.ResultEvent;

import app.util2.UiHelper;

public class CustomerAssetInfoTask extends BasePresenter {
    /**
     * Hash of the class name that lets a listener shared by several tasks recognise results from
     * this one.
     */
    public static Integer requestId = CustomerAssetInfoTask.class.getName().hashCode();

    public CustomerAssetInfoTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(CustomerAssetInfoListResponse response) {
        try {
            validateMicroServiceResponse(response);
            CustomerAssetInfoListResponseData data = response.getData();
            if (data == null) throw new EmptyResponseException(errorMessage, "Data");
            // The list from data.getList is forwarded as it is; only a missing data object is
            // treated as an error.
            if (listener != null) listener.onResult(new ResultEvent(data.getList(), requestId));
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
        }
    }


    @Override
    public void execute() {
        // The request takes no parameters, so repeated executions send the same request.
        AssetApi api = ApiClientFactory.createDefaultApi(context).create(AssetApi.class);
        Call<CustomerAssetInfoListResponse> call = api.listRetailerAssets();
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<CustomerAssetInfoListResponse>(context) {
            @Override
            public void onError(Throwable error) {
                hideProgress();
                if (listener != null)
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
            }

            @Override
            public void onSuccess(Response<CustomerAssetInfoListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}

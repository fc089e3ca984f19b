/*
 * Loads the installed assets of one distributor, stores their count in the local customer store
 * and hands the list to the listener. loadAssets keeps the id in a field and enqueues the request.
 * The callback hides progress and passes the body to handleResponse, which reports the list or an
 * ErrorInfo, each tagged with requestId.
 */
package app.asset2;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.AssetListDTO;
import com.dalveno.generic.response.AssetListResponse;
import com.dalveno.generic.response.AssetListResponseData;
import com.dalveno.robiSfa.R;

import app.support.ApiClientFactory;

import retrofit2.Call;
import retrofit2.Response;

import app.api.AssetApi;

import java.util.List;

import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultListener;
import app.network.ResultEvent;

import app.permission.AssetStatus;

import app.dao.CustomerDao;

import app.util2.UiHelper;
import app.util2.AppUtils;

public class AssetListTask extends BasePresenter {
    /**
     * Hash of the class name, carried by every ResultEvent here so a listener shared by several
     * tasks can tell them apart.
     */
    public static Integer requestId = AssetListTask.class.getName().hashCode();
    private long distributorId;

    public AssetListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(AssetListResponse response) {
        try {
            validateMicroServiceResponse(response);
            AssetListResponseData data = response.getData();
            if (data == null) throw new EmptyResponseException(errorMessage, "Data");
            List<AssetListDTO> list = data.getList();
            new CustomerDao(context).updateAssetCountById(distributorId, AppUtils.sizeOf(list));
            if (listener != null) listener.onResult(new ResultEvent(list, requestId));
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
        }
    }


    public void loadAssets(Long distributorId) {
        // A null id returns before any progress or request, so the listener is never called.
        if (distributorId == null) return;
        this.distributorId = distributorId;
        AssetApi api = ApiClientFactory.createDefaultApi(context).create(AssetApi.class);
        Call<AssetListResponse> call = api.listAssets(AssetStatus.INSTALLED.toString(), distributorId);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<AssetListResponse>(context) {
            @Override
            public void onError(Throwable error) {
                hideProgress();
                if (listener != null)
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
            }

            @Override
            public void onSuccess(Response<AssetListResponse> response) {
                hideProgress();
                // Restores the id captured for this request, so if loadAssets ran again meanwhile,
                // the count is still written for the distributor this response belongs to.
                AssetListTask.this.distributorId = distributorId;
                handleResponse(response.body());
            }
        });
    }
}

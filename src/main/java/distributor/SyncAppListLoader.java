/*
 * Fetches the list of distributors to sync to the app and delivers it to a ResultListener. execute
 * builds the call, shows progress and enqueues it. The callback hides progress and then either
 * reports an ErrorInfo or passes the body to handleSyncResponse. There, a failed validation, a
 * missing data block or a missing list shows an error dialog and sends an ErrorInfo event.
 * Otherwise the list itself is sent, tagged with requestTag.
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
import com.dalveno.generic.dto.microservice.DistributorDto;
import com.dalveno.generic.response.DistributorSyncToAppListResponse;
import com.dalveno.generic.response.DistributorSyncToAppListResponseData;
import com.dalveno.robiSfa.R;
import retrofit2.Call;
import retrofit2.Response;
import java.util.List;

public class SyncAppListLoader extends BasePresenter {
    public static Integer requestTag = SyncAppListLoader.class.getName().hashCode();

    public SyncAppListLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * An empty list counts as success; only null data or a null list is treated as an error. The
     * dialog call comes before the listener is notified.
     */
    private void handleSyncResponse(DistributorSyncToAppListResponse body) {
        try {
            this.validateMicroServiceResponse(body);
            DistributorSyncToAppListResponseData data = body.getData();
            if (data == null) throw new EmptyResponseException(errorMessage, "Data");
            List<DistributorDto> list = data.getContent();
            if (list == null) throw new EmptyResponseException(errorMessage, "List");
            if (listener != null) listener.onResult(new ResultEvent(list, requestTag));
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null)
                listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
        }
    }

    @Override
    public void execute() {
        DistributorApi api = ApiClientFactory.createDefaultApi(context).create(DistributorApi.class);
        // The two zero arguments are sent to the endpoint unchanged; nothing in this loader varies
        // them.
        Call<DistributorSyncToAppListResponse> call = api.listSyncToAppDistributors(0, 0);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<DistributorSyncToAppListResponse>(context) {
            @Override
            public void onError(Throwable t) {
                // This override shows no dialog itself. A transport error therefore reaches the
                // listener only as an ErrorInfo event, unlike a bad response body.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
                }
            }

            @Override
            public void onSuccess(Response<DistributorSyncToAppListResponse> response) {
                hideProgress();
                handleSyncResponse(response.body());
            }
        });
    }

}

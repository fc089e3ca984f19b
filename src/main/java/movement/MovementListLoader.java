/*
 * Loads a list of movements for a caller-supplied request and delivers the content list to a
 * ResultListener. setRequest must run before execute, which sends the stored request, shows
 * progress and enqueues the call. The callback hides progress and then either reports an ErrorInfo
 * or hands the body to handleListResponse. That method validates the body and sends the list, or
 * shows an error dialog and sends an ErrorInfo tagged with requestTag.
 */
package movement;

import app.api.MovementApi;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;
import android.content.Context;
import com.dalveno.generic.dto.MovementListDto;
import com.dalveno.generic.dto.MovementListRequest;
import com.dalveno.generic.response.MovementListResponse;
import com.dalveno.generic.response.MovementListResponseData;
import com.dalveno.robiSfa.R;
import retrofit2.Call;
import retrofit2.Response;
import java.util.List;

public class MovementListLoader extends BasePresenter {
    public static Integer requestTag = MovementListLoader.class.getName().hashCode();

    /**
     * Kept between calls, so repeated execute calls reuse the same request until setRequest
     * replaces it. If it was never set, null is sent.
     */
    private MovementListRequest request;

    public MovementListLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleListResponse(MovementListResponse body) {
        try {
            validateMicroServiceResponse(body);
            MovementListResponseData data = body.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            // Unlike the distributor list loaders, the list is not null-checked. A null content
            // list is delivered to the listener as a null success payload, so listeners must
            // handle both null and empty.
            List<MovementListDto> list = data.getContent();
            if (listener != null) {
                listener.onResult(new ResultEvent(list, requestTag));
            }
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
            }
        }
    }

    public void setRequest(MovementListRequest request) {
        this.request = request;
    }

    @Override
    public void execute() {
        MovementApi api = ApiClientFactory.createDefaultApi(context).create(MovementApi.class);
        // The API client is built anew on every execute, with nothing cached between calls.
        Call<MovementListResponse> call = api.listMovements(request);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<MovementListResponse>(context) {
            @Override
            public void onError(Throwable t) {
                // Progress is hidden before the listener is told, in both callback paths.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
                }
            }

            @Override
            public void onSuccess(Response<MovementListResponse> response) {
                hideProgress();
                handleListResponse(response.body());
            }
        });
    }
}

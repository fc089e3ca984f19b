package user;

import android.content.Context;

import app.api.UserApi;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.microservice.SubordinateListDto;
import com.dalveno.generic.response.UserListResponse;
import com.dalveno.generic.response.UserListResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;

import java.util.List;

/**
 * <p>this class loads the subordinate user list</p>
 */
public class UserListPresenter extends BasePresenter {
    /**
     * Event tag derived from the class name, distinct from the other presenters' tags.
     */
    public static Integer requestId = UserListPresenter.class.getName().hashCode();

    /**
     * <p>constructor</p>
     *
     * @param context  {@link Context}
     * @param listener {@link ResultListener}
     */
    public UserListPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * <p>handle response</p>
     *
     * @param response {@link UserListResponse}
     */
    private void handleResponse(UserListResponse response) {
        try {
            // Uses validateMicroServiceResponse, as UserSelfDetailsPresenter does.
            validateMicroServiceResponse(response);
            UserListResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            List<SubordinateListDto> list = data.getContent();
            // Only a null list fails. An empty list is a valid result and reaches the listener.
            if (list == null) {
                throw new EmptyResponseException(errorMessage, "List");
            }
            if (listener != null) {
                listener.onResult(new ResultEvent(list, requestId));
            }
        } catch (Exception ex) {
            // Failures show a dialog and send an ErrorInfo event, so the listener can stop
            // waiting.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
            }
        }
    }

    /**
     * <p>get data</p>
     */
    @Override
    public void loadData() {
        UserApi retailerPjpApi = ApiClientFactory.createDefaultApi(context).create(UserApi.class);
        // The request carries a SearchCriteriaDTO with no criteria set.
        final Call<UserListResponse> call = retailerPjpApi.listSelfSubordinates(new SearchCriteriaDTO());
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<UserListResponse>(context) {
            @Override
            public void onError(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
                }
            }

            /**
             * <p>on network connection success</p>
             *
             * @param response {@link Response}
             */
            @Override
            public void onSuccess(Response<UserListResponse> response) {
                hideProgress();
                // handler response
                handleResponse(response.body());
            }
        });
    }
}

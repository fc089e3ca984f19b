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
import app.support.UserSession;
import app.util2.AppUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.UserUpdateProfilePictureResponse;
import com.dalveno.generic.response.UserUpdateProfilePictureResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Sets the profile picture from an image id, caches the returned URL and reports it to the
 * listener.
 */
public class ProfilePicturePresenter extends BasePresenter {
    public static Integer requestId = ProfilePicturePresenter.class.getName().hashCode();

    /**
     * <p>constructor</p>
     *
     * @param context  {@link Context}
     * @param listener {@link ResultListener}
     */
    public ProfilePicturePresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * <p>handle response</p>
     *
     * @param response {@link UserUpdateProfilePictureResponse}
     */
    private void handleResponse(UserUpdateProfilePictureResponse response) {
        try {
            validateResponse(response);
            UserUpdateProfilePictureResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            String imageUrl = data.getProfileImageUrl();
            // A numeric value is rejected as not being an image URL, e.g. "123".
            if (AppUtils.isBlankText(imageUrl)) {
                throw new EmptyResponseException(errorMessage, "Details");
            }
            // cache image url
            UserSession.setUserImageUrl(context, imageUrl);
            // The URL is cached in UserSession before the listener is told, so a listener reading
            // the session already sees the new value.
            if (listener != null) {
                listener.onResult(new ResultEvent(imageUrl, requestId));
            }
        } catch (Exception ex) {
            // Failures show a dialog and send an ErrorInfo event. The cached URL is left
            // unchanged.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
            }
        }
    }

    /**
     * <p>update the profile picture with the given image id</p>
     */
    public void loadProfilePicture(Long imageId) {
        UserApi retailerPjpApi = ApiClientFactory.createApi(context).create(UserApi.class);
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        // The image id travels in the id field of SearchCriteriaDTO. No other criteria are set.
        searchCriteriaDTO.setId(imageId);
        final Call<UserUpdateProfilePictureResponse> call = retailerPjpApi.updateProfilePicture(searchCriteriaDTO);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<UserUpdateProfilePictureResponse>(context) {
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
            public void onSuccess(Response<UserUpdateProfilePictureResponse> response) {
                hideProgress();
                // handler response
                handleResponse(response.body());
            }
        });
    }
}

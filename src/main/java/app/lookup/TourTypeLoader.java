/*
 * Loads the active tour types and hands them to a listener. loadData asks for types with the
 * active flag set, shows progress and handles the reply itself. A 401 triggers a silent token
 * refresh and a notice, and a usable reply goes to onTourTypesReceived. Any other reply has its
 * error body read as the same response type. onTourTypesReceived checks the response, data and
 * content, marks tour types as synced in the app preferences and then sends the list tagged with
 * requestTag. Errors at any stage show a message, and the listener is only ever called with a
 * list.
 */
package app.lookup;

import app.exception.EmptyResponseException;

import android.content.Context;

import app.api.TourTypeService;
import app.network.BasePresenter;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.network.TokenRefresher;

import app.support.ApiClientFactory;
import app.support.AppPrefs;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.TourTypeDTO;
import com.dalveno.generic.response.TourTypeListResponse;
import com.dalveno.generic.response.TourTypeListResponseData;
import com.dalveno.robiSfa.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

public class TourTypeLoader extends BasePresenter {

    /**
     * Class-name hash that tags this loader's events so a shared listener can tell them apart.
     */
    public static Integer requestTag = TourTypeLoader.class.getName().hashCode();

    public TourTypeLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void onTourTypesReceived(TourTypeListResponse response) {
        try {
            validateResponse(response);
            TourTypeListResponseData data = response.getData();
            if (data == null) throw new EmptyResponseException("Data");
            List<TourTypeDTO> list = data.getContent();
            if (list == null) throw new EmptyResponseException("Tour Type List");

            // Set only after all three checks pass, so a failed or empty reply leaves the synced
            // flag as this code found it.
            AppPrefs.setTourTypeSynced(context, true);
            if (listener != null) {
                listener.onResult(new ResultEvent(list, requestTag));
            }

        } catch (Exception e) {
            showMessage(R.string.dialog_title_error, e.getMessage());
        }
    }

    @Override
    public void loadData() {
        Retrofit apiClient = ApiClientFactory.createApi(context);
        TourTypeService service = apiClient.create(TourTypeService.class);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(Boolean.TRUE);
        Call<TourTypeListResponse> call = service.listTourTypes(searchCriteria);
        showProgress();
        call.enqueue(new Callback<TourTypeListResponse>() {
            @Override
            public void onResponse(Call<TourTypeListResponse> call, Response<TourTypeListResponse> response) {
                hideProgress();
                // Checked before the success test so an expired token is handled apart from other
                // failures; after the refresh the request is not repeated and the listener gets
                // nothing.
                if (response.code() == 401) {
                    // Unauthorized: refresh the token and tell the user
                    try {
                        TokenRefresher.refreshSilently(context);
                        // Runs only if the refresh did not throw; a refresh failure is printed and
                        // no dialog appears.
                        showDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (response.isSuccessful() || response.body() != null) {
                    onTourTypesReceived(response.body());
                } else {
                    // Parse the error body as a regular response
                    try {
                        // Jackson reads the body as the same response type, so its content goes
                        // through the same checks and error message as a normal reply. Unreadable
                        // text shows an error message; the listener is not told.
                        String responseTxt = response.errorBody().string();
                        ObjectMapper mapper = new ObjectMapper();
                        TourTypeListResponse responseObj = mapper.readValue(responseTxt, TourTypeListResponse.class);
                        onTourTypesReceived(responseObj);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showMessage(R.string.dialog_title_error, e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<TourTypeListResponse> call, Throwable t) {
                hideProgress();
                // Transport failures only show the throwable's message; no event goes to the
                // listener.
                showMessage(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

}

package app.lookup;

import app.exception.EmptyResponseException;

import android.content.Context;

import app.api.TourTypeService;
import app.network.BasePresenter;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.network.TokenRefresher;

import app.support.ApiClientFactory;
import support.EngagementPrefs;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.TourTypeDTO;
import com.dalveno.generic.response.TourTypeListResponse;
import com.dalveno.generic.response.TourTypeListResponseData;
import com.dalveno.robiSfa.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import dd.b_2;
import dd.d_2;
import dd.t_2;
import dd.u_2;

import java.util.List;

public class TourTypeLoader extends BasePresenter {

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

            // Marked as synced only once data and list are present, and before the listener is
            // told.
            EngagementPrefs.setTourTypeSynced(context, true);
            if (listener != null) {
                listener.onResult2(new ResultEvent(list, requestTag));
            }

        } catch (Exception e) {
            showMessage(R.string.dialog_title_error, e.getMessage());
        }
    }

    @Override
    public void loadData() {
        u_2 apiClient = ApiClientFactory.createApi(context);
        TourTypeService service = apiClient.b(TourTypeService.class);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        // Only active tour types are requested.
        searchCriteria.setActive(Boolean.TRUE);
        b_2<TourTypeListResponse> call = service.getTourTypes(searchCriteria);
        showProgress();
        call.m(new d_2<TourTypeListResponse>() {
            @Override
            public void a(b_2<TourTypeListResponse> call, t_2<TourTypeListResponse> response) {
                hideProgress();
                // The listener gets no event on this path and nothing is loaded. Errors from the
                // refresh are only printed.
                if (response.b() == 401) {
                    // Unauthorized: refresh the token and tell the user
                    try {
                        TokenRefresher.refreshSilently(context);
                        showDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (response.e() || response.a() != null) {
                    onTourTypesReceived(response.a());
                } else {
                    // Parse the error body as a regular response
                    try {
                        // Jackson reads the body as the same response type, so its content goes
                        // through the same checks and error message as a normal reply. Unreadable
                        // text is only printed, with no message and no listener event.
                        String responseTxt = response.d().z();
                        ObjectMapper mapper = new ObjectMapper();
                        TourTypeListResponse responseObj = mapper.readValue(responseTxt, TourTypeListResponse.class);
                        onTourTypesReceived(responseObj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void b(b_2<TourTypeListResponse> call, Throwable t) {
                hideProgress();
                // Unlike the success path, a failed call only shows the message; the listener is
                // not told.
                showMessage(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

}

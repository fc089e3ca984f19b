/*
 * Searches return-by-order records using a request built by the caller and delivers the resulting
 * list to the ResultListener under listTag. loadList shows progress and enqueues the call. The
 * ApiCallback hides progress and then either reports an ErrorInfo on transport failure or passes
 * the body to handleListResponse. That method validates the body and requires both a non-null data
 * block and a non-null list. On any exception it shows an error dialog and reports an ErrorInfo
 * under the same tag.
 */
package app.elronix;

import android.content.Context;

import app.api.AlviRoByOrderService;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.dto.alviRoByOrder.AlviRoByOrderListDTO;
import com.dalveno.generic.dto.alviRoByOrder.AlviRoByOrderListRequestDTO;
import com.dalveno.generic.response.AlviRoByOrderListResponse;
import com.dalveno.generic.response.AlviRoByOrderListResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

public  class AlviRoListPresenter extends BasePresenter {
    // Tag identifying results delivered by this presenter
    public static Integer listTag = AlviRoListPresenter.class.getName().hashCode();


    public AlviRoListPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * A null data block or list throws EmptyResponseException, labelled Data or Details
     * respectively. An empty list passes every check and reaches the listener as a normal result,
     * so callers must handle zero records themselves.
     */
    private void handleListResponse(AlviRoByOrderListResponse listResponse) {
        try {
            validateResponse(listResponse);
            AlviRoByOrderListResponseData data = listResponse.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }

            List<AlviRoByOrderListDTO> detailsDTO = data.getList();
            if (detailsDTO == null) {
                throw new EmptyResponseException(errorMessage, "Details");
            }

            if (listener != null) {
                listener.onResult(new ResultEvent(detailsDTO, listTag));
            }
        } catch (Exception ex) {
            // Both the dialog and the ErrorInfo event happen for every exception caught here,
            // including ones raised by validateResponse, so the listener is told of the failure
            // even after the user sees the message.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), listTag));
            }
        }
    }

    /**
     * requestDTO carries all filters and paging and is handed to the service unchanged; no
     * defaults are applied here, unlike presenters that build their own criteria.
     */
    public void loadList( AlviRoByOrderListRequestDTO requestDTO) {
        Retrofit apiClient = ApiClientFactory.createDefaultApi(context);
        Call<AlviRoByOrderListResponse> alviRoApi = apiClient.create(AlviRoByOrderService.class).searchReturnsByOrder(requestDTO);

        showProgress();
        extractEndpoint(alviRoApi);
        alviRoApi.enqueue(new ApiCallback<AlviRoByOrderListResponse>(context) {
            @Override
            public void onError(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), listTag));
                }
            }

            @Override
            public void onSuccess(Response<AlviRoByOrderListResponse> response) {
                hideProgress();
                handleListResponse(response.body());
            }
        });
    }
}

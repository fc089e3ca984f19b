/*
 * Loads the dealer stock list from the server and reports it to a listener. The optional dealer
 * and product filters are set through the setters before loadData is called. Progress is shown
 * before the asynchronous call and hidden in both callbacks. Each outcome reaches the listener as
 * a ResultEvent tagged with loaderId. A success carries the content list, and a failure carries an
 * ErrorInfo.
 */
package app.zalsatec;

import android.content.Context;

import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.dto.ZalsaTecDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ZalsaTecListResponse;
import com.dalveno.generic.response.ZalsaTecListResponseData;
import com.dalveno.robiSfa.R;

import app.api.ZalsaTecApi;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.ArrayList;
import java.util.List;

public class ZalsaTecLoader extends BasePresenter {

    /**
     * The class name's hash gives a fixed id, so a listener fed by several loaders can tell which
     * one reported.
     */
    public static Integer loaderId = ZalsaTecLoader.class.getName().hashCode();
    private DealerDTO dealer;
    /**
     * The caller's list is kept by reference, so changes made to it before the next loadData are
     * sent with that request.
     */
    private ArrayList<Long> productIds;

    public ZalsaTecLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    @Override
    public void loadData() {
        Retrofit apiClient = ApiClientFactory.createApi(context);
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        // A filter left null is simply not set on the criteria, so the request goes out without
        // that restriction.
        if (dealer != null) {
            searchCriteriaDTO.setDealerId(dealer.getId());
        }
        if (productIds != null) {
            searchCriteriaDTO.setProductIdList(productIds);
        }
        Call<ZalsaTecListResponse> apiCall =
                apiClient.create(ZalsaTecApi.class).listDealerStocks(searchCriteriaDTO);
        showProgress();
        extractEndpoint(apiCall);
        apiCall.enqueue(new ApiCallback<ZalsaTecListResponse>(context) {
            @Override
            public void onError(Throwable error) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), loaderId));
                }
            }

            @Override
            public void onSuccess(Response<ZalsaTecListResponse> response) {
                hideProgress();
                onZalsaTecLoaded(response.body());
            }
        });
    }

    private void onZalsaTecLoaded(ZalsaTecListResponse response) {
        // Any exception raised here, including one from validateResponse or from a missing data
        // object or content list, is caught. It shows an error dialog with the exception's message
        // and sends an ErrorInfo event, so the listener receives exactly one event per response.
        try {
            validateResponse(response);
            ZalsaTecListResponseData data = response.getData();
            if (data == null) throw new EmptyResponseException(errorMessage, "Data");
            List<ZalsaTecDTO> dtoList = data.getContent();
            if (dtoList == null) throw new EmptyResponseException(errorMessage, "List");
            if (listener != null) {
                listener.onResult(new ResultEvent(dtoList, loaderId));
            }
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), loaderId));
            }
        }
    }

    public void setDealer(DealerDTO dealer) {
        this.dealer = dealer;
    }

    public void setProductIds(ArrayList<Long> productIds) {
        this.productIds = productIds;
    }
}

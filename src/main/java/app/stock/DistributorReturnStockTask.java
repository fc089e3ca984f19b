package app.stock;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.ReturnStockDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DistributorReturnStockListResponse;
import com.dalveno.generic.response.DistributorReturnStockListResponseData;
import com.dalveno.robiSfa.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import app.api.DistributorStockApi;
import app.network.BasePresenter;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.network.TokenRefresher;
import support.ApiClientProvider;

import dd.b_2;
import dd.d_2;
import dd.t_2;
import dd.u_2;

import java.util.List;

public class DistributorReturnStockTask extends BasePresenter {
    public static Integer resultKey = DistributorReturnStockTask.class.getName().hashCode();

    public DistributorReturnStockTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * The criteria is passed on without a null check. Only success reaches the listener; failures
     * show a message or print a stack trace.
     */
    public void loadReturnStock(SearchCriteriaDTO criteria) {
        u_2 client = ApiClientProvider.createApiWithDefaults(context);
        DistributorStockApi api = client.b(DistributorStockApi.class);
        b_2<DistributorReturnStockListResponse> call = api.listDistributorReturnStock(criteria);
        showProgress();
        call.m(new d_2<DistributorReturnStockListResponse>() {
            @Override
            public void a(b_2<DistributorReturnStockListResponse> call, t_2<DistributorReturnStockListResponse> response) {
                hideProgress();
                try {
                    // On 401 the token is refreshed silently and a notice is shown. No listener
                    // event follows, so the caller must ask again.
                    if (response.b() == 401) {
                        TokenRefresher.refreshSilently(context);
                        showDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                        return;
                    }
                    // An unsuccessful reply with no parsed body has its d().z() text read as this
                    // response type. Its error message then goes through the same handling as a
                    // normal reply.
                    if (!response.e() && response.a() == null) {
                        // Parse the error response
                        String str = response.d().z();
                        ObjectMapper mapper = new ObjectMapper();
                        try {
                            DistributorReturnStockListResponse errorResponse = mapper.readValue(str, DistributorReturnStockListResponse.class);
                            handleReturnStockResponse(errorResponse);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        handleReturnStockResponse(response.a());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void b(b_2<DistributorReturnStockListResponse> call, Throwable t) {
                hideProgress();
                showMessage(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    /**
     * An empty return list is a success. A failed check shows a message, and no event is sent.
     */
    private void handleReturnStockResponse(DistributorReturnStockListResponse response) {
        try {
            validateResponse(response);
            DistributorReturnStockListResponseData data = response.getData();
            if(data == null) throw  new EmptyResponseException("Data");
            List<ReturnStockDTO> stockList = data.getContent();
            if(stockList == null) throw  new EmptyResponseException("Return Stock List");

            // list is ready. return the result
            if(listener != null) {
                listener.onResult2(new ResultEvent(stockList, resultKey));
            }
        } catch (Exception e) {
            showMessage(R.string.dialog_title_error, e.getMessage());
        }
    }
}

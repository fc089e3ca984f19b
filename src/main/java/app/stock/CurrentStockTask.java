package app.stock;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.ProductStockDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CurrentStockOfProductsListResponse;
import com.dalveno.generic.response.CurrentStockOfProductsListResponseData;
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

public class CurrentStockTask extends BasePresenter {
    public static Integer resultKey = CurrentStockTask.class.getName().hashCode();

    public CurrentStockTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * A null criteria is dropped silently, without progress or a call. The listener hears only
     * about success; every failure path either shows a message or prints a stack trace.
     */
    public void loadCurrentStock(SearchCriteriaDTO criteria) {
        if (criteria == null) return;
        u_2 client = ApiClientProvider.createApi(context);
        DistributorStockApi api = client.b(DistributorStockApi.class);
        b_2<CurrentStockOfProductsListResponse> call = api.listCurrentStockOfProducts(criteria);
        showProgress();
        call.m(new d_2<CurrentStockOfProductsListResponse>() {
            @Override
            public void a(b_2<CurrentStockOfProductsListResponse> call, t_2<CurrentStockOfProductsListResponse> response) {
                hideProgress();
                try {
                    // On 401 the token is refreshed silently and the user is told. No listener
                    // event is sent, so the caller has to request again.
                    if (response.b() == 401) {
                        TokenRefresher.refreshSilently(context);
                        showDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                        return;
                    }
                    // When e() is false and a() is null, the string from d().z() is parsed as the
                    // same response type. An error body shaped like a normal response then goes
                    // through the same validation, and its message reaches the user.
                    if (!response.e() && response.a() == null) {
                        // Parse the error response
                        String str = response.d().z();
                        ObjectMapper mapper = new ObjectMapper();
                        try {
                            CurrentStockOfProductsListResponse errorResponse = mapper.readValue(str, CurrentStockOfProductsListResponse.class);
                            handleStockResponse(errorResponse);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        handleStockResponse(response.a());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void b(b_2<CurrentStockOfProductsListResponse> call, Throwable t) {
                hideProgress();
                showMessage(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    /**
     * An empty stock list still counts as a success. Failures only show a message; the listener
     * gets no event.
     */
    private void handleStockResponse(CurrentStockOfProductsListResponse response) {
        try {
            validateResponse(response);
            CurrentStockOfProductsListResponseData data = response.getData();
            if(data == null) throw  new EmptyResponseException("Data");
            List<ProductStockDTO> stockList = data.getContent();
            if(stockList == null) throw  new EmptyResponseException("Stock List");

            // list is ready. return the result
            if (listener != null) {
                listener.onResult2(new ResultEvent(stockList, resultKey));
            }

        } catch (Exception ex) {
            showMessage(R.string.dialog_title_error, ex.getMessage());
        }
    }
}

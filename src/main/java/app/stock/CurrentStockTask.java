/*
 * Loads current product stock that matches a search criteria object and passes the list to a
 * ResultListener. It uses a plain Retrofit Callback, not ApiCallback, so onResponse checks the
 * HTTP status itself. A 401 triggers a silent token refresh and a dialog. An unsuccessful reply
 * with no body is decoded from its error body with Jackson. Anything else goes to
 * handleStockResponse. Only a valid stock list reaches the listener; every failure path shows a
 * message and sends no event.
 */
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
import app.support.ApiClientFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

public class CurrentStockTask extends BasePresenter {
    public static Integer resultKey = CurrentStockTask.class.getName().hashCode();

    public CurrentStockTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void loadCurrentStock(SearchCriteriaDTO criteria) {
        // A null criteria object returns at once, with no call, no progress indicator and no
        // event.
        if (criteria == null) return;
        Retrofit client = ApiClientFactory.createApi(context);
        DistributorStockApi api = client.create(DistributorStockApi.class);
        Call<CurrentStockOfProductsListResponse> call = api.listCurrentStockOfProducts(criteria);
        showProgress();
        call.enqueue(new Callback<CurrentStockOfProductsListResponse>() {
            @Override
            public void onResponse(Call<CurrentStockOfProductsListResponse> call, Response<CurrentStockOfProductsListResponse> response) {
                hideProgress();
                try {
                    // On 401 the token is refreshed and a dialog is shown. The method then
                    // returns, so this request produces neither a result nor an error event.
                    if (response.code() == 401) {
                        TokenRefresher.refreshSilently(context);
                        showDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                        return;
                    }
                    // When isSuccessful() is false and body() is null, the string from errorBody().string() is parsed as the
                    // same response type. An error body shaped like a normal response then goes
                    // through the same validation, and its message reaches the user.
                    if (!response.isSuccessful() && response.body() == null) {
                        // Parse the error response
                        String str = response.errorBody().string();
                        // A new ObjectMapper is created for each error reply. A body that does not
                        // parse as CurrentStockOfProductsListResponse lands in the inner catch,
                        // and the parse message is shown.
                        ObjectMapper mapper = new ObjectMapper();
                        try {
                            CurrentStockOfProductsListResponse errorResponse = mapper.readValue(str, CurrentStockOfProductsListResponse.class);
                            handleStockResponse(errorResponse);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showMessage(R.string.dialog_title_error, e.getMessage());
                        }
                    } else {
                        // Successful replies, and unsuccessful ones that still have a parsed body,
                        // take this path.
                        handleStockResponse(response.body());
                    }
                } catch (Exception ex) {
                    // Exceptions outside the parse block, such as a failure while reading the
                    // error body, are only printed and the user sees nothing.
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CurrentStockOfProductsListResponse> call, Throwable t) {
                hideProgress();
                // Transport failures show the throwable's message and send no event to the
                // listener.
                showMessage(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    private void handleStockResponse(CurrentStockOfProductsListResponse response) {
        try {
            validateResponse(response);
            CurrentStockOfProductsListResponseData data = response.getData();
            // These exceptions carry only a label, while the attendance tasks also pass
            // errorMessage.
            if(data == null) throw  new EmptyResponseException("Data");
            List<ProductStockDTO> stockList = data.getContent();
            if(stockList == null) throw  new EmptyResponseException("Stock List");

            // list is ready. return the result
            if (listener != null) {
                listener.onResult(new ResultEvent(stockList, resultKey));
            }

        } catch (Exception ex) {
            // Any validation or empty-data failure ends here as a message, and the listener is not
            // called.
            showMessage(R.string.dialog_title_error, ex.getMessage());
        }
    }
}

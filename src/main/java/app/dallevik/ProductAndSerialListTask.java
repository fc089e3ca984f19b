/*
 * Looks up products and serial numbers for a list of serials within one distributor and hands the
 * matches to the listener. loadProductsBySerials checks its inputs, builds a search criteria
 * object and enqueues the call behind a progress indicator. handleResponse then validates the
 * reply and reports the content list or an ErrorInfo, tagged with requestId.
 */
package app.dallevik;

import android.content.Context;

import com.dalveno.generic.dto.ProductAndSerialDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductAndSerialListResponse;
import com.dalveno.generic.response.ProductAndSerialListResponseData;
import com.dalveno.robiSfa.R;

import app.exception.EmptyResponseException;

import app.support.ApiClientFactory;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.api.DistributorDalleVikApi;

import java.util.List;

import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultListener;
import app.network.ResultEvent;

import app.util2.AppUtils;
import app.util2.UiHelper;

public class ProductAndSerialListTask extends BasePresenter {
    /**
     * Class-name hash used as the request id in every ResultEvent from this task.
     */
    public static Integer requestId = ProductAndSerialListTask.class.getName().hashCode();

    public ProductAndSerialListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(ProductAndSerialListResponse response) {
        try {
            validateResponse(response);
            ProductAndSerialListResponseData data = response.getData();
            if (data == null) throw new EmptyResponseException(errorMessage, "Data");
            List<ProductAndSerialDTO> list = data.getContent();
            // A null content list is an error; an empty one reaches the listener as an ordinary
            // result.
            if (list == null) throw new EmptyResponseException(errorMessage, "List");
            if (listener != null) listener.onResult(new ResultEvent(list, requestId));
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
        }
    }


    public void loadProductsBySerials(List<String> serialList, Long distributorId) {
        // Both inputs are required: if AppUtils.isEmpty reports no serials, or the distributor id
        // is null, the method returns before showing progress and the listener is not called.
        if (AppUtils.isEmpty(serialList) || distributorId == null) return;
        Retrofit apiClient = ApiClientFactory.createApi(context);
        DistributorDalleVikApi api = apiClient.create(DistributorDalleVikApi.class);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        // The active flag, the distributor and the serial list all come from the arguments, so
        // unlike the setter-based tasks no field state is involved.
        searchCriteria.setActive(true);
        searchCriteria.setDistributorId(distributorId);
        searchCriteria.setSerialList(serialList);
        Call<ProductAndSerialListResponse> call = api.findProductAndSerialBySerial(searchCriteria);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<ProductAndSerialListResponse>(context) {
            @Override
            public void onError(Throwable error) {
                // Progress is hidden before the listener is told, on failure as on success.
                hideProgress();
                if (listener != null)
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
            }

            @Override
            public void onSuccess(Response<ProductAndSerialListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}

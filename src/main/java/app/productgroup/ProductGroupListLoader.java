/*
 * Fetches the full list of product groups through the default API client and reports it to a
 * ResultListener. init builds the call with fixed arguments and no filter, shows progress and
 * enqueues it. The callback hides progress and either reports an ErrorInfo or passes the body to
 * handleResponse. handleResponse uses validateMicroServiceResponse, then unwraps data and content
 * before delivering the ProductGroupDto list under loaderId.
 */
package app.productgroup;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.microservice.MyProductListDto.ProductGroupDto;
import com.dalveno.generic.response.ProductGroupListResponse;
import com.dalveno.generic.response.ProductGroupListResponseData;
import com.dalveno.robiSfa.R;

import app.support.ApiClientFactory;

import retrofit2.Call;
import retrofit2.Response;

import app.api.ProductGroupApi;

import java.util.List;

import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.network.ApiCallback;

import app.util2.UiHelper;

public class ProductGroupListLoader extends BasePresenter {
    /**
     * This is the class-name hash, stable across runs; it is attached to each event so a listener
     * can match results to this loader.
     */
    public static Integer loaderId = ProductGroupListLoader.class.getName().hashCode();

    public ProductGroupListLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    @Override
    public void init() {
        // The client comes from createDefaultApi, and both arguments are passed as 0L.
        Call<ProductGroupListResponse> call = ApiClientFactory.createDefaultApi(this.context).create(ProductGroupApi.class).syncProductGroups(0L, 0L);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<ProductGroupListResponse>(this.context) {
            @Override
            public void onError(Throwable error) {
                // Progress is hidden before the listener is told about the failure; no dialog is
                // shown on this path.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), loaderId));
                }
            }

            @Override
            public void onSuccess(Response<ProductGroupListResponse> apiResponse) {
                hideProgress();
                ProductGroupListResponse response = apiResponse.body();
                handleResponse(response);
            }
        });
    }

    /**
     * Validation, null data and null content all throw into one catch, which shows a dialog and
     * sends a single ErrorInfo event. A NullPointerException from a null body that gets past
     * validation lands there too.
     */
    private void handleResponse(ProductGroupListResponse response) {
        try {
            validateMicroServiceResponse(response);
            ProductGroupListResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(this.errorMessage, "Data");
            }
            List<ProductGroupDto> productGroupDtoList = data.getContent();
            // A non-null empty list counts as success and is passed on unchanged.
            if (productGroupDtoList == null) {
                throw new EmptyResponseException(this.errorMessage, "List");
            }
            if (this.listener != null) {
                this.listener.onResult(new ResultEvent(productGroupDtoList, loaderId));
            }
        } catch (Exception ex) {
            UiHelper.showMessageDialog(this.context, R.string.dialog_title_error, ex.getMessage());
            if (this.listener != null) {
                this.listener.onResult(new ResultEvent(new ErrorInfo(), loaderId));
            }
        }
    }

}

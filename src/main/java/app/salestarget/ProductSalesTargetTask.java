package app.salestarget;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.ProductSalesTargetDTO;
import com.dalveno.generic.response.ProductSalesTargetListResponse;
import com.dalveno.generic.response.ProductSalesTargetListResponseData;
import com.dalveno.robiSfa.R;

import app.support.ApiClientFactory;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.target.api.ProductSalesTargetApi;

import java.util.List;

import app.network.ApiCallback;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;

import app.sales.MonthlySearchPresenter;

import app.util2.UiHelper;

/**
 * Lists the product sales targets of the month the filter names.
 */
public class ProductSalesTargetTask extends MonthlySearchPresenter {

  public static Integer requestCode = ProductSalesTargetTask.class.getName().hashCode();

  public ProductSalesTargetTask(Context context, ResultListener listener) {
    super(context, listener);
  }

  private void handleResponse(ProductSalesTargetListResponse body) {
    try {
      validateResponse(body);
      ProductSalesTargetListResponseData data = body.getData();
      if (data == null) throw new EmptyResponseException(errorMessage, "Data");
      List<ProductSalesTargetDTO> content = data.getContent();
      if (content == null) throw new EmptyResponseException(errorMessage, "List");
      if (listener != null) {
        listener.onResult(new ResultEvent(content, requestCode));
      }
    } catch (Exception ex) {
      UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (listener != null) {
        listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
      }
    }
  }

  @Override
  public void execute() {
    Retrofit apiClient = ApiClientFactory.createApi(context);
    SearchCriteriaDTO criteria = buildCriteria();
    Call<ProductSalesTargetListResponse> call = apiClient.create(ProductSalesTargetApi.class).list(criteria);

    showProgress();

    extractEndpoint(call);
    call.enqueue(
        new ApiCallback<ProductSalesTargetListResponse>(context) {
          @Override
          public void onError(Throwable throwable) {
            hideProgress();
            if (listener != null) {
              listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }
          }

          @Override
          public void onSuccess(Response<ProductSalesTargetListResponse> response) {
            hideProgress();
            handleResponse(response.body());
          }
        });
  }
}

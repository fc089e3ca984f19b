/*
 * Loads retailer-to-dealer invoices matching search criteria and delivers the response data to a
 * ResultListener. Callers set an optional filter and order id through the setters, then call load.
 * load copies them into a SearchCriteriaDTO, enqueues the list request with progress shown, and
 * hands the body to handleListResponse. That method validates the body and requires data with
 * non-null content before emitting the data object; failures emit ErrorInfo tagged with
 * requestCode.
 */
package retailer.invoice;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.RetailerToDealerInvoiceListResponse;
import com.dalveno.generic.response.RetailerToDealerInvoiceListResponseData;
import com.dalveno.robiSfa.R;

import app.api.RetailerToDealerInvoiceService;
import app.dashboard.filter.CustomerReportFilter;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.DateUtils;
import app.util2.UiHelper;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

import java.util.Collections;

/** <code>RetailerToDealerInvoiceDTO</code> তালিকা লোড করার জন্য ব্যবস্থাপক */
public class InvoiceListLoader extends BasePresenter {

  public static Integer requestCode = InvoiceListLoader.class.getName().hashCode();

  /**
   * Both fields stay set across calls to load until changed, so a reused loader repeats the
   * previous filter and order id.
   */
  private CustomerReportFilter filter;
  private Long orderId;

  public InvoiceListLoader(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * ফিল্টার <code>filter</code> এর মান সেট করে
   *
   * @param filter ফিল্টার
   */
  public void setFilter(CustomerReportFilter filter) {
    this.filter = filter;
  }

  /**
   * অর্ডার আইডি অনুযায়ী ইনভয়েস খোঁজার জন্য
   *
   * @param o অর্ডার আইডি
   */
  public void setOrderId(Long o) {
    this.orderId = o;
  }

  /**
   * প্রাপ্ত রেসপন্স ম্যানেজ করবে
   *
   * @param response রেসপন্স
   */
  private void handleListResponse(RetailerToDealerInvoiceListResponse response) {
    try {
      validateResponse(response);
      RetailerToDealerInvoiceListResponseData data = response.getData();
      if (data == null) {
        throw new EmptyResponseException(errorMessage, "Data");
      }
      // Content is only checked for null; the whole data object, not just the content, is what the
      // listener receives.
      if (data.getContent() == null) {
        throw new EmptyResponseException(errorMessage, "Details");
      }
      if (listener != null) {
        listener.onResult(new ResultEvent(data, requestCode));
      }
    } catch (Exception ex) {
      UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (listener != null) {
        listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
      }
    }
  }

  @Override
  public void load() {
    Retrofit client = ApiClientFactory.createApi(context);
    // Criteria always ask for active records, and the order id is copied even when null, leaving
    // the service to decide how a null id narrows the search.
    SearchCriteriaDTO criteriaDto = new SearchCriteriaDTO();
    criteriaDto.setActive(true);
    criteriaDto.setOrderId(orderId);
    // Without a filter no status, date or market limits are set. With one, the filter name becomes
    // the status filter, both dates are ISO-formatted, and a chosen market becomes a one-element
    // id list.
    if (filter != null) {
      criteriaDto.setInvoiceStatusFilter(filter.getName());
      criteriaDto.setFromDate(DateUtils.formatIsoDate(filter.getStartDate()));
      criteriaDto.setToDate(DateUtils.formatIsoDate(filter.getEndDate()));
      if (filter.getMarket() != null) {
        criteriaDto.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
      }
    }
    RetailerToDealerInvoiceService service = client.create(RetailerToDealerInvoiceService.class);
    Call<RetailerToDealerInvoiceListResponse> call =
        service.listRetailerToDealerInvoices(criteriaDto);
    showProgress();
    extractEndpoint(call);
    call.enqueue(
        new ApiCallback<RetailerToDealerInvoiceListResponse>(context) {

          @Override
          public void onSuccess(Response<RetailerToDealerInvoiceListResponse> response) {
            hideProgress();
            handleListResponse(response.body());
          }

          @Override
          public void onError(Throwable t) {
            hideProgress();
            if (listener != null) {
              listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }
          }
        });
  }
}

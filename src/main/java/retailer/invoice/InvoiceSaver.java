/*
 * Saves a new RetailerToDealerInvoiceDTO through the invoice service and reports the result to a
 * ResultListener. saveInvoice ignores a null DTO and otherwise enqueues the add request with
 * progress shown. On success handleSaveResponse validates the body and requires data carrying a
 * non-null id before emitting the whole response. Network errors and rejected responses both show
 * an error dialog and emit ErrorInfo tagged with requestCode.
 */
package retailer.invoice;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.RetailerToDealerInvoiceDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.robiSfa.R;

import app.api.RetailerToDealerInvoiceService;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import retrofit2.Call;
import retrofit2.Response;

/** {@link RetailerToDealerInvoiceDTO} তথ্য সংরক্ষণের করার জন্য ব্যবস্থাপক */
public class InvoiceSaver extends BasePresenter {

  public static Integer requestCode = InvoiceSaver.class.getName().hashCode();

  public InvoiceSaver(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * @param response রেসপন্স
   */
  private void handleSaveResponse(BaseAddResponse response) {
    try {
      validateResponse(response);
      BaseAddResponseData data = response.getData();
      if (data == null) {
        throw new EmptyResponseException(errorMessage, "Data");
      }
      // A response without an id is treated as a failed save even if validation passed.
      if (data.getId() == null) {
        throw new EmptyResponseException(errorMessage, "Details");
      }
      if (listener != null) {
        // Unlike the other loaders, the full BaseAddResponse is emitted rather than its data
        // object.
        listener.onResult(new ResultEvent(response, requestCode));
      }
    } catch (Exception ex) {
      UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (listener != null) {
        listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
      }
    }
  }

  /**
   * ইনভয়েস সংরক্ষণের জন্য
   *
   * @param invoiceDto {@link RetailerToDealerInvoiceDTO}
   */
  public void saveInvoice(RetailerToDealerInvoiceDTO invoiceDto) {
    // A null DTO returns silently: no progress, no request and no event reach the listener.
    if (invoiceDto == null) {
      return;
    }
    RetailerToDealerInvoiceService service =
        ApiClientFactory.createApi(context).create(RetailerToDealerInvoiceService.class);
    Call<BaseAddResponse> call = service.addRetailerToDealerInvoice(invoiceDto);
    showProgress();
    extractEndpoint(call);
    call.enqueue(
        new ApiCallback<BaseAddResponse>(context) {
          @Override
          public void onError(Throwable t) {
            hideProgress();
            // Unlike the other loaders' error paths, a dialog with the Throwable's message is
            // shown here too; InvoiceSaver.this selects the presenter's context rather than any
            // member of the anonymous callback.
            UiHelper.showMessageDialog(
                InvoiceSaver.this.context, R.string.dialog_title_error, t.getMessage());
            if (listener != null) {
              listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }
          }

          @Override
          public void onSuccess(Response<BaseAddResponse> response) {
            hideProgress();
            handleSaveResponse(response.body());
          }
        });
  }
}

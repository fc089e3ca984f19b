/*
 * Sends an ApproveDisapproveDTO to the retailer-to-dealer invoice service and reports the outcome
 * to a ResultListener. approveInvoice enqueues the request with progress shown. On success
 * handleApproveResponse validates the body, requires a data object whose success flag is true, and
 * emits that data object. A false flag, missing data, a validation failure or a network error each
 * end in an ErrorInfo event, tagged like the success event with requestCode.
 */
package retailer.invoice;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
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

/** {@link ApproveDisapproveDTO} দিয়ে ইনভয়েস অনুমোদন / বাতিলের জন্য ব্যবস্থাপক */
public class InvoiceApprover extends BasePresenter {

  public static Integer requestCode = InvoiceApprover.class.getName().hashCode();

  public InvoiceApprover(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * @param response রেসপন্স
   */
  private void handleApproveResponse(BaseApproveResponse response) {
    try {
      validateResponse(response);
      BaseApproveResponseData data = response.getData();
      if (data == null) {
        throw new EmptyResponseException(errorMessage, "Data");
      }
      // A server answer with success false is handled like an empty response, so the user sees the
      // error dialog and the listener receives ErrorInfo.
      if (!data.getSuccess()) {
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

  /**
   * ইনভয়েস অনুমোদন / বাতিল করার জন্য
   *
   * @param invoiceDto {@link ApproveDisapproveDTO}
   */
  public void approveInvoice(ApproveDisapproveDTO invoiceDto) {
    RetailerToDealerInvoiceService service =
        ApiClientFactory.createApi(context).create(RetailerToDealerInvoiceService.class);
    // The DTO is sent as given through cancelRetailerToDealerInvoice; unlike InvoiceSaver, no null
    // check is made before the request is built.
    Call<BaseApproveResponse> call = service.cancelRetailerToDealerInvoice(invoiceDto);
    showProgress();
    extractEndpoint(call);
    call.enqueue(
        new ApiCallback<BaseApproveResponse>(context) {
          @Override
          public void onError(Throwable t) {
            hideProgress();
            if (listener != null) {
              listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }
          }

          @Override
          public void onSuccess(Response<BaseApproveResponse> response) {
            hideProgress();
            handleApproveResponse(response.body());
          }
        });
  }
}

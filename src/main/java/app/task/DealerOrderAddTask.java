/*
 * Sends an order through DealerOrderApi.editOrder and reports the outcome to a ResultListener,
 * tagging each event with requestCode. addOrder builds and enqueues the call while progress is
 * shown. The success callback hands the body to handleAddResponse, which accepts it only when
 * validateResponse passes and both the data and its id are present. Every failure path sends an
 * ErrorInfo event, and response-level failures also show an error dialog.
 */
package app.task;

import android.content.Context;

import com.dalveno.generic.dto.DealerOrderDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.robiSfa.R;

import app.api.DealerOrderApi;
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

/** A task to submit an edited order */
public class DealerOrderAddTask extends BasePresenter {
  /**
   * Tags every ResultEvent from this task so a shared listener can tell them apart. It is derived
   * from the class name's String hashCode, so the same name always gives the same value.
   */
  public static Integer requestCode = DealerOrderAddTask.class.getName().hashCode();

  public DealerOrderAddTask(final Context context, final ResultListener listener) {
    super(context, listener);
  }

  /**
   * Any exception thrown here becomes the dialog text, so the EmptyResponseException labels "Data"
   * and "Details" are what the user sees.
   */
  private void handleAddResponse(final BaseAddResponse response) {
    try {
      validateResponse(response);
      final BaseAddResponseData data = response.getData();
      if (data == null) {
        throw new EmptyResponseException(errorMessage, "Data");
      }
      final Long id = data.getId();
      if (id == null) {
        throw new EmptyResponseException(errorMessage, "Details");
      }
      // everything looks good
      if (listener != null) {
        listener.onResult(new ResultEvent(response, requestCode));
      }
    } catch (final Exception e) {
      UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
      if (listener != null) {
        listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
      }
    }
  }

  public void addOrder(final DealerOrderDTO dto) {
    final Retrofit network = ApiClientFactory.createApi(context);
    // A null argument is replaced by an empty DTO, so a request body is still sent instead of
    // returning early.
    final DealerOrderDTO parameter = dto == null ? new DealerOrderDTO() : dto;
    // The request goes to dealerOrder/edit, not dealerOrder/add.
    final Call<BaseAddResponse> call = network.create(DealerOrderApi.class).editOrder(parameter);
    showProgress();
    extractEndpoint(call);
    call.enqueue(
        new ApiCallback<BaseAddResponse>(context) {
          @Override
          public void onError(final Throwable e) {
            hideProgress();
            if (listener != null) {
              listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }
          }

          @Override
          public void onSuccess(final Response<BaseAddResponse> response) {
            hideProgress();
            // A null body still ends in the catch block: either validateResponse throws or getData
            // fails. Either way the user sees the dialog and the listener gets an ErrorInfo.
            final BaseAddResponse resp = response.body();
            handleAddResponse(resp);
          }
        });
  }
}

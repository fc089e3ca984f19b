/*
 * Fetches one notice by id and hands its MyNoticeDTO to a ResultListener. loadNoticeDetails
 * enqueues the request with progress shown, and on success the body goes to handleResponse.
 * handleResponse validates the body as a microservice response, rejects missing data and emits the
 * DTO, while any failure emits an ErrorInfo event instead. Every event carries requestCode.
 */
package notice.board;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.MyNoticeDTO;
import com.dalveno.generic.response.MyNoticeDetailsResponse;
import com.dalveno.robiSfa.R;

import app.api.MyNoticeService;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import retrofit2.Call;
import retrofit2.Response;

/** বিস্তারিতি নোটিশ লোডের জন্য ব্যবস্থাপক */
public class NoticeDetailsLoader extends BasePresenter {

  public static Integer requestCode = NoticeDetailsLoader.class.getName().hashCode();

  public NoticeDetailsLoader(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * প্রাপ্ত রেসপন্স ম্যানেজ করবে
   *
   * @param response রেসপন্স
   */
  private void handleResponse(MyNoticeDetailsResponse response) {
    try {
      // Uses the microservice validation rather than validateResponse; any exception from it or
      // from the data check is turned into an error dialog plus ErrorInfo by the catch below.
      validateMicroServiceResponse(response);
      MyNoticeDTO data = response.getData();
      if (data == null) {
        throw new EmptyResponseException(errorMessage, "Data");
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
   * ডাটা লোড করার জন্য
   *
   * @param id নোটিশ আইডি
   */
  public void loadNoticeDetails(Long id) {
    MyNoticeService service = ApiClientFactory.createDefaultApi(context).create(MyNoticeService.class);
    Call<MyNoticeDetailsResponse> call = service.getMyNoticeDetails(id);
    showProgress();
    extractEndpoint(call);
    call.enqueue(
        new ApiCallback<MyNoticeDetailsResponse>(context) {
          @Override
          public void onError(Throwable t) {
            // This path shows no dialog of its own and only reports ErrorInfo to the listener,
            // with progress already hidden.
            hideProgress();
            if (listener != null) {
              listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }
          }

          @Override
          public void onSuccess(Response<MyNoticeDetailsResponse> response) {
            hideProgress();
            handleResponse(response.body());
          }
        });
  }
}

/*
 * Loads the notice list and delivers it as a List of MyNoticeListDTO to a ResultListener. load
 * enqueues listMyNotices with progress shown. On success handleResponse validates the body as a
 * microservice response, then requires both the data object and its content list before emitting
 * the list. Any exception there, and any network error, yields an ErrorInfo event instead, all
 * tagged with requestCode.
 */
package notice.board;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.MyNoticeListDTO;
import com.dalveno.generic.response.NoticeBoardListResponse;
import com.dalveno.generic.response.NoticeBoardListResponseData;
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

import java.util.List;

/** নোটিশ বোর্ড লোডের ব্যবস্থাপক */
public class NoticeListLoader extends BasePresenter {

  public static Integer requestCode = NoticeListLoader.class.getName().hashCode();

  public NoticeListLoader(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * প্রাপ্ত রেসপন্স ম্যানেজ করবে
   *
   * @param response রেসপন্স
   */
  private void handleResponse(NoticeBoardListResponse response) {
    try {
      validateMicroServiceResponse(response);
      NoticeBoardListResponseData data = response.getData();
      if (data == null) {
        throw new EmptyResponseException(errorMessage, "Data");
      }
      // Only the content list is forwarded and other fields of the data object are dropped. A null
      // list fails with the label Details, while an empty list is a normal result.
      List<MyNoticeListDTO> list = data.getContent();
      if (list == null) {
        throw new EmptyResponseException(errorMessage, "Details");
      }
      if (listener != null) {
        listener.onResult(new ResultEvent(list, requestCode));
      }
    } catch (Exception ex) {
      // The dialog shows the exception's message, so for the null checks above it is whatever
      // EmptyResponseException builds from errorMessage and its label.
      UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (listener != null) {
        listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
      }
    }
  }

  /** ডাটা লোড করার জন্য */
  @Override
  public void load() {
    MyNoticeService service = ApiClientFactory.createDefaultApi(context).create(MyNoticeService.class);
    Call<NoticeBoardListResponse> call = service.listMyNotices();
    showProgress();
    extractEndpoint(call);
    call.enqueue(
        new ApiCallback<NoticeBoardListResponse>(context) {
          @Override
          public void onError(Throwable t) {
            hideProgress();
            if (listener != null) {
              listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }
          }

          @Override
          public void onSuccess(Response<NoticeBoardListResponse> response) {
            hideProgress();
            handleResponse(response.body());
          }
        });
  }
}

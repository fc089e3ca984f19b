/*
 * Asks the notice service whether the notice board has new content and reports the answer to a
 * ResultListener. load builds a client with createApiForEnvironment, shows progress and enqueues
 * hasNoticeUpdate; the callback hides progress and passes the body to handleResponse. That method
 * validates it as a microservice response, requires a data object and emits its hasUpdate value.
 * Failures of any kind emit ErrorInfo tagged with the same requestCode.
 */
package notice.board;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.response.NoticeBoardHasUpdateResponse;
import com.dalveno.generic.response.NoticeBoardHasUpdateResponseData;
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

/** নোটিশ আপডেট হয়েছে কিনা তা পরীক্ষা করার জন্য ব্যবস্থাপক */
public class NoticeHasUpdateChecker extends BasePresenter {

  public static Integer requestCode = NoticeHasUpdateChecker.class.getName().hashCode();

  public NoticeHasUpdateChecker(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * প্রাপ্ত রেসপন্স ম্যানেজ করবে
   *
   * @param response রেসপন্স
   */
  private void handleResponse(NoticeBoardHasUpdateResponse response) {
    try {
      validateMicroServiceResponse(response);
      NoticeBoardHasUpdateResponseData data = response.getData();
      if (data == null) {
        throw new EmptyResponseException(errorMessage, "Data");
      }
      // The Boolean is forwarded unchecked, so a listener may receive null as well as true or
      // false; only a missing data object is treated as an error.
      Boolean hasUpdate = data.getHasUpdate();
      if (listener != null) {
        listener.onResult(new ResultEvent(hasUpdate, requestCode));
      }
    } catch (Exception ex) {
      UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (listener != null) {
        listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
      }
    }
  }

  /** ডাটা লোড করার জন্য */
  @Override
  public void load() {
    // Built with createApiForEnvironment and these fixed arguments, instead of the
    // createDefaultApi client the other notice loaders use.
    MyNoticeService service =
        ApiClientFactory.createApiForEnvironment(context, true, 15)
            .create(MyNoticeService.class);
    Call<NoticeBoardHasUpdateResponse> call = service.hasNoticeUpdate();
    showProgress();
    extractEndpoint(call);
    call.enqueue(
        new ApiCallback<NoticeBoardHasUpdateResponse>(context) {
          @Override
          public void onError(Throwable t) {
            hideProgress();
            if (listener != null) {
              listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }
          }

          @Override
          public void onSuccess(Response<NoticeBoardHasUpdateResponse> response) {
            hideProgress();
            handleResponse(response.body());
          }
        });
  }
}

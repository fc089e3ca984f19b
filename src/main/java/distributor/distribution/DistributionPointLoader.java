/*
 * Fetches the distribution points of one distributor from the API and hands the resulting list to
 * a ResultListener. loadDistributionPoints builds the service, shows progress, records the
 * endpoint and enqueues the call. Its callback hides progress and then either reports an error
 * event or passes the body to handleResponse. handleResponse checks the body step by step and
 * emits either the list or an ErrorInfo, both tagged with requestCode so a listener shared by
 * several loaders can tell the events apart.
 */
package distributor.distribution;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.DistributorDistributionPointDTO;
import com.dalveno.generic.response.DistributorDistributionPointListResponse;
import com.dalveno.generic.response.DistributorDistributionPointListResponseData;
import com.dalveno.robiSfa.R;

import app.api.DistributorDistributionPointService;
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

/** <code>DistributorDistributionPointDTO</code> কে লোড করার ব্যবস্থাপনা করে */
public class DistributionPointLoader extends BasePresenter {

  /**
   * Hash of the fully qualified class name, used as the tag on every ResultEvent this class emits;
   * it is public and static so listeners can compare incoming events against it.
   */
  public static Integer requestCode = DistributionPointLoader.class.getName().hashCode();

  public DistributionPointLoader(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * প্রাপ্ত রেসপন্স ম্যানেজ করবে
   *
   * @param response রেসপন্স
   */
  private void handleResponse(DistributorDistributionPointListResponse response) {
    // Any exception thrown in this block, whether from validateResponse or from the null checks
    // below, ends in the same error dialog and ErrorInfo event, so the listener sees one kind of
    // failure event whatever went wrong.
    try {
      validateResponse(response);
      DistributorDistributionPointListResponseData distributorDistributionPointListResponseData =
          response.getData();
      if (distributorDistributionPointListResponseData == null) {
        throw new EmptyResponseException(errorMessage, "Data");
      }
      List<DistributorDistributionPointDTO> distributorDistributionPointDTOList =
          distributorDistributionPointListResponseData.getList();
      // A null list counts as a failure, while an empty list passes through to the listener as a
      // normal result.
      if (distributorDistributionPointDTOList == null) {
        throw new EmptyResponseException(errorMessage, "List");
      }
      if (listener != null) {
        listener.onResult(new ResultEvent(distributorDistributionPointDTOList, requestCode));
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
   * @param distributorId ডিস্ট্রিবিউটর আইডি
   */
  public void loadDistributionPoints(Long distributorId) {
    DistributorDistributionPointService service =
        ApiClientFactory.createApi(context).create(DistributorDistributionPointService.class);
    Call<DistributorDistributionPointListResponse> call =
        service.getDistributionPointsByDistributor(distributorId);
    showProgress();
    extractEndpoint(call);
    call.enqueue(
        new ApiCallback<DistributorDistributionPointListResponse>(context) {
          @Override
          public void onError(Throwable t) {
            // Transport failures show no dialog of their own here and only send ErrorInfo to the
            // listener, unlike failures caught in handleResponse.
            hideProgress();
            if (listener != null) {
              listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }
          }

          @Override
          public void onSuccess(
              Response<DistributorDistributionPointListResponse> response) {
            hideProgress();
            handleResponse(response.body());
          }
        });
  }
}

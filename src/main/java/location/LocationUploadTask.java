/*
 * Uploads a batch of stored location points to the location API. When the server reports success,
 * it deletes those points from the local database and logs what was sent. upload keeps the batch
 * and an ActivityLogCache in fields, then enqueues the call without any progress indicator.
 * handleUploadResponse reads those fields, so it depends on upload having run first. The listener
 * hears only of failures: a network error with its message, or an exception while handling the
 * reply. A successful upload, or a reply with success false, sends nothing. formatPoints builds
 * the readable point list used in the log line.
 */
package location;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.LocationPointDTO;
import com.dalveno.generic.response.BaseSwaggerSuccessResponse;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.cache.ActivityLogCache;

import app.support.ApiClientFactory;

import app.api.LocationApi;

import java.util.ArrayList;
import java.util.List;

import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.network.ApiCallback;

import app.dao.LocationDao;

import app.util2.AppUtils;
import app.util2.UiHelper;

public class LocationUploadTask extends BasePresenter
{
    /**
     * Assigned in upload and read in handleUploadResponse; it stays null until the first upload.
     */
    private ActivityLogCache logger;
    /**
     * Holds the last batch handed to upload. All outstanding calls share it, so a newer upload can
     * overwrite it before an earlier reply arrives.
     */
    private LocationPointDTO pointDto;

    public LocationUploadTask(Context context, ResultListener listener)
    {
        super(context, listener);
    }

    public void upload(final LocationPointDTO pointDto)
    {
        // Kept so the response handler knows which local ids to delete. Each response sets it back
        // to its own batch before handling.
        this.pointDto = pointDto;
        // Built with createDefaultApi rather than the createApi used by the invoice tasks, and
        // showProgress is never called here.
        Retrofit client = ApiClientFactory.createDefaultApi(context);
        LocationApi service = client.create(LocationApi.class);
        // The application context must be a DalveNoApplication, or this cast throws.
        logger = ActivityLogCache.getInstance(((DalveNoApplication) context.getApplicationContext()).getDatabase());
        Call<BaseSwaggerSuccessResponse> call = service.addLocationPoint(pointDto);
        extractEndpoint(call);
        call.enqueue(new ApiCallback<BaseSwaggerSuccessResponse>(context) {
            @Override
            public void onSuccess(Response<BaseSwaggerSuccessResponse> response)
            {
                LocationUploadTask.this.pointDto = pointDto;
                handleUploadResponse(response.body());
            }

            @Override
            public void onError(Throwable throwable)
            {
                // A network failure puts the throwable's message into the ErrorInfo, while the
                // handler's catch sends it empty.
                if(listener != null)
                {
                    ErrorInfo errorInfo = new ErrorInfo();
                    errorInfo.setMessage(throwable.getMessage());
                    listener.onResult(new ResultEvent(errorInfo, taskId));
                }
            }
        });
    }

    private void handleUploadResponse(BaseSwaggerSuccessResponse response)
    {
        try
        {
            // Replies are checked with validateMicroServiceResponse rather than validateResponse.
            validateMicroServiceResponse(response);
            if(response.getData() == null)
            {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            // AppUtils.isTrue decides how a null flag counts. Any result other than true leaves
            // the local points in place and sends no event.
            if(AppUtils.isTrue(response.getData().isSuccess()))
            {
                // uploaded points are removed from the local store
                if(pointDto != null && AppUtils.isNotEmpty(pointDto.getPoints()))
                {
                    // Ids are collected from the same batch that is logged, so the log line and
                    // the delete cover the same points.
                    List<Long> ids = new ArrayList<Long>();
                    for(LocationPointDTO.PointDTO p : pointDto.getPoints())
                    {
                        ids.add(p.getId());
                    }
                    String pointListString = formatPoints(pointDto);
                    logger.addLog("LocationServiceImpl : Location add api response successfully received. This location uploaded -> "
                            + pointListString + " &  deleted");
                    LocationDao dao = new LocationDao(context);
                    // The delete runs after the log entry is written. If deleteByIds throws, the
                    // catch reports an error even though the server has already accepted the
                    // points.
                    dao.deleteByIds(ids);
                }
            }
        }
        catch(Exception ex)
        {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if(listener != null)
            {
                listener.onResult(new ResultEvent(new ErrorInfo(), taskId));
            }
        }
    }

    /**
     * Example: points (23.8, 90.4, t1) and (23.9, 90.5, t2) give "lat: 23.8, lon: 90.4, time: t1;
     * lat: 23.9, lon: 90.5, time: t2;" with the trailing space trimmed. A null DTO or an empty
     * point list yields an empty string.
     */
    public String formatPoints(LocationPointDTO pointDto)
    {
        String pointListString = "";
        if(pointDto == null || AppUtils.isEmpty(pointDto.getPoints())) { return pointListString; }
        StringBuilder sb = new StringBuilder();
        for(LocationPointDTO.PointDTO p : pointDto.getPoints())
        {
            sb.append("lat: ");
            sb.append(p.getLatitude());
            sb.append(", lon: ");
            sb.append(p.getLongitude());
            sb.append(", time: ");
            sb.append(p.getLocationTime());
            sb.append("; ");
        }
        String tmp = sb.toString();
        pointListString = tmp.trim();
        return pointListString;
    }

    /**
     * The hash of the fully qualified class name tags every ResultEvent from this class, so
     * results can be told apart by task.
     */
    public static Integer taskId = LocationUploadTask.class.getName().hashCode();
}

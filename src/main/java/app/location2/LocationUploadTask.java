/*
 * Uploads locally stored location points to the server in one pass. start() first checks location
 * permission and a stored token, then either sends the last saved location or drains the local
 * store page by page. When attendance windows apply, each page is trimmed against them, then
 * uploaded, and its rows are deleted so the next read of page zero returns new rows. The
 * one-argument constructor marks the task as worker-driven and runs it on the calling thread; the
 * other runs it on the supplied executor. A listener, if set, is notified on the main thread when
 * a pass ends, whatever the outcome.
 */
package app.location2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.LocationPointDTO;
import com.dalveno.generic.response.BaseSwaggerSuccessResponse;

import app.api.LocationApi;
import app.cache.ActivityLogCache;
import app.dao.LocationDao;
import app.exception.ErrorLogger;
import app.network.ApiResult;
import app.network.RetrofitSyncExecutor;
import app.permission.LogCategory;
import permission.ActionPermission;
import app.support.ApiClientFactory;
import app.support.LastLocationStore;
import app.support.PermissionUtils;
import app.support.TokenStore;
import app.util2.AppUtils;
import app.util2.DeviceInfo;
import retrofit2.Call;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;


public class LocationUploadTask {

    /**
     * Application context, so the task keeps no reference to the Activity or Service context it
     * was given.
     */
    private final Context appContext;
    /**
     * Read in the finally block of startUploadProcess, so it must be set before start() or no
     * callback is posted.
     */
    private UploadListener listener;
    private final ActivityLogCache logger;
    private final LocationDao store;
    /**
     * Set only by the two-argument constructor; when it is null and the task is not worker-driven,
     * start() does nothing.
     */
    private ExecutorService executor;

    /**
     * True only via the one-argument constructor: it makes start() run synchronously and lets a
     * run with an empty store send the last saved location.
     */
    private boolean isFromWorker;

    public interface UploadListener {
        void onFinished();
    }


    public LocationUploadTask(Context context) {
        appContext = context.getApplicationContext();
        logger = ActivityLogCache.getInstance(DalveNoApplication.getInstance().getDatabase());
        store = new LocationDao(appContext);
        isFromWorker = true;
    }

    /**
     * Leaves isFromWorker false, so a run uploads only when the store has rows, and it runs on the
     * given executor.
     */
    public LocationUploadTask(Context context, ExecutorService executor) {
        appContext = context.getApplicationContext();
        logger = ActivityLogCache.getInstance(DalveNoApplication.getInstance().getDatabase());
        store = new LocationDao(appContext);
        this.executor = executor;
    }

    /**
     * Any gate that fails ends the run early, but the finally block still notifies the listener,
     * also after an exception.
     */
    private void startUploadProcess() {
        try {
            boolean hasLocationPermission = PermissionUtils
                    .hasAnyPermission(appContext, ActionPermission.ENABLE_LOCATION_TRACKING, ActionPermission.ADD_LOCATION);
            logger.addLevelLog(
                    LogCategory.UPLOAD_LOCATION,
                    "LocationUploadTask -> startUploadProcess() -> hasEnableLocationPermission - " + hasLocationPermission
            );
            if (!hasLocationPermission) {
                logger.addLevelLog(
                        LogCategory.UPLOAD_LOCATION_ERROR,
                        "LocationUploadTask -> ENABLE_LOCATION_TRACKING permission not enabled"
                );
                return;
            }
            // The refresh token is accepted as a fallback; the run stops only when both tokens are
            // empty.
            String token = TokenStore.getAccessToken(appContext);
            if (AppUtils.isEmpty(token)) {
                token = TokenStore.getRefreshToken(appContext);
                if (AppUtils.isEmpty(token)) {
                    logger.addLevelLog(
                            LogCategory.UPLOAD_LOCATION_ERROR,
                            "LocationUploadTask -> token expired"
                    );
                    return;
                }
            }
            decideUpload();
        } catch (Exception e) {
            ErrorLogger.logException(e, "LocationUploadTask -> startUploadProcess()");
            e.printStackTrace();
        } finally {
            // Posting to the main looper delivers onFinished on the UI thread even when this
            // method runs on the executor or a worker thread.
            if (listener != null) new Handler(Looper.getMainLooper()).post(this::notifyFinished);
        }
    }


    /**
     * Picks one of three outcomes. A worker-driven run with 0 stored rows sends only the last
     * saved location, an executor-driven run with 0 rows returns at once, and any run with rows
     * drains the store in batches.
     */
    private void decideUpload() {
        boolean shouldUploadLocation = false;
        int maxLocationCount = store.count();

        if (isFromWorker || maxLocationCount > 0) {
            shouldUploadLocation = true;
        }

        logger.addLevelLog(
                LogCategory.UPLOAD_LOCATION,
                "LocationUploadTask -> isFromWorker: " + isFromWorker + " , shouldUploadLocation: " + shouldUploadLocation
        );

        if (!shouldUploadLocation) return;
        // Hold the upload when 24/7 tracking is off and no check-in is
        // recorded today.
        if (TrackingPolicy.shouldHoldUpload(appContext)) {
            logger.addLevelLog(
                    LogCategory.UPLOAD_LOCATION,
                    "LocationUploadTask -> holding upload: TRACK_LOCATION_FOR_24_7=false and no check-in recorded today"
            );
            return;
        }

        // The last-location point does not come from the store, so nothing is deleted after
        // sending it, and the upload result is only visible through the logged response code.
        if (isFromWorker && maxLocationCount == 0) {
            LocationPointDTO.PointDTO lastLocation = getLastStoredLocation();
            if (lastLocation != null) {
                logger.addLevelLog(
                        LogCategory.UPLOAD_LOCATION,
                        "LocationUploadTask -> onlyUploadLastLocation, lat/lon: " + lastLocation.getLatitude() + " , " + lastLocation.getLongitude()
                );
                List<LocationPointDTO.PointDTO> lastLocationList = Collections.singletonList(lastLocation);
                uploadLocations(lastLocationList);
            } else {
                logger.addLevelLog(
                        LogCategory.UPLOAD_LOCATION,
                        "LocationUploadTask -> lastLocation null, nothing to upload"
                );
            }
        } else {
            uploadInBatches();
        }
    }

    private LocationPointDTO.PointDTO getLastStoredLocation() {
        LocationPointDTO.PointDTO lastLocation = LastLocationStore.loadLastLocation(appContext);
        String message;
        if (lastLocation != null) {
            message = "LocationUploadTask -> isFromWorker && db location empty. Last stored location is not empty";
        } else {
            message = "LocationUploadTask -> Last stored location is null";
        }
        logger.addLevelLog(
                LogCategory.UPLOAD_LOCATION,
                message
        );
        return lastLocation;
    }

    /**
     * Always reads page zero with up to 100 rows, because each successful batch is deleted before
     * the next read. For example, 250 stored rows give batches of 100, 100 and 50, then an empty
     * read ends the loop. A failed upload ends the run and leaves its rows for a later run.
     */
    private void uploadInBatches() {
        // With 24/7 tracking off, same-day points outside the attendance
        // windows are deleted without being uploaded.
        List<OutlierTrimmer.AttendanceWindow> attendanceWindows = TrackingPolicy.getAttendanceWindows(appContext);
        // An empty window list, which is what TrackingPolicy returns under 24/7 tracking, switches
        // trimming off so every point is uploaded.
        boolean trimEnabled = !AppUtils.isEmpty(attendanceWindows);
        if (trimEnabled) {
            logger.addLevelLog(
                    LogCategory.UPLOAD_LOCATION,
                    "LocationUploadTask -> outlier trim ON, windows: " + attendanceWindows.size()
            );
        }
        while (true) {
            List<LocationPointDTO.PointDTO> batch = store.getPage(100, 0);
            if (AppUtils.isEmpty(batch)) return;
            logger.addLevelLog(
                    LogCategory.UPLOAD_LOCATION,
                    "LocationUploadTask -> batchLocationUpload -> size: " + batch.size()
            );
            if (trimEnabled) {
                OutlierTrimmer.TrimResult trimResult = OutlierTrimmer.splitByWindow(batch, attendanceWindows);
                batch = trimResult.kept;
                if (!AppUtils.isEmpty(trimResult.dropped)) {
                    logger.addLevelLog(
                            LogCategory.UPLOAD_LOCATION,
                            "LocationUploadTask -> dropping " + trimResult.dropped.size()
                                    + " location(s) outside attendance window (not uploaded)"
                    );
                    // Counts are compared around the delete because deleteUploaded skips points
                    // without an id, and those rows stay in the store.
                    int countBeforeDelete = store.count();
                    deleteUploaded(trimResult.dropped);
                    // Nothing left to upload and nothing deleted: the same batch would be read again.
                    if (AppUtils.isEmpty(batch) && store.count() >= countBeforeDelete) {
                        logger.addLevelLog(
                                LogCategory.UPLOAD_LOCATION_ERROR,
                                "LocationUploadTask -> outlier delete removed nothing, aborting to avoid a loop"
                        );
                        return;
                    }
                }
            }
            // A batch that was dropped entirely is not uploaded; page zero is read again and now
            // holds the rows after the deleted ones.
            if (AppUtils.isEmpty(batch)) continue;
            boolean uploaded = uploadLocations(batch);
            logger.addLevelLog(
                    LogCategory.UPLOAD_LOCATION,
                    "LocationUploadTask -> batch uploaded: " + uploaded
            );
            // Nothing is deleted on failure, so these points are retried on a later run.
            if (!uploaded) return;
            int countBeforeDelete = store.count();
            deleteUploaded(batch);
            // Nothing deleted: the same batch would be uploaded again.
            if (store.count() >= countBeforeDelete) {
                logger.addLevelLog(
                        LogCategory.UPLOAD_LOCATION_ERROR,
                        "LocationUploadTask -> batch deleted nothing, aborting to avoid a re-upload loop"
                );
                return;
            }
        }
    }

    /**
     * Collects the ids of non-null points that have one, logs their coordinates and address, and
     * deletes only those rows; points without an id stay stored.
     */
    private void deleteUploaded(List<LocationPointDTO.PointDTO> batch) {
        List<Long> deletedLocationIdList = new ArrayList<>();
        List<String> deletedLatLonList = new ArrayList<>();
        for (LocationPointDTO.PointDTO point : batch) {
            if (point != null && point.getId() != null) {
                deletedLocationIdList.add(point.getId());
                String latLon = " lat: " +
                        point.getLatitude() + ", lon: " +
                        point.getLongitude() + "," +
                        " address: " + point.getAddress()
                        + " ; \n";
                deletedLatLonList.add(latLon);
            }
        }
        if (AppUtils.isEmpty(deletedLocationIdList)) {
            return;
        }

        logger.addLevelLog(
                LogCategory.UPLOAD_LOCATION,
                "LocationUploadTask -> deleteUploadedLocations -> deletedLatLonList: " + deletedLatLonList
        );
        store.deleteByIds(deletedLocationIdList);
    }

    /**
     * Stamps each point with the device identifier and model, then sends all points in one
     * request. An empty list returns false without a request.
     */
    private boolean uploadLocations(List<LocationPointDTO.PointDTO> uploadLocationList) {
        if (AppUtils.isEmpty(uploadLocationList)) return false;
        String deviceIdentifier = DeviceInfo.getDeviceIdentifier(appContext);
        String deviceName = DeviceInfo.getDeviceModel();
        // This writes into the caller's DTOs, so the batch points carry the device fields
        // afterwards.
        for (LocationPointDTO.PointDTO point : uploadLocationList) {
            if (point == null) continue;
            point.setImei(deviceIdentifier);
            point.setDeviceName(deviceName);
        }
        LocationPointDTO payload = new LocationPointDTO();
        payload.setPoints(uploadLocationList);

        Call<BaseSwaggerSuccessResponse> apiCall = ApiClientFactory
                .createDefaultApi(appContext)
                .create(LocationApi.class)
                .addLocationPoint(payload);
        // Runs on the current thread until the call completes; in worker mode that is the thread
        // that called start().
        ApiResult apiResult = RetrofitSyncExecutor.executeSync(appContext, apiCall);
        logger.addLevelLog(
                LogCategory.UPLOAD_LOCATION,
                "LocationUploadTask -> uploadLocations -> Response - " + apiResult.code
                        + " , points - " + uploadLocationList.size()
        );
        boolean isSuccess = false;
        // Success needs a successful result and a non-null body with non-null data whose isSuccess
        // flag passes AppUtils.isTrue; anything else counts as failure.
        if (apiResult.success && apiResult.value != null
                && ((BaseSwaggerSuccessResponse) apiResult.value).getData() != null
                && AppUtils.isTrue(((BaseSwaggerSuccessResponse) apiResult.value).getData().isSuccess())) {
            isSuccess = true;
        }
        return isSuccess;
    }


    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    private void notifyFinished() {
        listener.onFinished();
    }

    /**
     * A worker-driven task does the whole upload before returning. Otherwise the run is queued on
     * the executor and start() returns at once.
     */
    public void start() {
        if (isFromWorker) {
            startUploadProcess();
        } else {
            if (executor != null) {
                executor.execute(this::startUploadProcess);
            }
        }
    }
}

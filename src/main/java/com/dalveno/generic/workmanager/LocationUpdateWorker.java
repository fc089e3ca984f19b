/*
 * Job that uploads stored location points when the user holds a location permission and has a
 * session. doWork calls uploadLocationIfEnabled, which checks the context, then the permission,
 * then the tokens. After those checks, uploadLocationPoints reads every point from LocationDao,
 * stamps each one with the device id and model, and sends them with LocationUploadTask. Success is
 * returned without waiting, and the upload result reaches only checkResponseError.
 */
package com.dalveno.generic.workmanager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.dalveno.generic.dto.LocationPointDTO;

import app.support.TokenStore;
import app.support.PermissionUtils;

import java.util.List;

import app.network.ErrorInfo;
import app.network.ResultEvent;

import permission.ActionPermission;

import app.dao.LocationDao;

import app.util2.DeviceInfo;
import app.util2.AppUtils;

import location.LocationUploadTask;

public class LocationUpdateWorker extends Worker {

    private Context context;
    public LocationUpdateWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    /**
     * An error result is only printed; nothing is retried here.
     */
    private static void checkResponseError(ResultEvent resultEvent) {
        try {
            if (resultEvent.getData() instanceof ErrorInfo) {
                throw new Exception();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void uploadLocationPoints() {
        LocationPointDTO dto = new LocationPointDTO();
        LocationDao locationDao = new LocationDao(context);
        List<LocationPointDTO.PointDTO> points = locationDao.getAll();
        String deviceId = DeviceInfo.getDeviceIdentifier(context);
        String deviceName = DeviceInfo.getDeviceModel();
        // A null list skips the stamping, and null entries inside the list are skipped.
        if (points!=null) {
            for (LocationPointDTO.PointDTO point : points) {
                if (point == null) continue;
                try {
                    point.setImei(deviceId);
                    point.setDeviceName(deviceName);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        // The empty check runs after stamping, so a null or empty list sends nothing.
        if (AppUtils.isEmpty(points)) return;
        dto.setPoints(points);
        LocationUploadTask task = new LocationUploadTask(context,LocationUpdateWorker::checkResponseError);
        task.upload(dto);
    }

    private void uploadLocationIfEnabled() {
        if (context == null) return;
        // Holding either ENABLE_LOCATION_TRACKING or ADD_LOCATION is enough.
        boolean canEnableLocationTracking = PermissionUtils.hasAnyPermission(context, ActionPermission.ENABLE_LOCATION_TRACKING,ActionPermission.ADD_LOCATION);
        if (!canEnableLocationTracking) return;
        String accessToken = TokenStore.getAccessToken(context);
        String refreshToken = TokenStore.getRefreshToken(context);
        // Only when both tokens are empty is there no session; one token alone is enough to
        // continue.
        if (AppUtils.isEmpty(accessToken) && AppUtils.isEmpty(refreshToken)) return;
        uploadLocationPoints();
    }

    @NonNull
    @Override
    public Result doWork() {
        uploadLocationIfEnabled();
        return Worker.Result.success();
    }
}

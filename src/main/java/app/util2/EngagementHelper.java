package app.util2;

import android.content.Context;

import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.dto.LocationDTO;
import com.dalveno.generic.workmanager.VisitWorker;
import com.google.gson.Gson;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import app.dao.EngagementDao;
import app.mapper.ProjectMapper;
import app.model2.Record;
import app.model2.ScoredTitleRecord;
import app.permission.VisitType;
import app.support.AppPrefs;
import app.support.UserSession;
import app.visit2.VisitFormData;

import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Static helpers for project engagements: building {@link EngagementDTO} from stored arguments,
 * scheduling of the {@link VisitWorker} via WorkManager, and distance-based visit decisions.
 *
 * <p>All methods are stateless and receive the context rather than holding it as a field.
 */
public final class EngagementHelper {

    /**
     * Parses the raw GPS/time argument list and builds a fully populated {@link EngagementDTO}.
     *
     * <p>Expected argument indices: {@code [0]=type, [1]=projectId, [2]=startTime(ms),
     * [3]=startLng, [4]=startLat, [5]=xid, [6]=endTime(ms)}.
     */
    public static EngagementDTO buildEngagement(
            Context context, Record project,
            List<String> args, Double lastLatitude, Double lastLongitude) {

        // Zero/null defaults stay in place for any field that could not be parsed.
        long startTime = 0;
        double startLongitude = 0;
        double startLatitude = 0;
        long endTime = 0;
        String xid = null;

        // A missing or unparsable element stops parsing there, so later fields keep their
        // defaults. Elements 0 and 1 are not read here.
        try {
            startTime = Long.parseLong(args.get(2));
            startLongitude = Double.parseDouble(args.get(3));
            startLatitude = Double.parseDouble(args.get(4));
            xid = args.get(5);
            endTime = Long.parseLong(args.get(6));
        } catch (Exception ignore) {}

        // Whole seconds, truncated. For example, start 1000 and end 62500 give 61.
        long duration = (endTime - startTime) / 1000;

        EngagementDTO engagementDTO = new EngagementDTO();
        engagementDTO.setProject(ProjectMapper.toDto(project));
        engagementDTO.setDuration(duration);
        engagementDTO.setUser(UserSession.getUser(context));

        Calendar inCal = Calendar.getInstance();
        // Check-in is reconstructed as now minus duration, and check-out as now. The stored start
        // time is not used directly.
        inCal.setTimeInMillis(System.currentTimeMillis() - (duration * 1000));
        engagementDTO.setCheckInTime(DateUtils.formatDateTime(inCal));

        Calendar outCal = Calendar.getInstance();
        outCal.setTimeInMillis(System.currentTimeMillis());
        engagementDTO.setCheckOutTime(DateUtils.formatDateTime(outCal));

        if (AppUtils.hasNonEmptyText(xid)) {
            engagementDTO.setXid(xid);
        }

        LocationDTO startLocationDTO = new LocationDTO();
        startLocationDTO.setLatitude(startLatitude);
        startLocationDTO.setLongitude(startLongitude);
        engagementDTO.setCheckInLocation(startLocationDTO);

        LocationDTO endLocationDTO = new LocationDTO();
        // A null last position is sent as 0.
        endLocationDTO.setLatitude(lastLatitude != null ? lastLatitude : 0);
        endLocationDTO.setLongitude(lastLongitude != null ? lastLongitude : 0);
        engagementDTO.setCheckOutLocation(endLocationDTO);

        return engagementDTO;
    }

    /**
     * Returns {@code true} if the engaged project is the given one, or if geo-fencing is enabled,
     * the location is usable and no engagement exists. Delegates to {@link #evaluateVisitAllowed}.
     */
    public static boolean checkVisitAllowed(
            boolean geoFenceEnabled,
            Double visitRadius, Double lastLatitude, Double lastLongitude,
            List<String> engagement, Long projectId) {
        return evaluateVisitAllowed(geoFenceEnabled, visitRadius, lastLatitude, lastLongitude,
                hasEngagementData(engagement), getVisitProjectId(engagement), projectId);
    }

    public static boolean evaluateVisitAllowed(
            boolean geoFenceEnabled,
            Double visitRadius, Double lastLatitude, Double lastLongitude,
            boolean hasEngagement, Long engagementProjectId, Long projectId) {
        // An unconfigured radius (null or MAX_VALUE) counts as available even when the coordinates
        // are invalid.
        boolean locationAvailable = visitRadius == null || visitRadius == Double.MAX_VALUE
                || !AppUtils.isInvalidLatLng(lastLatitude, lastLongitude);
        boolean isTracking = geoFenceEnabled && locationAvailable;
        boolean isSameEngagement = hasEngagement
                && AppUtils.isLongEqual(engagementProjectId, projectId);
        boolean isJustInTime = !hasEngagement || isSameEngagement;
        // The engaged project is always allowed. Any other project needs tracking, and must have
        // no engagement in progress. With an engagement for project 5, only 5 passes; with none,
        // any project passes when tracking.
        return isSameEngagement || (isTracking && isJustInTime);
    }

    /**
     * Removes the stored engagement preference.
     */
    public static void clearEngagement(Context context) {
        PrefStore.removePreferenceNow(context, "PREF_ENGAGEMENT");
    }

    /**
     * Extracts the project ID from the engagement preference list if it is a project-visit entry.
     */
    public static Long getVisitProjectId(List<String> engagementList) {
        // Needs at least two entries, and entry 0 must start with the project-visit name. A
        // non-numeric entry 1 yields null.
        if (AppUtils.isNotEmpty(engagementList) && engagementList.size() > 1
                && AppUtils.equalsText(engagementList.get(0),
                        VisitType.VISIT_FOR_PROJECT.getName())) {
            try {
                return Long.parseLong(engagementList.get(1));
            } catch (NumberFormatException ignore) {
                return null;
            }
        }
        return null;
    }

    /** Returns {@code true} if an engagement record exists. */
    public static boolean hasEngagementData(List<String> engagementList) {
        return AppUtils.isNotEmpty(engagementList);
    }

    /** Returns {@code true} if the engagement is a project-visit entry for the given project. */
    public static boolean isSameEngagement(List<String> engagementList, Long projectId) {
        Long engagementProjectId = getVisitProjectId(engagementList);
        // The null check keeps a null projectId from matching when there is no project-visit
        // engagement.
        return engagementProjectId != null && AppUtils.isLongEqual(engagementProjectId, projectId);
    }

    /**
     * Returns {@code true} if the current GPS location is within the allowed radius of the target.
     * Returns {@code true} when geo-fencing is disabled, the radius limit is not configured
     * (null or {@code MAX_VALUE}) or the current location is unusable.
     */
    public static boolean isWithinDistance(Double allowedDistance,
                                           Double lastLatitude, Double lastLongitude,
                                           Double targetLatitude, Double targetLongitude,
                                           boolean geoFenceEnabled) {
        if (!geoFenceEnabled) return true;
        // Null or MAX_VALUE means no limit. getMinDistance returns MAX_VALUE when nothing
        // qualifies, so passing its result here disables the check.
        if (allowedDistance == null || allowedDistance == Double.MAX_VALUE) return true;
        Double distance = null;
        if (!AppUtils.isInvalidLatLng(lastLatitude, lastLongitude)) {
            distance = AppUtils.haversineDistance(
                    lastLatitude, targetLatitude, lastLongitude, targetLongitude);
        }
        // An unusable current location gives a null distance, which is allowed rather than
        // rejected.
        return distance == null || distance <= allowedDistance;
    }

    /**
     * Returns the minimum distance among records with a non-null, non-zero distance.
     * Returns {@link Double#MAX_VALUE} when no record has a usable distance.
     */
    public static double getMinDistance(List<ScoredTitleRecord> records) {
        double minDistance = Double.MAX_VALUE;
        if (AppUtils.isNotEmpty(records)) {
            for (ScoredTitleRecord record : records) {
                Double distance = record.getScore();
                // Zero distances are skipped along with nulls, so a record at distance 0 never
                // becomes the minimum.
                if (distance != null && distance != 0 && minDistance > distance) {
                    minDistance = distance;
                }
            }
        }
        return minDistance;
    }

    /**
     * Serialises the completed engagement to a {@link VisitFormData} record, stores it and
     * schedules the periodic {@link VisitWorker} via WorkManager.
     */
    public static void scheduleVisitUpload(Context context, EngagementDTO engagementDTO,
                                           long engagementId) {
        Gson gson = new Gson();
        VisitFormData visitFormData = new VisitFormData();
        visitFormData.setNote(gson.toJson(engagementDTO));
        visitFormData.setStatus(VisitType.VISIT_FOR_PROJECT.getName());
        visitFormData.setEngagementId(engagementId);
        // nextInt(31) yields 0..30, so ids repeat across calls.
        visitFormData.setVisitId((long) Math.abs(new Random().nextInt(31)));

        EngagementDao visitFormDao = new EngagementDao(context);
        // The record is inserted before the worker is enqueued, so the worker's first run can find
        // it.
        visitFormDao.insert(visitFormData);

        // Fifteen minutes is the shortest interval WorkManager allows for periodic work. Runs wait
        // for a network connection.
        PeriodicWorkRequest visitAddWorkRequest =
                new PeriodicWorkRequest.Builder(
                        VisitWorker.class, 15, TimeUnit.MINUTES)
                        .setConstraints(new Constraints.Builder()
                                .setRequiredNetworkType(NetworkType.CONNECTED)
                                .build())
                        .build();

        // The unique name keeps a single worker. REPLACE cancels any existing one and restarts its
        // period on each call.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "visit_add_worker", ExistingPeriodicWorkPolicy.REPLACE, visitAddWorkRequest);
    }

    /** Persists a live engagement to SharedPreferences. */
    public static void saveEngagement(Context context, Long projectId, long startTime,
                                      double startLatitude, double startLongitude,
                                      String xid, Long activeEndTime) {
        // Stored as one comma-joined string in the order type, projectId, startTime, lat, lng,
        // xid, endTime. A null xid or end time is written as "null", and a comma inside xid shifts
        // every later field.
        PrefStore.putString(context, "PREF_ENGAGEMENT",
                VisitType.VISIT_FOR_PROJECT.getName() + "," + projectId + ","
                + startTime + "," + startLatitude + "," + startLongitude + ","
                + xid + "," + activeEndTime);
    }

    /**
     * Records a check-in the server accepted: its id for the check-out, and the running visit in the
     * same seven fields as {@link #saveEngagement}, with no end time yet.
     */
    public static void startVisit(Context context, String visitFor, Long partyId, Long checkInId,
                                  double latitude, double longitude) {
        AppPrefs.setEngagementCheckInId(context, checkInId);
        PrefStore.putString(context, "PREF_ENGAGEMENT", visitFor + "," + partyId + ","
                + System.currentTimeMillis() + "," + longitude + "," + latitude + ","
                + UUID.randomUUID() + ",null");
    }

    /**
     * Persists an engagement from a list of at least 6 elements in the same argument format as
     * {@link #buildEngagement}, with the given end time as the last element.
     */
    public static void saveEngagementFromList(Context context, List<String> list, long endTime) {
        // Lists shorter than six are ignored. Element 6 is replaced by endTime, and anything after
        // it is dropped.
        if (AppUtils.isNotEmpty(list) && list.size() >= 6) {
            PrefStore.putString(context, "PREF_ENGAGEMENT",
                    list.get(0) + "," + list.get(1) + "," + list.get(2) + ","
                    + list.get(3) + "," + list.get(4) + "," + list.get(5) + "," + endTime);
        }
    }
}

/*
 * Converts between FlaggedDatedRecord, which stores device state as generic flags and a date, and
 * the DeviceEventDto.Event objects sent to a service. createDeviceEvent captures the current
 * device and session state into a record, and toDeviceEvent(s) later maps records into the
 * transfer form.
 */
package app.support;

import android.content.Context;

import com.dalveno.generic.dto.microservice.DeviceEventDto;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.model2.FlaggedDatedRecord;
import app.util2.DateUtils;
import app.util2.DeviceInfo;

public class DeviceEventMapper {

    /**
     * Each record flag is copied into one DTO field: archived to GPS, starred to battery saver,
     * enabled to login, visible to logout, pinned to mobile data, locked to Wi-Fi, and hidden to
     * app foreground. The due date is formatted by DateUtils. A null record yields null.
     */
    public static DeviceEventDto.Event toDeviceEvent(FlaggedDatedRecord flaggedDatedRecord) {
        DeviceEventDto.Event result = null;
        if (flaggedDatedRecord!=null) {
            result = new DeviceEventDto.Event();
            result.setId(flaggedDatedRecord.getOwnerId());
            result.setEvent(flaggedDatedRecord.getLabel());
            result.setGpsOn(flaggedDatedRecord.getArchived());
            result.setTimeOfEvent(DateUtils.formatDateTime(flaggedDatedRecord.getDueDate()));
            result.setBatterySaverOn(flaggedDatedRecord.getStarred());
            result.setLogin(flaggedDatedRecord.getEnabled());
            result.setLogOut(flaggedDatedRecord.getVisible());
            result.setMobileDataON(flaggedDatedRecord.getPinned());
            result.setWifiON(flaggedDatedRecord.getLocked());
            result.setAppForeground(flaggedDatedRecord.getHidden());
        }
        return result;
    }

    /**
     * A null list returns null rather than an empty list. Null elements pass through toDeviceEvent
     * and become null entries, so the output has the same size and order as the input.
     */
    public static List<DeviceEventDto.Event> toDeviceEvents(List<FlaggedDatedRecord> flaggedDatedRecord) {
        List<DeviceEventDto.Event> result = null;
        if (flaggedDatedRecord!=null) {
            result = new ArrayList<>();
            for(FlaggedDatedRecord fd:flaggedDatedRecord) {
                DeviceEventDto.Event e = DeviceEventMapper.toDeviceEvent(fd);
                result.add(e);
            }
        }
        return result;
    }

    public static FlaggedDatedRecord createDeviceEvent(Context context, String label) {
        FlaggedDatedRecord result = new FlaggedDatedRecord();
        result.setLabel(label);
        result.setArchived(DeviceInfo.isGpsEnabled(context));
        result.setDueDate(Calendar.getInstance());
        result.setStarred(DeviceInfo.isPowerSaveOn(context));
        // The login and logout flags are always opposites. For example, a logged-in session stores
        // enabled=true and visible=false, which toDeviceEvent maps to login=true and logOut=false.
        boolean isLoggedIn = AppPrefs.isLoggedIn(context);
        result.setEnabled(isLoggedIn);
        result.setVisible(!isLoggedIn);
        result.setPinned(DeviceInfo.isCellularConnected(context));
        result.setLocked(DeviceInfo.isWifiEnabled(context));
        result.setHidden(AppPrefs.isAppInForeground(context));
        return result;
    }
}

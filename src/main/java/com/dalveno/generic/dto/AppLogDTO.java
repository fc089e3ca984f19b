/*
 * Carries a batch of log entries together with the device, OS version, user and organisation they
 * came from, and Gson binds each field to the JSON key named in its annotation.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AppLogDTO implements Serializable {
    @SerializedName("deviceName")
    private String deviceName;
    @SerializedName("imei")
    private String imei;
    /**
     * Holds the entries themselves; the list is stored and returned as given, so callers share the
     * same list object.
     */
    @SerializedName("logs")
    private List<AppLogItemDTO> logs;
    /**
     * orgId and userId are primitive longs, so Gson writes 0 for them when they were never set.
     */
    @SerializedName("orgId")
    private long orgId;
    @SerializedName("osVersion")
    private String osVersion;
    @SerializedName("userId")
    private long userId;

    // region GET
    public String getDeviceName() {
        return deviceName;
    }

    public String getImei() {
        return imei;
    }

    public List<AppLogItemDTO> getLogs() {
        return logs;
    }

    public long getOrgId() {
        return orgId;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public long getUserId() {
        return userId;
    }
    // endregion

    // region SET
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setLogs(List<AppLogItemDTO> logs) {
        this.logs = logs;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
    // endregion
}

/*
 * Holds one log record, with its text, level, tag and time as a string, for sending inside a batch
 * of logs.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppLogItemDTO implements Serializable {
    /**
     * Has no SerializedName, so Gson uses the field name itself, Id with a capital I, as the JSON
     * key; the accessors are named getId and setId.
     */
    private long Id;
    @SerializedName("logInfo")
    private String logInfo;
    @SerializedName("logLevel")
    private String logLevel;
    @SerializedName("tag")
    private String tag;
    /**
     * The time is kept as a plain string; no format is parsed or checked here.
     */
    @SerializedName("timeOfLog")
    private String timeOfLog;

    // region GET
    public long getId() {
        return Id;
    }
    public String getLogInfo() {
        return logInfo;
    }

    public String getLogLevel() {
        return logLevel;
    }

    public String getTag() {
        return tag;
    }

    public String getTimeOfLog() {
        return timeOfLog;
    }
    // endregion

    // region SET
    public void setId(long id) {
        Id = id;
    }
    public void setLogInfo(String logInfo) {
        this.logInfo = logInfo;
    }

    public void setLogLevel(String logLevel) {
        this.logLevel = logLevel;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTimeOfLog(String timeOfLog) {
        this.timeOfLog = timeOfLog;
    }
    // endregion
}

/*
 * Reports one device, named by deviceName, imei and osVersion, together with a list of Event
 * records. Each Event is a timestamped event string plus a set of on/off flags: app in foreground,
 * battery saver, GPS, mobile data, Wi-Fi, login and logout. Both classes are mutable Gson beans
 * that implement Serializable. The nested Event must implement it too, because serializing a
 * DeviceEventDto writes each element of its list.
 */
package com.dalveno.generic.dto.microservice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DeviceEventDto implements Serializable {
    @SerializedName("deviceName")
    private String deviceName;
    /**
     * Left null when the key is absent from the JSON, so callers that iterate it should check for
     * null first.
     */
    @SerializedName("events")
    private List<Event> events;
    @SerializedName("imei")
    private String imei;
    @SerializedName("osVersion")
    private String osVersion;

    public String getDeviceName() {
        return deviceName;
    }

    public List<Event> getEvents() {
        return events;
    }

    public String getImei() {
        return imei;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setEvents(List<Event> events) {
        this.events = events;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    /**
     * Static nested, so Gson can create instances without an enclosing DeviceEventDto.
     */
    public static class Event implements Serializable {
        /**
         * The seven flags are primitives, so any flag missing from the JSON reads as false, the
         * same as an explicit false.
         */
        @SerializedName("appForeground")
        private boolean appForeground;
        @SerializedName("batterySaverOn")
        private boolean batterySaverOn;
        @SerializedName("event")
        private String event;
        @SerializedName("gpsOn")
        private boolean gpsOn;
        private Long id;
        @SerializedName("logOut")
        private boolean logOut;
        @SerializedName("login")
        private boolean login;
        @SerializedName("mobileDataON")
        private boolean mobileDataON;
        /**
         * Kept as a raw string with no parsing here, so its format is whatever the sender wrote.
         */
        @SerializedName("timeOfEvent")
        private String timeOfEvent;
        @SerializedName("wifiON")
        private boolean wifiON;

        public String getEvent() {
            return event;
        }

        public Long getId() {
            return id;
        }

        public String getTimeOfEvent() {
            return timeOfEvent;
        }

        public boolean isAppForeground() {
            return appForeground;
        }

        public boolean isBatterySaverOn() {
            return batterySaverOn;
        }

        public boolean isGpsOn() {
            return gpsOn;
        }

        public boolean isLogOut() {
            return logOut;
        }

        public boolean isLogin() {
            return login;
        }

        public boolean isMobileDataON() {
            return mobileDataON;
        }

        public boolean isWifiON() {
            return wifiON;
        }

        public void setAppForeground(boolean appForeground) {
            this.appForeground = appForeground;
        }

        public void setBatterySaverOn(boolean batterySaverOn) {
            this.batterySaverOn = batterySaverOn;
        }

        public void setEvent(String event) {
            this.event = event;
        }

        public void setGpsOn(boolean gpsOn) {
            this.gpsOn = gpsOn;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setLogOut(boolean logOut) {
            this.logOut = logOut;
        }

        public void setLogin(boolean login) {
            this.login = login;
        }

        public void setMobileDataON(boolean mobileDataON) {
            this.mobileDataON = mobileDataON;
        }

        public void setTimeOfEvent(String timeOfEvent) {
            this.timeOfEvent = timeOfEvent;
        }

        public void setWifiON(boolean wifiON) {
            this.wifiON = wifiON;
        }
    }
}

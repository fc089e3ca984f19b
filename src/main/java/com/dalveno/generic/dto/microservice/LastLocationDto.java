/*
 * Describes one location record for a user's device: coordinates with accuracy, an address,
 * battery status, device name and imei, a location id, a from/till time span with its duration in
 * seconds and in words, and a nested User with code, name, image URL and role. No field has
 * @SerializedName, unlike the other DTOs here. Any JSON mapping therefore uses the field names
 * under whatever naming policy applies. Both classes are plain mutable beans.
 */
package com.dalveno.generic.dto.microservice;

public class LastLocationDto {
    /**
     * The numbers here are primitives, so an unset latitude, longitude or accuracy reads 0 rather
     * than null. This class alone cannot tell a position of 0,0 from one that was never set.
     */
    private double accuracy;
    private String address;
    private String batteryStatus;
    private String deviceName;
    /**
     * Stored alongside durationInWord and the from/till times, and nothing here keeps the three
     * consistent. An int holds up to 2147483647 seconds, which is about 68 years.
     */
    private int durationInSeconds;
    private String durationInWord;
    private String fromTime;
    private String imei;
    private double latitude;
    private long locationId;
    private double longitude;
    private String tillTime;
    private User user;

    public double getAccuracy() {
        return accuracy;
    }

    public String getAddress() {
        return address;
    }

    public String getBatteryStatus() {
        return batteryStatus;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getDurationInSeconds() {
        return durationInSeconds;
    }

    public String getDurationInWord() {
        return durationInWord;
    }

    public String getFromTime() {
        return fromTime;
    }

    public String getImei() {
        return imei;
    }

    public double getLatitude() {
        return latitude;
    }

    public long getLocationId() {
        return locationId;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getTillTime() {
        return tillTime;
    }

    public User getUser() {
        return user;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBatteryStatus(String batteryStatus) {
        this.batteryStatus = batteryStatus;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDurationInSeconds(int durationInSeconds) {
        this.durationInSeconds = durationInSeconds;
    }

    public void setDurationInWord(String durationInWord) {
        this.durationInWord = durationInWord;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLocationId(long locationId) {
        this.locationId = locationId;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setTillTime(String tillTime) {
        this.tillTime = tillTime;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Static nested, so it can be created without a LastLocationDto. Its ids are primitive longs,
     * so an unset id or userRoleId reads 0.
     */
    public static class User {
        private String code;
        private long id;
        private String imageUrl;
        private String name;
        private long userRoleId;
        private String userRoleName;

        public String getCode() {
            return code;
        }

        public long getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getName() {
            return name;
        }

        public long getUserRoleId() {
            return userRoleId;
        }

        public String getUserRoleName() {
            return userRoleName;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUserRoleId(long userRoleId) {
            this.userRoleId = userRoleId;
        }

        public void setUserRoleName(String userRoleName) {
            this.userRoleName = userRoleName;
        }
    }
}

/*
 * Carries release details for two apps, each with a download URL, a current version and a minimum
 * version: the Android app and the distributor app. It is a Gson-mapped bean that also implements
 * Serializable. Every value is a plain String with a getter and setter, and nothing here parses,
 * compares or checks versions.
 */
package com.dalveno.generic.dto.microservice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AndroidAppInfoDto implements Serializable {
    @SerializedName("androidAppUrl")
    private String androidAppUrl;
    @SerializedName("androidAppVersion")
    private String androidAppVersion;
    @SerializedName("distributorAppUrl")
    private String distributorAppUrl;
    @SerializedName("distributorAppVersion")
    private String distributorAppVersion;
    /**
     * The JSON keys are fixed by these annotations, so renaming a Java field keeps the wire name.
     * The two minimum-version keys are worded differently: distributorMinimumAppVersion puts
     * "Minimum" after "distributor", while minimumAndroidAppVersion puts it first.
     */
    @SerializedName("distributorMinimumAppVersion")
    private String distributorMinimumAppVersion;
    @SerializedName("minimumAndroidAppVersion")
    private String minimumAndroidAppVersion;

    public String getAndroidAppUrl() {
        return androidAppUrl;
    }

    public String getAndroidAppVersion() {
        return androidAppVersion;
    }

    public String getDistributorAppUrl() {
        return distributorAppUrl;
    }

    public String getDistributorAppVersion() {
        return distributorAppVersion;
    }

    public String getDistributorMinimumAppVersion() {
        return distributorMinimumAppVersion;
    }

    public String getMinimumAndroidAppVersion() {
        return minimumAndroidAppVersion;
    }

    public void setAndroidAppUrl(String androidAppUrl) {
        this.androidAppUrl = androidAppUrl;
    }

    public void setAndroidAppVersion(String androidAppVersion) {
        this.androidAppVersion = androidAppVersion;
    }

    public void setDistributorAppUrl(String distributorAppUrl) {
        this.distributorAppUrl = distributorAppUrl;
    }

    public void setDistributorAppVersion(String distributorAppVersion) {
        this.distributorAppVersion = distributorAppVersion;
    }

    public void setDistributorMinimumAppVersion(String distributorMinimumAppVersion) {
        this.distributorMinimumAppVersion = distributorMinimumAppVersion;
    }

    public void setMinimumAndroidAppVersion(String minimumAndroidAppVersion) {
        this.minimumAndroidAppVersion = minimumAndroidAppVersion;
    }
}

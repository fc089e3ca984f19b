package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChangePasswordDTO implements Serializable {
    @SerializedName("CurrentPassword")
    private String mCurrentPassword;
    @SerializedName("NewPassword")
    private String mNewPassword;

    @JsonProperty("CurrentPassword")
    public String getCurrentPassword() {
        return mCurrentPassword;
    }

    @JsonProperty("NewPassword")
    public String getNewPassword() {
        return mNewPassword;
    }

    public void setCurrentPassword(String currentPassword) {
        this.mCurrentPassword = currentPassword;
    }

    public void setNewPassword(String newPassword) {
        this.mNewPassword = newPassword;
    }
}

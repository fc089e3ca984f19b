package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class UserUpdateProfilePictureResponseData {
    @SerializedName("profileImageUrl")
    private String profileImageUrl;

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }
}

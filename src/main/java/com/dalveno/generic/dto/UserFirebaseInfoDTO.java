package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserFirebaseInfoDTO extends BaseEntityDTO {
    @SerializedName("Token")
    private String mToken;
    @SerializedName("User")
    private UserDTO mUser;

    @JsonProperty("Token")
    public String getToken() {
        return mToken;
    }

    @JsonProperty("User")
    public UserDTO getUser() {
        return mUser;
    }

    public void setToken(String token) {
        this.mToken = token;
    }

    public void setUser(UserDTO user) {
        this.mUser = user;
    }
}

package com.dalveno.generic.response;

import com.dalveno.generic.dto.UserDTO;
import com.google.gson.annotations.SerializedName;

public class UserSelfResponseData {
    @SerializedName("User")
    private UserDTO user;

    public UserDTO getUser() {
        return user;
    }

    public void setUser(UserDTO user) {
        this.user = user;
    }
}

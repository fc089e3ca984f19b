package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.UserRoleDto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserRoleListSubordinatesResponseData {
    @SerializedName("content")
    private List<UserRoleDto> content;

    public List<UserRoleDto> getList() {
        return content;
    }

    public void setList(List<UserRoleDto> content) {
        this.content = content;
    }
}

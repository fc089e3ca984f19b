/*
 * Carries two counts, present and leave, as boxed Integers mapped by Gson, so an absent count is
 * null rather than 0. The fields are package-private, so code in the same package can bypass the
 * accessors.
 */
package com.dalveno.generic.dto.microservice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FieldOperativePresentCountDto implements Serializable {

    @SerializedName("leave")
    Integer leave;
    @SerializedName("present")
    Integer present;

    public Integer getLeave() {
        return leave;
    }

    public Integer getPresent() {
        return present;
    }

    public void setLeave(Integer leave) {
        this.leave = leave;
    }

    public void setPresent(Integer present) {
        this.present = present;
    }
}

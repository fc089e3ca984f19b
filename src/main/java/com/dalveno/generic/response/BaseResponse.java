/*
 * Common reply model, parsed by Gson and, through the @JsonProperty getters and ignoreUnknown, by
 * Jackson. It carries two sets of fields: lowercase error, errors, path and status, and
 * capitalised StatusCode, StatusMessage and Timestamp. Missing ints read as 0, and missing strings
 * or lists as null.
 */
package com.dalveno.generic.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseResponse {
    @SerializedName("error")
    private String mError;
    @SerializedName("errors")
    private List<String> errors;
    @SerializedName("path")
    private String path;
    @SerializedName("status")
    private int status;
    @SerializedName("StatusCode")
    private int mStatusCode;
    @SerializedName("StatusMessage")
    private String mStatusMessage;
    @SerializedName("Timestamp")
    private String mTimestamp;

    public BaseResponse() {
    }

    /**
     * Builds a reply directly from a status code and message, leaving every other field unset.
     */
    public BaseResponse(int statusCode, String statusMessage) {
        mStatusCode = statusCode;
        mStatusMessage = statusMessage;
    }

    @JsonProperty("error")
    public String getError() {
        return mError;
    }

    public List<String> getErrors() {
        return errors;
    }

    public String getPath() {
        return path;
    }

    public int getStatus() {
        return status;
    }

    /**
     * BaseMicroServiceResponse overrides this getter, so on that type and its subclasses callers
     * get the value of the lowercase "statusCode" key instead.
     */
    @JsonProperty("StatusCode")
    public int getStatusCode() {
        return mStatusCode;
    }

    @JsonProperty("StatusMessage")
    public String getStatusMessage() {
        return mStatusMessage;
    }

    @JsonProperty("Timestamp")
    public String getTimestamp() {
        return mTimestamp;
    }

    public void setError(String error) {
        this.mError = error;
    }

    public void setErrors(List<String> errors) {
        this.errors = errors;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusCode(int statusCode) {
        mStatusCode = statusCode;
    }

    public void setStatusMessage(String statusMessage) {
        mStatusMessage = statusMessage;
    }

    public void setTimestamp(String timestamp) {
        this.mTimestamp = timestamp;
    }
}

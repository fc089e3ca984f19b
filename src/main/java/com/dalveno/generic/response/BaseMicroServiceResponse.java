/*
 * Extends the base reply model for microservice payloads that use lowercase keys. The status code,
 * message and timestamp accessors are overridden to use this class's own fields under
 * "statusCode", "statusMessage" and "timestamp", which hides the capitalised values kept in
 * BaseResponse. The error code is a boxed Integer, so a missing key stays null. The status code is
 * an int, so a missing key reads as 0.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaseMicroServiceResponse extends BaseResponse{
    @SerializedName("errorCode")
    private Integer errorCode;
    @SerializedName("errorInfo")
     private List<String> errorInfo;
    @SerializedName("statusCode")
    private int statusCode;
    @SerializedName("statusMessage")
    private String statusMessage;
    @SerializedName("timestamp")
    private String timestamp;

    public Integer getErrorCode() {
        return errorCode;
    }

    public List<String> getErrorInfo() {
        return errorInfo;
    }

    @Override
    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public String getStatusMessage() {
        return statusMessage;
    }

    @Override
    public String getTimestamp() {
        return timestamp;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorInfo(List<String> errorInfo) {
        this.errorInfo = errorInfo;
    }

    @Override
    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    @Override
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}

/*
 * Pairs an error message with a list of detail strings. Both are set once in the constructor and
 * only read afterwards, but the list is stored as passed, so the caller can still change its
 * contents.
 */
package com.dalveno.generic.dto.microservice;

import java.io.Serializable;
import java.util.List;

public class ErrorInfoResponseDto implements Serializable {
    private final List<String> errorInfoList;
    private final String errorMessage;

    public ErrorInfoResponseDto(List<String> errorInfoList,String errorMessage) {
        this.errorInfoList = errorInfoList;
        this.errorMessage = errorMessage;
    }

    public List<String> getErrorInfoList() {
        return errorInfoList;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}

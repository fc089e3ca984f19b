package com.dalveno.generic.response;

public class AttendanceUserListResponse extends BaseResponse {
}

package com.dalveno.generic.response;

public class OrganizationSettingsListResponse extends BaseResponse {
}

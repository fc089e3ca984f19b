package com.dalveno.generic.response;

public class DistributorDeliveryListResponse extends BaseResponse {
}

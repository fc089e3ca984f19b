package com.dalveno.generic.response;

public class DistributorPaymentListResponse extends BaseResponse {
}

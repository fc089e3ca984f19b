package com.dalveno.generic.response;

public class CustomerPaymentListResponse extends BaseResponse {
}

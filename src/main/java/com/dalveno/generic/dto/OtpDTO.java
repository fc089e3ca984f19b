/*
 * Carries the fields of a one-time-password exchange: mobile number, organisation code, the code
 * itself and a request id, all as strings. It adds these to the inherited entity fields and has no
 * logic, and Jackson omits any field left null.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp" })
public class OtpDTO extends BaseEntityDTO {
	@SerializedName("MobileNo")
	private String mobileNo;
	@SerializedName("OrgCode")
	private String orgCode;
	// Kept as a string, so any leading zeros in the code are kept.
	@SerializedName("Otp")
	private String otp;
	@SerializedName("RequestId")
	private String requestId;

	public String getMobileNo() {
		return mobileNo;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public String getOtp() {
		return otp;
	}

	public String getRequestId() {
		return requestId;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public void setOtp(String otp) {
		this.otp = otp;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

}

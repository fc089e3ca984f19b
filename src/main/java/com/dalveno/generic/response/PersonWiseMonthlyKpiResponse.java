/*
 * BaseResponse subclass whose capital "Data" key Gson maps into a PersonWiseMonthlyKpiResponseData
 * holding the monthly KPI list.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("serial")
public class PersonWiseMonthlyKpiResponse extends BaseResponse {

	@SerializedName("Data")
	private PersonWiseMonthlyKpiResponseData data;

	public PersonWiseMonthlyKpiResponseData getData() {
		return data;
	}

	public void setData(PersonWiseMonthlyKpiResponseData data) {
		this.data = data;
	}

}

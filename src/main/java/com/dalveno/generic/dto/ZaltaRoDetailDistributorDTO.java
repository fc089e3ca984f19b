/*
 * Pairs one distributor with one ZaltaRoDetail entry under the Gson keys "Distributor" and
 * "ZaltaRoDetail"; with no Jackson annotations here, Jackson would use the getter names.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

public class ZaltaRoDetailDistributorDTO extends BaseEntityDTO{
	@SerializedName("Distributor")
	private DistributorDTO distributor;
	@SerializedName("ZaltaRoDetail")
	private ZaltaRoDetailDTO zaltaRoDetail;
	public DistributorDTO getDistributor() {
		return distributor;
	}
	public ZaltaRoDetailDTO getZaltaRoDetail() {
		return zaltaRoDetail;
	}
	public void setDistributor(DistributorDTO distributor) {
		this.distributor = distributor;
	}
	public void setZaltaRoDetail(ZaltaRoDetailDTO zaltaRoDetail) {
		this.zaltaRoDetail = zaltaRoDetail;
	}
	
}

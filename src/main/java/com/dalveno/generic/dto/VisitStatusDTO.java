package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

/**
* Applicable Visit Status
*/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
	"Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp"
})
public class VisitStatusDTO extends BaseEntityDTO {

    // The three flags are independent nullable Booleans, where null differs from false. Nothing
    // requires any of them to be true. Their getters lack @JsonProperty, so Jackson takes these
    // keys from the getter names.
    @SerializedName("ForCustomer")
    private Boolean forCustomer;
    @SerializedName("ForDistributor")
    private Boolean forDistributor;
    @SerializedName("ForProject")
    private Boolean forProject;
    @SerializedName("Name")
    private String name;
	/**
	 * @return the forCustomer
	 */
	public Boolean getForCustomer() {
		return forCustomer;
	}
	/**
	 * @return the forDistributor
	 */
	public Boolean getForDistributor() {
		return forDistributor;
	}
	/**
	 * @return the forProject
	 */
	public Boolean getForProject() {
		return forProject;
	}
	/**
	 * @return the name
	 */
	@JsonProperty("Name")
	public String getName() {
		return name;
	}
	/**
	 * @param forCustomer the forCustomer to set
	 */
	public void setForCustomer(Boolean forCustomer) {
		this.forCustomer = forCustomer;
	}
	/**
	 * @param forDistributor the forDistributor to set
	 */
	public void setForDistributor(Boolean forDistributor) {
		this.forDistributor = forDistributor;
	}
	/**
	 * @param forProject the forProject to set
	 */
	public void setForProject(Boolean forProject) {
		this.forProject = forProject;
	}
	/**
	 * @param name the name to set
	 */
	public VisitStatusDTO setName(String name) {
		// The only setter here that returns this, so only the name can be set in a chain.
		this.name = name;
		return this;
	}

    


}

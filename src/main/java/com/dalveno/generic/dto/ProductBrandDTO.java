/*
 * Describes a product brand with its name, icon URL and owning organization. Gson and Jackson
 * agree on every key here, since each getter repeats its field's @SerializedName value. Setters
 * return this, so a brand can be built as new ProductBrandDTO().setName(n).setIconUrl(u).
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

/**
 * Unknown input keys are skipped by Jackson, and null properties are omitted on output.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp" })
public class ProductBrandDTO extends BaseEntityDTO {

    // The key is camelCase iconUrl, unlike the PascalCase Name and Organization. Changing only one
    // of its two annotations would split the two serializers.
    @SerializedName("iconUrl")
    private String mIconUrl;
    @SerializedName("Name")
    private String mName;
    @SerializedName("Organization")
    private OrganizationDTO mOrganization;

    // Must stay equal to the field's @SerializedName value so both libraries use the same iconUrl
    // key.
    @JsonProperty("iconUrl")
    public String getIconUrl() {
        return mIconUrl;
    }

    @JsonProperty("Name")
    public String getName() {
        return mName;
    }

    @JsonProperty("Organization")
    public OrganizationDTO getOrganization() {
        return mOrganization;
    }

    public ProductBrandDTO setIconUrl(String mIconUrl) {
        this.mIconUrl = mIconUrl;
        return this;
    }

    public ProductBrandDTO setName(String mName) {
        this.mName = mName;
        return this;
    }

    public ProductBrandDTO setOrganization(OrganizationDTO mOrganization) {
        this.mOrganization = mOrganization;
        return this;
    }

}

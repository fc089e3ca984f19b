/*
 * Describes a point of interest: its name, type, address, lat and lon, and linked division,
 * district, thana and town objects. Gson uses the PascalCase @SerializedName keys. There are no
 * Jackson name annotations, so Jackson uses getter-derived names such as lat, lon and town. Values
 * pass straight through with no validation.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

/**
 * There is no ignoreUnknown, so with default Jackson settings unexpected input keys make
 * deserialization fail.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp" })
public class PoiDTO extends BaseEntityDTO {

    @SerializedName("Address")
    private String address;
    @SerializedName("District")
    private DistrictDTO district;
    @SerializedName("Division")
    private DivisionDTO division;
    // Nullable Double wrappers with no range check; a missing value stays null and is left out by
    // NON_NULL.
    @SerializedName("Lat")
    private Double lat;
    @SerializedName("Lon")
    private Double lon;
    @SerializedName("Name")
    private String name;
    @SerializedName("Thana")
    private ThanaDTO thana;
    // The Gson key is Town and the Jackson name is town, both taken from the getter and field,
    // while the type is UnionOrTownDTO.
    @SerializedName("Town")
    private UnionOrTownDTO town;
    @SerializedName("Type")
    private PoiTypeDTO type;

    public String getAddress() {
        return address;
    }

    public DistrictDTO getDistrict() {
        return district;
    }

    public DivisionDTO getDivision() {
        return division;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLon() {
        return lon;
    }

    public String getName() {
        return name;
    }

    public ThanaDTO getThana() {
        return thana;
    }

    public UnionOrTownDTO getTown() {
        return town;
    }

    public PoiTypeDTO getType() {
        return type;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDistrict(DistrictDTO district) {
        this.district = district;
    }

    public void setDivision(DivisionDTO division) {
        this.division = division;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setThana(ThanaDTO thana) {
        this.thana = thana;
    }

    public void setTown(UnionOrTownDTO town) {
        this.town = town;
    }

    public void setType(PoiTypeDTO type) {
        this.type = type;
    }

}

/*
 * Holds a district's code and name, the DivisionDTO it belongs to, and a list of further
 * DistrictDTO objects, with plain getters and setters and no checks.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DistrictDTO extends BaseEntityDTO {

    @SerializedName("Code")
    private String code;

    @SerializedName("Division")
    private DivisionDTO division;

    /**
     * The list is typed to this same class, so Gson builds a nested DistrictDTO for each element
     * under "List"; a missing key leaves the field null.
     */
    @SerializedName("List")
    private List<DistrictDTO> list;

    @SerializedName("Name")
    private String name;

    public String getCode() {
        return code;
    }

    public DivisionDTO getDivision() {
        return division;
    }

    public List<DistrictDTO> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDivision(DivisionDTO division) {
        this.division = division;
    }

    public void setList(List<DistrictDTO> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

}

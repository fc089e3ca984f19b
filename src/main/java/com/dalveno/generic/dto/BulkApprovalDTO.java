/*
 * Holds a list of record ids for a bulk request, sent as IdList alongside whatever ForwardDTO
 * carries. The list starts empty, so the getter never returns null unless a caller sets null.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy",
	"LastTimestamp" })
public class BulkApprovalDTO extends ForwardDTO {
    @JsonProperty("IdList")
    private List<Long> idList = new ArrayList<>();


    public List<Long> getIdList() {
        return idList;
    }


    // Keeps the caller's list itself without copying it, and returns this so calls can chain.
    // Setting null drops IdList from Jackson output because of the NON_NULL setting.
    public BulkApprovalDTO setIdList(List<Long> idList) {
        this.idList = idList;
        return this;
    }
    
}

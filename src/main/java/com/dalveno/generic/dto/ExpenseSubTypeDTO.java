/*
 * Pairs an expense subtype's name with its parent ExpenseTypeDTO; values are stored as given.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt",
        "UpdatedBy", "LastTimestamp" })
public class ExpenseSubTypeDTO extends BaseEntityDTO {
    // Unlike ExpensePurposeDTO, this class has no @JsonProperty getters and no ignoreUnknown.
    // Jackson therefore uses "name" and "expenseType" while Gson uses "Name" and "ExpenseType",
    // and under Jackson's default settings unknown keys are rejected on read.
    @SerializedName("Name")
    private String name;

    @SerializedName("ExpenseType")
    private ExpenseTypeDTO expenseType;

    public ExpenseTypeDTO getExpenseType() {
        return expenseType;
    }

    public String getName() {
        return name;
    }

    public void setExpenseType(ExpenseTypeDTO expenseType) {
        this.expenseType = expenseType;
    }

    public void setName(String name) {
        this.name = name;
    }

}

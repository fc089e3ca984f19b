/*
 * Describes a bank account, with its number, bank, branch and owning organisation, on top of the
 * approval and entity fields it inherits, so equality and hashing follow the inherited id. Jackson
 * skips unknown JSON keys when reading and leaves out null properties when writing.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp"})
public class BankAccountDTO extends ApproveDTO {
    @SerializedName("AccountNo")
    private String mAccountNo;
    @SerializedName("BankName")
    private String mBankName;
    @SerializedName("BranchName")
    private String mBranchName;
    @SerializedName("Organization")
    private OrganizationDTO mOrganization;

    @JsonProperty("AccountNo")
    public String getAccountNo() {
        return mAccountNo;
    }

    @JsonProperty("BankName")
    public String getBankName() {
        return mBankName;
    }

    @JsonProperty("BranchName")
    public String getBranchName() {
        return mBranchName;
    }

    @JsonProperty("Organization")
    public OrganizationDTO getOrganization() {
        return mOrganization;
    }

    // Each setter here returns the object for chaining, as in new
    // BankAccountDTO().setBankName(b).setBranchName(r). Most inherited setters return void, and
    // setApprovedAt returns an ApproveDTO, so those calls belong at the end of a chain or in
    // separate statements.
    public BankAccountDTO setAccountNo(String accountNo) {
        mAccountNo = accountNo;
        return this;
    }

    public BankAccountDTO setBankName(String bankName) {
        mBankName = bankName;
        return this;
    }

    public BankAccountDTO setBranchName(String branchName) {
        mBranchName = branchName;
        return this;
    }

    public BankAccountDTO setOrganization(OrganizationDTO organization) {
        mOrganization = organization;
        return this;
    }

}

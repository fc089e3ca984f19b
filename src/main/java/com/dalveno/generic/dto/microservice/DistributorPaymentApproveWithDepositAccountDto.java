/*
 * Adds a bank account to the approve/disapprove payload inherited from ApproveDisapproveDTO. Its
 * JSON key is the capitalised "BankAccount", unlike the lower-case-first keys in the other DTOs
 * here.
 */
package com.dalveno.generic.dto.microservice;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.OrganizationBankAccountDTO;
import com.google.gson.annotations.SerializedName;

public class DistributorPaymentApproveWithDepositAccountDto extends ApproveDisapproveDTO {

    @SerializedName("BankAccount")
    private OrganizationBankAccountDTO bankAccount;

    public OrganizationBankAccountDTO getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(OrganizationBankAccountDTO bankAccount) {
        this.bankAccount = bankAccount;
    }
}

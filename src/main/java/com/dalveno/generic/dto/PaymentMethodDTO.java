/*
 * Describes a payment method as a name plus paired flags for bank account, deposited branch,
 * issuer bank, receipt number and reference number. For each of these there is one flag for
 * whether it is shown and one for whether it is required. Each flag is a Boolean wrapper with
 * three states: true, false, or null when the source left it out. Jackson drops null flags from
 * output. Gson uses every @SerializedName key, while Jackson falls back to lowercase getter names
 * where a getter lacks @JsonProperty, so the two do not agree on every key. Every setter returns
 * void.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

/**
 * Jackson ignores unknown keys on input and omits nulls on output; the listed names lead the
 * output when present.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp" })
public class PaymentMethodDTO extends BaseEntityDTO{

    @SerializedName("Name")
    private String mName;
    @SerializedName("DepositedBranchRequired")
	private Boolean depositedBranchRequired;
    // getIssuerBankRequired has no @JsonProperty, so Jackson uses issuerBankRequired while Gson
    // uses IssuerBankRequired. The same split applies to ReferenceNoRequired, ShowIssuerBank and
    // ShowReferenceNo.
    @SerializedName("IssuerBankRequired")
    private Boolean issuerBankRequired;
    @SerializedName("BankAccountRequired")
    private Boolean mBankAccountRequired;
    @SerializedName("ReceiptNumberRequired")
    private Boolean mReceiptNumberRequired;
    @SerializedName("ReferenceNoRequired")
    private Boolean referenceNoRequired;
    @SerializedName("ShowBankAccount")
    private Boolean mShowBankAccount;
    @SerializedName("ShowDepositedBranch")
    private Boolean showDepositedBranch;
    @SerializedName("ShowIssuerBank")
    private Boolean showIssuerBank;
    @SerializedName("ShowReceiptNumber")
    private Boolean mShowReceiptNumber;
    @SerializedName("ShowReferenceNo")
    private Boolean showReferenceNo;
    
    // May return null; using the result directly in an if unboxes it and throws
    // NullPointerException, so callers should compare with Boolean.TRUE instead.
    @JsonProperty("BankAccountRequired")
    public Boolean getBankAccountRequired() {
        return mBankAccountRequired;
    }
    
    @JsonProperty("DepositedBranchRequired")
	public Boolean getDepositedBranchRequired() {
		return depositedBranchRequired;
	}

	// Jackson names this issuerBankRequired from the getter itself.
	public Boolean getIssuerBankRequired() {
		return issuerBankRequired;
	}

	@JsonProperty("Name")
    public String getName() {
        return mName;
    }
    
    @JsonProperty("ReceiptNumberRequired")
    public Boolean getReceiptNumberRequired() {
        return mReceiptNumberRequired;
    }
    
    // Jackson names this referenceNoRequired, not the Gson key ReferenceNoRequired.
    public Boolean getReferenceNoRequired() {
		return referenceNoRequired;
	}

	@JsonProperty("ShowBankAccount")
    public Boolean getShowBankAccount() {
        return mShowBankAccount;
    }
	
    @JsonProperty("ShowDepositedBranch")
	public Boolean getShowDepositedBranch() {
		return showDepositedBranch;
	}
    
	// Jackson names this showIssuerBank; Gson uses ShowIssuerBank.
	public Boolean getShowIssuerBank() {
		return showIssuerBank;
	}

    @JsonProperty("ShowReceiptNumber")
    public Boolean getShowReceiptNumber() {
        return mShowReceiptNumber;
    }
    
    // Jackson names this showReferenceNo; Gson uses ShowReferenceNo.
    public Boolean getShowReferenceNo() {
		return showReferenceNo;
	}

    // Jackson pairs this setter with the annotated getter, so the input key BankAccountRequired is
    // written here.
    public void setBankAccountRequired(Boolean mBankAccountRequired) {
        this.mBankAccountRequired = mBankAccountRequired;
    }

    public void setDepositedBranchRequired(Boolean depositedBranchRequired) {
		this.depositedBranchRequired = depositedBranchRequired;
	}

    public void setIssuerBankRequired(Boolean issuerBankRequired) {
		this.issuerBankRequired = issuerBankRequired;
	}
    
    public void setName(String mName) {
        this.mName = mName;
    }

    public void setReceiptNumberRequired(Boolean mReceiptNumberRequired) {
        this.mReceiptNumberRequired = mReceiptNumberRequired;
    }
    
    public void setReferenceNoRequired(Boolean referenceNoRequired) {
		this.referenceNoRequired = referenceNoRequired;
	}

	public void setShowBankAccount(Boolean mShowBankAccount) {
        this.mShowBankAccount = mShowBankAccount;
    }

    public void setShowDepositedBranch(Boolean showDepositedBranch) {
		this.showDepositedBranch = showDepositedBranch;
	}

    public void setShowIssuerBank(Boolean showIssuerBank) {
		this.showIssuerBank = showIssuerBank;
	}
    
    public void setShowReceiptNumber(Boolean mShowReceiptNumber) {
        this.mShowReceiptNumber = mShowReceiptNumber;
    }

    public void setShowReferenceNo(Boolean showReferenceNo) {
		this.showReferenceNo = showReferenceNo;
	}

}

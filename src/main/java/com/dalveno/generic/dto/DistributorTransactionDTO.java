/*
 * Carries one distributor transaction on top of TransactionDTO: links to the distributor and to an
 * invoice, payment or return object, plus text for note, reference id, operation type and time.
 * Gson maps the private fields through their @SerializedName keys, while Jackson works through the
 * getters. No method converts or checks a value, so each setter stores exactly what it is given
 * and each getter returns it unchanged.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

/**
 * Jackson leaves out null properties and writes the listed keys first, in this order, when they
 * are present; the other properties follow.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt",
        "UpdatedBy", "LastTimestamp" })
public class DistributorTransactionDTO extends TransactionDTO {

    // Gson reads and writes this field under "Distributor"; absent keys leave it null.
    @SerializedName("Distributor")
    private DistributorDTO Distributor;

    @SerializedName("Invoice")
    private GarvoTecDTO Invoice;

    @SerializedName("Note")
    private String note;

    @SerializedName("Payment")
    private DistributorPaymentDTO Payment;

    @SerializedName("ReferenceId")
    private String referenceId;

    @SerializedName("Return")
    private DistributorReturnDTO Return;

    @SerializedName("TransactionOperationType")
    private String transactionOperationType;

    @SerializedName("TransactionTime")
    private String transactionTime;

    // These getters have no @JsonProperty, so Jackson's default naming writes lower camel keys
    // such as "distributor" and "transactionTime", while Gson uses the capitalized @SerializedName
    // keys.
    public DistributorDTO getDistributor() {
        return Distributor;
    }

    public GarvoTecDTO getInvoice() {
        return Invoice;
    }

    public String getNote() {
        return note;
    }

    public DistributorPaymentDTO getPayment() {
        return Payment;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public DistributorReturnDTO getReturn() {
        return Return;
    }

    public String getTransactionOperationType() {
        return transactionOperationType;
    }

    public String getTransactionTime() {
        return transactionTime;
    }

    public void setDistributor(DistributorDTO distributor) {
        Distributor = distributor;
    }

    public void setInvoice(GarvoTecDTO invoice) {
        Invoice = invoice;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPayment(DistributorPaymentDTO payment) {
        Payment = payment;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setReturn(DistributorReturnDTO distributorReturn) {
        Return = distributorReturn;
    }

    public void setTransactionOperationType(String transactionOperationType) {
        this.transactionOperationType = transactionOperationType;
    }

    public void setTransactionTime(String transactionTime) {
        this.transactionTime = transactionTime;
    }

}

/*
 * There are no annotations here, so Gson matches the JSON keys "balance", "checkCredit" and
 * "creditLimit" to the field names exactly.
 */
package com.dalveno.generic.response;

public class DistributorBalanceResponseData {

  /**
   * Boxed types let each value stay null when its key is missing, instead of defaulting to 0 or
   * false.
   */
  private Double balance;
  private Boolean checkCredit;
  private Double creditLimit;

  public Double getBalance() {
    return balance;
  }

  public Boolean getCheckCredit() {
    return checkCredit;
  }

  public Double getCreditLimit() {
    return creditLimit;
  }

  public void setBalance(Double balance) {
    this.balance = balance;
  }

  public void setCheckCredit(Boolean checkCredit) {
    this.checkCredit = checkCredit;
  }

  public void setCreditLimit(Double creditLimit) {
    this.creditLimit = creditLimit;
  }
}

/*
 * Holds balance, due and credit limit amounts plus a flag telling whether the credit limit is
 * checked.
 */
package com.dalveno.generic.response;

public class RetailerBalanceResponseData {
  /**
   * No annotations here, so Gson matches each JSON key to the field name by default; boxed Doubles
   * stay null when a key is absent.
   */
  private Double balance;
  /**
   * Primitive, so a missing key reads as false rather than null.
   */
  private boolean checkCreditLimit;
  private Double creditLimit;
  private Double due;

  public Double getBalance() {
    return balance;
  }

  public Double getCreditLimit() {
    return creditLimit;
  }

  public Double getDue() {
    return due;
  }

  public boolean isCheckCreditLimit() {
    return checkCreditLimit;
  }

  public void setBalance(Double balance) {
    this.balance = balance;
  }

  public void setCheckCreditLimit(boolean checkCreditLimit) {
    this.checkCreditLimit = checkCreditLimit;
  }

  public void setCreditLimit(Double creditLimit) {
    this.creditLimit = creditLimit;
  }

  public void setDue(Double due) {
    this.due = due;
  }
}

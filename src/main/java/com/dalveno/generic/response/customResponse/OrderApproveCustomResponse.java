/*
 * Holds an approve payload together with an approval flag; unlike the other replies, it extends no
 * base response and has no Gson key annotations.
 */
package com.dalveno.generic.response.customResponse;

import com.dalveno.generic.response.OrderApproveResponseData;

public class OrderApproveCustomResponse {
  private OrderApproveResponseData data;
  /**
   * Stays false until setApproved is called.
   */
  private boolean isApproved;

  public OrderApproveResponseData getData() {
    return data;
  }

  public boolean isApproved() {
    return isApproved;
  }

  public void setApproved(boolean approved) {
    isApproved = approved;
  }

  public void setData(OrderApproveResponseData data) {
    this.data = data;
  }
}

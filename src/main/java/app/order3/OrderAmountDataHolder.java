/*
 * Serializable carrier that bundles a customer, that customer's per-product order amounts and an
 * editable flag. OrderAmountDialogFragment stores it under one arguments key in newInstance and
 * reads all three back in onActivityCreated.
 */
package app.order3;

import com.dalveno.generic.dto.microservice.OrderAmountOfProductByRetailerDto;
import com.dalveno.generic.dto.microservice.RetailerOrderByRetailerDto;

import java.io.Serializable;
import java.util.List;

public class OrderAmountDataHolder
    implements Serializable {
  private RetailerOrderByRetailerDto.CustomerDto customer;
  private List<OrderAmountOfProductByRetailerDto> orderAmounts;
  private boolean editable;

  public RetailerOrderByRetailerDto.CustomerDto getCustomer() {
    return customer;
  }

  public List<OrderAmountOfProductByRetailerDto> getOrderAmounts() {
    return orderAmounts;
  }

  public boolean isEditable() {
    return editable;
  }

  public void setCustomer(RetailerOrderByRetailerDto.CustomerDto customer) {
    this.customer = customer;
  }

  public void setOrderAmounts(List<OrderAmountOfProductByRetailerDto> orderAmounts) {
    this.orderAmounts = orderAmounts;
  }

  public void setEditable(boolean editable) {
    this.editable = editable;
  }
}

package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.order3.OrderPreviewViewModel;

import com.dalveno.generic.dto.OrderDetailsBaseDTO;

public abstract class OrderDetailsListItemBinding extends ViewDataBinding {
  /**
   * No setter is declared for mEditable here, so it stays false unless a subclass assigns it; the
   * other two fields start null.
   */
  protected boolean mEditable;

  protected OrderDetailsBaseDTO mOrderDetails;

  protected OrderPreviewViewModel mItemModel;

  protected OrderDetailsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItemModel(OrderPreviewViewModel itemModel);

  public abstract void setOrderDetails(OrderDetailsBaseDTO orderDetails);
}

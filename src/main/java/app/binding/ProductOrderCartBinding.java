/*
 * Binds a product order cart layout: four chips show the brand, group, line and type picked in the
 * current order summary, a header shows a formatted item count, and a container shows or hides
 * with the selected flag. Changes arrive through setters or through listeners on a LiveData of
 * ProductSelection and on its value; each sets bits in dirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits, re-registers the listeners, and updates only
 * the views whose masks the bits hit. Every read and write of dirtyFlags is done while
 * synchronized on this.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.base.ViewBinder;
import app.dashboard.filter.ProductSelection;
import app.model2.ChildLabelRecord;
import app.model2.DescribedNameRecord;
import app.model2.ParentLabelRecord;
import app.model2.SlottedLabelRecord;
import app.offer.OrderViewModel;
import app.offer.ProductOfferViewModel;
import app.util2.UiHelper;

public class ProductOrderCartBinding extends FilterBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Maps view IDs to slots 7 to 14 of the bindings array; slots 0 to 6 are views that mapBindings
   * finds by their layout tags instead.
   */
  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(com.dalveno.robiSfa.R.id.chips_offer, 7);
    viewsWithIds.put(com.dalveno.robiSfa.R.id.spinner_product_brand, 8);
    viewsWithIds.put(com.dalveno.robiSfa.R.id.spinner_product_group, 9);
    viewsWithIds.put(com.dalveno.robiSfa.R.id.spinner_product_line, 10);
    viewsWithIds.put(com.dalveno.robiSfa.R.id.spinner_product_type, 11);
    viewsWithIds.put(com.dalveno.robiSfa.R.id.recycler_view, 12);
    viewsWithIds.put(com.dalveno.robiSfa.R.id.tv_total, 13);
    viewsWithIds.put(com.dalveno.robiSfa.R.id.iv_add_order, 14);
  }
  private final LinearLayout mboundView0;

  public ProductOrderCartBinding(DataBindingComponent bindingComponent, View root) {
      // 15 is the size of the bindings array, covering the tagged slots 0 to 6 plus the ID slots 7
      // to 14.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes, viewsWithIds));
  }
  private ProductOrderCartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 local observable fields: slot 0 is the ProductSelection value and slot 1 is the LiveData
    // holding it. The casts depend on slot order; for example the chip at slot 7 is passed as the
    // fourth chip argument.
    super(bindingComponent, root, 2
      , (com.google.android.material.chip.Chip) bindings[1]
      , (com.google.android.material.chip.Chip) bindings[2]
      , (com.google.android.material.chip.Chip) bindings[3]
      , (com.google.android.material.chip.Chip) bindings[7]
      , (com.google.android.material.chip.Chip) bindings[4]
      , (android.widget.ImageView) bindings[14]
      , (android.widget.LinearLayout) bindings[5]
      , (androidx.recyclerview.widget.RecyclerView) bindings[12]
      , (android.widget.Spinner) bindings[8]
      , (android.widget.Spinner) bindings[9]
      , (android.widget.Spinner) bindings[10]
      , (android.widget.Spinner) bindings[11]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[13]
      );
    // Clears the placeholder tags that mapBindings used to find these views, so the tags do not
    // stay on the live views.
    this.chipAll.setTag(null);
    this.chipActive.setTag(null);
    this.chipInactive.setTag(null);
    this.chipCompleted.setTag(null);
    this.filterContainer.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.headerView.setTag(null);
    setRootTag(root);
    // Sets the 0x400 bit, which is in every mask checked in executeBindings, so the first pass
    // fills every bound view.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x400L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Field ID 0 marks a change to the whole object and sets its own bit. The IDs 124, 126,
        // 127 and 131 each map to the bit of one chip, and the LiveData handler below maps them
        // the same way.
        return onChangeCartState((ProductSelection) variable, fieldId);
      case 1 :
        return onChangeLiveData((LiveData<ProductSelection>) variable, fieldId);
    }
    return false;
  }
  private boolean onChangeCartState(ProductSelection CartState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
          return true;
      }
    }
    else if (fieldId == 124) {
        synchronized(this) {
                dirtyFlags |= 0x40L;
            return true;
        }
    }
    else if (fieldId == 126) {
        synchronized(this) {
                dirtyFlags |= 0x80L;
            return true;
        }
    }
    else if (fieldId == 127) {
        synchronized(this) {
                dirtyFlags |= 0x100L;
            return true;
        }
    }
    else if (fieldId == 131) {
        synchronized(this) {
                dirtyFlags |= 0x200L;
            return true;
        }
    }
    return false;
  }
  private boolean onChangeLiveData(LiveData<ProductSelection> LiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
          return true;
      }
    }
    else if (fieldId == 124) {
        synchronized(this) {
                dirtyFlags |= 0x40L;
            return true;
        }
    }
    else if (fieldId == 126) {
        synchronized(this) {
                dirtyFlags |= 0x80L;
            return true;
        }
    }
    else if (fieldId == 127) {
        synchronized(this) {
                dirtyFlags |= 0x100L;
            return true;
        }
    }
    else if (fieldId == 131) {
        synchronized(this) {
                dirtyFlags |= 0x200L;
            return true;
        }
    }
    return false;
  }

  @Override
  public void setSelected(boolean Selected) {
    this.mSelected = Selected;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    // Notifies observers of this binding with property ID 91 before scheduling the rebind that
    // will apply bit 0x4.
    notifyPropertyChanged(91);
    super.requestRebind();
  }

  @Override
  public void setQuery(String Query) {
    this.mQuery = Query;
    synchronized(this) {
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(197);
    super.requestRebind();
  }

  @Override
  public void setFilter(ProductOfferViewModel Filter) {
    // Only stores the value, with no dirty bit and no rebind, so a new filter by itself changes no
    // view.
    this.mFilter = Filter;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock, so a change that comes in during the pass
    // sets fresh bits and leads to another rebind rather than being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean selected = this.mSelected;
    OrderViewModel orderViewModel = this.mSortOption;
    String query = this.mQuery;
    boolean hasFirstItem = false;
    DescribedNameRecord firstItem = null;
    boolean hasSecondItem = false;
    SlottedLabelRecord secondItem = null;
    boolean hasThirdItem = false;
    ChildLabelRecord thirdItem = null;
    boolean hasFourthItem = false;
    ParentLabelRecord fourthItem = null;

    // 0x7cb joins the bits that can change the order summary or any chip, so the LiveData and its
    // value are read again only when one of them is set.
    if ((dirtyFlags & 0x7cbL) != 0) {
      LiveData<ProductSelection> orderSummary = null;
      if (orderViewModel != null) {
        orderSummary = orderViewModel.getOrderSummary();
      }
      // Registration follows the LiveData currently returned by mSortOption; passing null drops
      // the old listener when there is no view model.
      updateLiveDataRegistration(1, orderSummary);

      ProductSelection cartState = null;
      if (orderSummary != null) {
        cartState = orderSummary.getValue();
      }
      // Watches the current ProductSelection value so that property changes on it reach
      // onChangeCartState.
      updateRegistration(0, cartState);

      // Example: a change to field 126 sets 0x80; 0x80 & 0x7cb is nonzero, so the summary is read
      // again, and 0x80 & 0x48b is nonzero, so the second chip is updated, while 0x80 & 0x44b is
      // zero, so the first chip is left alone.
      if ((dirtyFlags & 0x44bL) != 0) {
        if (cartState != null) {
          firstItem = cartState.getFirstItem();
        }
        // The bits 0x1000 and 0x800 record whether an item is present or absent, which later
        // decides between the item's name and the default title.
        hasFirstItem = firstItem != null;
        if (hasFirstItem) {
          dirtyFlags |= 0x1000L;
        } else {
          dirtyFlags |= 0x800L;
        }
      }
      if ((dirtyFlags & 0x48bL) != 0) {
        if (cartState != null) {
          secondItem = cartState.getSecondItem();
        }
        hasSecondItem = secondItem != null;
        if (hasSecondItem) {
          dirtyFlags |= 0x4000L;
        } else {
          dirtyFlags |= 0x2000L;
        }
      }
      if ((dirtyFlags & 0x50bL) != 0) {
        if (cartState != null) {
          thirdItem = cartState.getThirdItem();
        }
        hasThirdItem = thirdItem != null;
        if (hasThirdItem) {
          dirtyFlags |= 0x40000L;
        } else {
          dirtyFlags |= 0x20000L;
        }
      }
      if ((dirtyFlags & 0x60bL) != 0) {
        if (cartState != null) {
          fourthItem = cartState.getFourthItem();
        }
        hasFourthItem = fourthItem != null;
        if (hasFourthItem) {
          dirtyFlags |= 0x10000L;
        } else {
          dirtyFlags |= 0x8000L;
        }
      }
    }

    String cartItemsText = null;
    // The header is recomputed only when the query bit 0x20 or the full-refresh bit 0x400 is set;
    // the query is formatted into the order_cart_items_tv string.
    if ((dirtyFlags & 0x420L) != 0) {
      cartItemsText = UiHelper.formatWithRef(getRoot().getContext(),
          headerView.getResources().getString(com.dalveno.robiSfa.R.string.order_cart_items_tv), query);
    }
    String secondItemText = null;
    if ((dirtyFlags & 0x4000L) != 0 && secondItem != null) {
      secondItemText = secondItem.getLabel();
    }
    String firstItemText = null;
    if ((dirtyFlags & 0x1000L) != 0 && firstItem != null) {
      firstItemText = firstItem.getName();
    }
    String thirdItemText = null;
    if ((dirtyFlags & 0x40000L) != 0 && thirdItem != null) {
      thirdItemText = thirdItem.getLabel();
    }
    String fourthItemText = null;
    if ((dirtyFlags & 0x10000L) != 0 && fourthItem != null) {
      fourthItemText = fourthItem.getLabel();
    }

    // Fall back to the default titles when no item has been picked
    if ((dirtyFlags & 0x44bL) != 0) {
      // hasFirstItem is only computed when this mask hits, so the fallback is applied only within
      // the same condition.
      if (!hasFirstItem) {
        firstItemText = chipAll.getResources().getString(com.dalveno.robiSfa.R.string.product_brand_title);
      }
    } else {
      // A null here is never shown, because setText for this chip runs under the same mask.
      firstItemText = null;
    }
    if ((dirtyFlags & 0x48bL) != 0) {
      if (!hasSecondItem) {
        secondItemText = chipActive.getResources().getString(com.dalveno.robiSfa.R.string.product_group_title);
      }
    } else {
      secondItemText = null;
    }
    if ((dirtyFlags & 0x60bL) != 0) {
      if (!hasFourthItem) {
        fourthItemText = chipCompleted.getResources().getString(com.dalveno.robiSfa.R.string.product_type_title);
      }
    } else {
      fourthItemText = null;
    }
    if ((dirtyFlags & 0x50bL) != 0) {
      if (!hasThirdItem) {
        thirdItemText = chipInactive.getResources().getString(com.dalveno.robiSfa.R.string.product_line_title);
      }
    } else {
      thirdItemText = null;
    }

    // Each chip is written only when its own mask hits, so changing one property leaves the other
    // chips' text as it is.
    if ((dirtyFlags & 0x44bL) != 0) {
      this.chipAll.setText(firstItemText);
    }
    if ((dirtyFlags & 0x48bL) != 0) {
      this.chipActive.setText(secondItemText);
    }
    if ((dirtyFlags & 0x50bL) != 0) {
      this.chipInactive.setText(thirdItemText);
    }
    if ((dirtyFlags & 0x60bL) != 0) {
      this.chipCompleted.setText(fourthItemText);
    }
    if ((dirtyFlags & 0x404L) != 0) {
      // Runs when the selected bit 0x4 or the full-refresh bit is set; ViewBinder decides the
      // container's visibility from the selected flag.
      ViewBinder.setVisibleIfTrue(this.filterContainer, selected);
    }
    if ((dirtyFlags & 0x420L) != 0) {
      this.headerView.setText(cartItemsText);
    }
  }
  /**
   * This initial value is replaced by 0x400 when the constructor calls invalidateAll, because
   * field initializers run before the rest of the constructor body.
   */
  private long dirtyFlags = 0xffffffffffffffffL;
}

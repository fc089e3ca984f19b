/*
 * Binds an order cart screen. Four filter chips show the brand, group, line and type picked in the
 * order config's selected FilterSelection, or a default title string when none is picked. The
 * screen also has a loading panel and a cart-items caption built from the title. Changes to the
 * selection LiveData, the selection object, the loading flag or the title set bits in mDirtyFlags
 * and request a rebind. executeBindings takes and clears the bits under the lock, then updates
 * only the chips and views whose masks those bits hit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ViewBinder;
import app.dashboard.filter.FilterSelection;
import app.model2.ChildLabelRecord;
import app.model2.DescribedNameRecord;
import app.model2.ParentLabelRecord;
import app.model2.SlottedLabelRecord;
import app.order.OrderConfigViewModel;
import app.order.OrderViewModel;
import app.util2.UiHelper;

import com.dalveno.robiSfa.R;
import com.google.android.material.chip.Chip;

public class OrderCartBinding extends BaseOrderCartBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  /**
   * Ids 7 to 14 are views without bound values. Slots 0 to 6 of the 15-slot array hold the root
   * and the bound views.
   */
  @Nullable private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.chips_offer, 7);
    sViewsWithIds.put(R.id.spinner_product_brand, 8);
    sViewsWithIds.put(R.id.spinner_product_group, 9);
    sViewsWithIds.put(R.id.spinner_product_line, 10);
    sViewsWithIds.put(R.id.spinner_product_type, 11);
    sViewsWithIds.put(R.id.recycler_view, 12);
    sViewsWithIds.put(R.id.tv_total, 13);
    sViewsWithIds.put(R.id.iv_add_order, 14);
  }

  // views
  @NonNull private final LinearLayout cartRoot;

  public OrderCartBinding(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private OrderCartBinding(
      DataBindingComponent bindingComponent,
      View root,
      Object[] bindings) {
    // Local field count 2: id 0 is the FilterSelection and id 1 is its LiveData, the reverse of
    // DoneSheetBinding's order, so onFieldChange must keep to these ids.
    super(bindingComponent, root, 2,
        (Chip) bindings[1],
        (Chip) bindings[2],
        (Chip) bindings[3],
        (Chip) bindings[7],
        (Chip) bindings[4],
        (ImageView) bindings[14],
        (LinearLayout) bindings[5],
        (RecyclerView) bindings[12],
        (Spinner) bindings[8],
        (Spinner) bindings[9],
        (Spinner) bindings[10],
        (Spinner) bindings[11],
        (TextView) bindings[6],
        (TextView) bindings[13]
        );
    this.chipProductBrand.setTag(null);
    this.chipProductGroup.setTag(null);
    this.chipProductLine.setTag(null);
    this.chipProductType.setTag(null);
    this.layoutLoading.setTag(null);
    this.cartRoot = (LinearLayout) bindings[0];
    this.cartRoot.setTag(null);
    this.tvCartItems.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  // Invalidate all pending bindings.
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 1024 (0x400) lies inside every mask in executeBindings, so invalidation refreshes all
      // chips, the loading panel and the caption.
      mDirtyFlags = 1024L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * A whole-object change of the LiveData sets bit 2. Field ids 124, 126, 127 and 131 set bits 64,
   * 128, 256 and 512, which select the brand, group, line and type chip respectively.
   */
  private boolean onChangeCartLiveData(LiveData<FilterSelection> CartLiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 2L;
      }
      return true;
    }
    if (fieldId == 124) {
      synchronized(this) {
        mDirtyFlags |= 64L;
      }
      return true;
    }
    else if (fieldId == 126) {
      synchronized(this) {
        mDirtyFlags |= 128L;
      }
      return true;
    }
    else if (fieldId == 127) {
      synchronized(this) {
        mDirtyFlags |= 256L;
      }
      return true;
    }
    else if (fieldId == 131) {
      synchronized(this) {
        mDirtyFlags |= 512L;
      }
      return true;
    }
    return false;
  }
  /**
   * Same as the LiveData handler, except that a whole-object change sets bit 1.
   */
  private boolean onChangeCartItem(FilterSelection CartItem, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 1L;
      }
      return true;
    }
    if (fieldId == 124) {
      synchronized(this) {
        mDirtyFlags |= 64L;
      }
      return true;
    }
    else if (fieldId == 126) {
      synchronized(this) {
        mDirtyFlags |= 128L;
      }
      return true;
    }
    else if (fieldId == 127) {
      synchronized(this) {
        mDirtyFlags |= 256L;
      }
      return true;
    }
    else if (fieldId == 131) {
      synchronized(this) {
        mDirtyFlags |= 512L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeCartItem((FilterSelection) object, fieldId);
      case 1 :
        return onChangeCartLiveData((LiveData<FilterSelection>) object, fieldId);
    }
    return false;
  }

  /**
   * Property id 91 is announced to observers of this binding, and bit 4 limits the rebind to the
   * loading panel.
   */
  @Override
  public void setLoading(boolean Loading) {
    this.mLoading = Loading;
    synchronized(this) {
      mDirtyFlags |= 4L;
    }
    notifyPropertyChanged(91);
    super.requestRebind();
  }
  /**
   * Bit 32 limits the rebind to the cart-items caption.
   */
  @Override
  public void setTitle(@Nullable String Title) {
    this.mTitle = Title;
    synchronized(this) {
      mDirtyFlags |= 32L;
    }
    notifyPropertyChanged(197);
    super.requestRebind();
  }
  @Override
  public void setCartHandler(@Nullable OrderViewModel CartHandler) {
    this.mCartHandler = CartHandler;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean Loading = this.mLoading;
    OrderConfigViewModel OrderConfig = this.mOrderConfig;
    String Title = this.mTitle;
    boolean hasBrand = false;
    boolean hasGroup = false;
    boolean hasLine = false;
    boolean hasType = false;
    DescribedNameRecord selectedBrand = null;
    SlottedLabelRecord selectedGroup = null;
    ChildLabelRecord selectedLine = null;
    ParentLabelRecord selectedType = null;
    String cartItemsText = null;
    String brandText = null;
    String groupText = null;
    String lineText = null;
    String typeText = null;

    // 0x7cb collects every bit that can change the selection (1, 2, 8 and 64 to 1024) but not
    // loading (4) or title (32), so setting only those two skips re-reading the selection.
    if ((dirtyFlags & 0x7cbL) != 0) {
      LiveData<FilterSelection> CartLiveData = null;
      FilterSelection CartItem = null;
      if (OrderConfig != null) {
        CartLiveData = OrderConfig.getSelectedOrder();
      }
      updateLiveDataRegistration(1, CartLiveData);
      if (CartLiveData != null) {
        CartItem = CartLiveData.getValue();
      }
      updateRegistration(0, CartItem);

      // Each chip has its own mask: the shared bits 0x40b plus one field bit, which is 0x40 for
      // brand, 0x80 group, 0x100 line and 0x200 type.
      if ((dirtyFlags & 0x44bL) != 0) {
        if (CartItem != null) {
          selectedBrand = CartItem.getFirstItem();
        }
        hasBrand = selectedBrand != null;
        // extra flag bits record whether the chip text comes from the record or the default title
        if (hasBrand) {
          dirtyFlags |= 0x1000L;
        } else {
          dirtyFlags |= 0x800L;
        }
      }
      if ((dirtyFlags & 0x48bL) != 0) {
        if (CartItem != null) {
          selectedGroup = CartItem.getSecondItem();
        }
        hasGroup = selectedGroup != null;
        if (hasGroup) {
          dirtyFlags |= 0x4000L;
        } else {
          dirtyFlags |= 0x2000L;
        }
      }
      if ((dirtyFlags & 0x50bL) != 0) {
        if (CartItem != null) {
          selectedLine = CartItem.getThirdItem();
        }
        hasLine = selectedLine != null;
        if (hasLine) {
          dirtyFlags |= 0x40000L;
        } else {
          dirtyFlags |= 0x20000L;
        }
      }
      if ((dirtyFlags & 0x60bL) != 0) {
        if (CartItem != null) {
          selectedType = CartItem.getFourthItem();
        }
        hasType = selectedType != null;
        if (hasType) {
          dirtyFlags |= 0x10000L;
        } else {
          dirtyFlags |= 0x8000L;
        }
      }
    }
    // The caption depends only on invalidation (0x400) and the title (0x20). formatWithRef
    // receives the context, the order_cart_items_tv format string and the title, which may be
    // null.
    if ((dirtyFlags & 0x420L) != 0) {
      cartItemsText = UiHelper.formatWithRef(getRoot().getContext(), tvCartItems.getResources().getString(R.string.order_cart_items_tv), Title);
    }
    // Record text is read only when the matching has-record bit was added above. Example: a
    // selection with a brand but no group sets 0x1000 and 0x2000, so brandText becomes the brand
    // name and groupText stays null here.
    if ((dirtyFlags & 0x4000L) != 0 && selectedGroup != null) {
      groupText = selectedGroup.getLabel();
    }
    if ((dirtyFlags & 0x1000L) != 0 && selectedBrand != null) {
      brandText = selectedBrand.getName();
    }
    if ((dirtyFlags & 0x40000L) != 0 && selectedLine != null) {
      lineText = selectedLine.getLabel();
    }
    if ((dirtyFlags & 0x10000L) != 0 && selectedType != null) {
      typeText = selectedType.getLabel();
    }
    // When a chip's mask is hit but no record exists, the default title string is used; in the
    // example, groupText becomes product_group_title. When the mask is not hit, the text is
    // nulled, and the setText below is skipped under the same mask.
    if ((dirtyFlags & 0x44bL) != 0) {
      if (!hasBrand) {
        brandText = chipProductBrand.getResources().getString(R.string.product_brand_title);
      }
    } else {
      brandText = null;
    }
    if ((dirtyFlags & 0x48bL) != 0) {
      if (!hasGroup) {
        groupText = chipProductGroup.getResources().getString(R.string.product_group_title);
      }
    } else {
      groupText = null;
    }
    if ((dirtyFlags & 0x60bL) != 0) {
      if (!hasType) {
        typeText = chipProductType.getResources().getString(R.string.product_type_title);
      }
    } else {
      typeText = null;
    }
    if ((dirtyFlags & 0x50bL) != 0) {
      if (!hasLine) {
        lineText = chipProductLine.getResources().getString(R.string.product_line_title);
      }
    } else {
      lineText = null;
    }
    // setText runs only under each chip's mask, so a title-only change leaves the chips untouched.
    if ((dirtyFlags & 0x44bL) != 0) {
      this.chipProductBrand.setText(brandText);
    }
    if ((dirtyFlags & 0x48bL) != 0) {
      this.chipProductGroup.setText(groupText);
    }
    if ((dirtyFlags & 0x50bL) != 0) {
      this.chipProductLine.setText(lineText);
    }
    if ((dirtyFlags & 0x60bL) != 0) {
      this.chipProductType.setText(typeText);
    }
    // The loading panel follows mLoading on invalidation (0x400) or after setLoading (0x4).
    if ((dirtyFlags & 0x404L) != 0) {
      ViewBinder.setVisibleIfTrue(this.layoutLoading, Loading);
    }
    if ((dirtyFlags & 0x420L) != 0) {
      this.tvCartItems.setText(cartItemsText);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

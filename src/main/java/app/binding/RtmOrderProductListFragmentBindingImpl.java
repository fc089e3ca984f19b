package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.robiSfa.R;
import com.google.android.material.chip.Chip;

import app.base.ViewBinder;
import app.dashboard.filter.ProductSelection;
import app.model2.ChildLabelRecord;
import app.model2.DescribedNameRecord;
import app.model2.ParentLabelRecord;
import app.model2.SlottedLabelRecord;
import app.offer.OrderViewModel;
import app.order6.OrderSettingsViewModel;
import app.util2.UiHelper;

/**
 * Binds four filter chips to the items of the view model's order summary, using each chip's
 * default title when its item is absent. It also shows the filter layout when showAll is true and
 * formats the item count text from query.
 */
public class RtmOrderProductListFragmentBindingImpl extends RtmOrderProductListFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views with no binding expression to their slots in the bindings array; each
     * slot must match the cast used for it in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.chips_offer, 7);
        sViewsWithIds.put(R.id.spinner_product_brand, 8);
        sViewsWithIds.put(R.id.spinner_product_group, 9);
        sViewsWithIds.put(R.id.spinner_product_line, 10);
        sViewsWithIds.put(R.id.spinner_product_type, 11);
        sViewsWithIds.put(R.id.recycler_view, 12);
        sViewsWithIds.put(R.id.tv_total, 13);
        sViewsWithIds.put(R.id.iv_add_order, 14);
    }

    private final LinearLayout rootLayout;

    /**
     * Dirty bits: 0x1 summary value, 0x2 summary LiveData, 0x4 showAll, 0x20 query, 0x40 to 0x200
     * one chip each, 0x400 full rebind. Bits from 0x800 up are only ever set on the local copy in
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public RtmOrderProductListFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 15 slots because the highest index used is 14; a new view with a higher slot needs a
        // larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private RtmOrderProductListFragmentBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // Two local fields: id 0 is the summary value and id 1 the LiveData holding it, as
        // registered in executeBindings.
        super(
                bindingComponent,
                root,
                2,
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
        // Clears the tag that mapBindings used to find each bound view.
        this.chipAll.setTag(null);
        this.chipActive.setTag(null);
        this.chipInactive.setTag(null);
        this.chipClosed.setTag(null);
        this.layoutFilters.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textTitle.setTag(null);
        setRootTag(root);
        // Starts with every view marked dirty so the first pass binds all of them.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1024 is 0x400, a bit that every mask in executeBindings contains, so this pass
            // rewrites every view.
            mDirtyFlags = 1024;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int id, Object object, int fieldId) {
        // Ids match the registration slots in executeBindings; any other id is ignored and
        // triggers no rebind.
        switch (id) {
            case 0:
                return onChangeItem((ProductSelection) object, fieldId);
            case 1:
                return onChangeItemsLiveData((LiveData<ProductSelection>) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 is a change of the whole object. The other ids each mark one chip: 124 marks the
     * first (0x40), 126 the second (0x80), 127 the third (0x100) and 131 the fourth (0x200).
     * Returning true requests a rebind.
     */
    private boolean onChangeItem(ProductSelection Item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 124) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 126) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 127) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 131) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * A new LiveData value sets 0x2, and every chip mask contains 0x2, so all four chips rebind.
     * The per-item ids map to the same bits as in onChangeItem.
     */
    private boolean onChangeItemsLiveData(
            LiveData<ProductSelection> ItemsLiveData, int fieldId
    ) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 124) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 126) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 127) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 131) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setShowAll(boolean showAll) {
        // 0x4 appears only in the 0x404 mask, so this rebinds just the filter layout.
        this.mShowAll = showAll;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    @Override
    public void setQuery(String query) {
        // 0x20 appears only in the 0x420 mask, so this rebinds just the item count text.
        this.mQuery = query;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(197);
        super.requestRebind();
    }

    @Override
    public void setFilter(OrderSettingsViewModel filter) {
        this.mFilter = filter;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a change made during binding sets
        // fresh bits and gets its own pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showAll = this.mShowAll;
        OrderViewModel viewModel = this.mViewModel;
        String query = this.mQuery;
        boolean hasFirstItem = false;
        boolean hasSecondItem = false;
        boolean hasThirdItem = false;
        boolean hasFourthItem = false;
        DescribedNameRecord firstItem = null;
        SlottedLabelRecord secondItem = null;
        ChildLabelRecord thirdItem = null;
        ParentLabelRecord fourthItem = null;

        // 0x7cb is the union of the four chip masks; when none of them is dirty, the summary is
        // not read at all.
        if ((dirtyFlags & 0x7cbL) != 0) {
            LiveData<ProductSelection> viewModelItems = null;
            if (viewModel != null) {
                // read viewModel.items
                viewModelItems = viewModel.getOrderSummary();
            }
            // Registration runs again on each pass, so slot 1 follows whichever LiveData the view
            // model returns now. With a null view model it is registered as null.
            updateLiveDataRegistration(1, viewModelItems);

            ProductSelection viewModelItemValue = null;
            if (viewModelItems != null) {
                // read viewModel.items.getValue()
                viewModelItemValue = viewModelItems.getValue();
            }
            // Slot 0 follows the current value, so property changes on it reach onChangeItem.
            updateRegistration(0, viewModelItemValue);

            // each item sets one flag for its own text or another for the default title
            if ((dirtyFlags & 0x44bL) != 0) {
                // A null view model, LiveData or value leaves the item null, so the chip falls
                // back to its default title.
                if (viewModelItemValue != null) {
                    // read viewModel.items.getValue().firstItem
                    firstItem = viewModelItemValue.getFirstItem();
                }
                hasFirstItem = firstItem != null;
                dirtyFlags |= hasFirstItem ? 0x1000L : 0x800L;
            }
            if ((dirtyFlags & 0x48bL) != 0) {
                if (viewModelItemValue != null) {
                    // read viewModel.items.getValue().secondItem
                    secondItem = viewModelItemValue.getSecondItem();
                }
                hasSecondItem = secondItem != null;
                dirtyFlags |= hasSecondItem ? 0x4000L : 0x2000L;
            }
            if ((dirtyFlags & 0x50bL) != 0) {
                if (viewModelItemValue != null) {
                    // read viewModel.items.getValue().thirdItem
                    thirdItem = viewModelItemValue.getThirdItem();
                }
                hasThirdItem = thirdItem != null;
                dirtyFlags |= hasThirdItem ? 0x40000L : 0x20000L;
            }
            if ((dirtyFlags & 0x60bL) != 0) {
                if (viewModelItemValue != null) {
                    // read viewModel.items.getValue().fourthItem
                    fourthItem = viewModelItemValue.getFourthItem();
                }
                hasFourthItem = fourthItem != null;
                dirtyFlags |= hasFourthItem ? 0x10000L : 0x8000L;
            }
        }

        String itemCountText = null;
        // Only recomputed when query changes or on a full rebind; with a null query the string is
        // still formatted.
        if ((dirtyFlags & 0x420L) != 0) {
            itemCountText = UiHelper.formatWithRef(getRoot().getContext(),
                    textTitle.getResources().getString(R.string.order_cart_items_tv), query);
        }
        // The 0x1000-style bits come only from the item checks above, so a label is read only when
        // its item is non-null in this pass.
        String secondItemLabel = (dirtyFlags & 0x4000L) != 0 && secondItem != null ? secondItem.getLabel() : null;
        String firstItemName = (dirtyFlags & 0x1000L) != 0 && firstItem != null ? firstItem.getName() : null;
        String thirdItemLabel = (dirtyFlags & 0x40000L) != 0 && thirdItem != null ? thirdItem.getLabel() : null;
        String fourthItemLabel = (dirtyFlags & 0x10000L) != 0 && fourthItem != null ? fourthItem.getLabel() : null;

        // The null in the else branch is never shown, because setText below uses the same mask.
        if ((dirtyFlags & 0x44bL) != 0) {
            if (!hasFirstItem) {
                firstItemName = chipAll.getResources().getString(R.string.product_brand_title);
            }
        } else {
            firstItemName = null;
        }
        if ((dirtyFlags & 0x48bL) != 0) {
            if (!hasSecondItem) {
                secondItemLabel = chipActive.getResources().getString(R.string.product_group_title);
            }
        } else {
            secondItemLabel = null;
        }
        // The four chips are independent, so the fourth is handled before the third without
        // changing the result.
        if ((dirtyFlags & 0x60bL) != 0) {
            if (!hasFourthItem) {
                fourthItemLabel = chipClosed.getResources().getString(R.string.product_type_title);
            }
        } else {
            fourthItemLabel = null;
        }
        if ((dirtyFlags & 0x50bL) != 0) {
            if (!hasThirdItem) {
                thirdItemLabel = chipInactive.getResources().getString(R.string.product_line_title);
            }
        } else {
            thirdItemLabel = null;
        }

        if ((dirtyFlags & 0x44bL) != 0) {
            this.chipAll.setText(firstItemName);
        }
        if ((dirtyFlags & 0x48bL) != 0) {
            this.chipActive.setText(secondItemLabel);
        }
        if ((dirtyFlags & 0x50bL) != 0) {
            this.chipInactive.setText(thirdItemLabel);
        }
        if ((dirtyFlags & 0x60bL) != 0) {
            this.chipClosed.setText(fourthItemLabel);
        }
        if ((dirtyFlags & 0x404L) != 0) {
            // Visible only while showAll is true.
            ViewBinder.setVisibleIfTrue(this.layoutFilters, showAll);
        }
        if ((dirtyFlags & 0x420L) != 0) {
            this.textTitle.setText(itemCountText);
        }
    }
}

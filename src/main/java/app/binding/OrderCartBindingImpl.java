/*
 * Binds four chips, a list container and a label to the selected filter held by the view model and
 * to two plain values, selected and query. Setters and field-change callbacks OR bits into
 * mDirtyFlags under the object's lock and request a rebind. executeBindings then takes and clears
 * those bits and refreshes just the views whose masks they hit. The selection is reached through a
 * LiveData from the view model, and both the LiveData and the value it holds are re-registered as
 * observed fields on each pass that touches them, so later changes to either come back through
 * onFieldChange. Each chip shows its item's text, or a fixed title string when that item is
 * absent.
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
import androidx.databinding.ViewDataBinding;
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

public class OrderCartBindingImpl extends FragmentProductListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views found by id take slots 7 to 14 of the bindings array; slot 0 is the root and slots
        // 1 to 6 are views located through their layout binding tags.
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

    private final LinearLayout orderCartLayout;
    /**
     * Pending-change bits: 0x1 item replaced, 0x2 LiveData replaced, 0x4 selected, 0x20 query,
     * 0x40/0x80/0x100/0x200 one per chip's item field, 0x400 full invalidation; executeBindings
     * adds bits from 0x800 upward to its local copy to record whether each item was present.
     */
    private long mDirtyFlags;

    public OrderCartBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                @NonNull View root) {
        // 15 is the bindings array size, one slot per view from 0 to 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes,
                sViewsWithIds));
    }

    private OrderCartBindingImpl(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // Local field count 2 reserves observation slots 0 and 1 for the item and its LiveData;
        // each cast fixes which array slot a view comes from, so these indices must stay in step
        // with sViewsWithIds and the layout.
        super(bindingComponent, root, 2, (Chip) bindings[1], (Chip) bindings[2], (Chip) bindings[3],
                (Chip) bindings[7], (Chip) bindings[4], (ImageView) bindings[14],
                (LinearLayout) bindings[5], (RecyclerView) bindings[12], (Spinner) bindings[8],
                (Spinner) bindings[9], (Spinner) bindings[10], (Spinner) bindings[11],
                (TextView) bindings[6], (TextView) bindings[13]);
        // Every bit stays set until invalidateAll below replaces the value with the
        // full-invalidation bit 0x400.
        mDirtyFlags = -1;
        // Clears the tags by which mapBindings located these views in the layout, now that they
        // are held in fields.
        chipAll.setTag(null);
        chipActive.setTag(null);
        chipInactive.setTag(null);
        chipClosed.setTag(null);
        listContainer.setTag(null);
        orderCartLayout = (LinearLayout) bindings[0];
        orderCartLayout.setTag(null);
        labelFirst.setTag(null);
        setRootTag(root);
        // Schedules the first pass; with no view model set every item is null, so each chip gets
        // its title string, listContainer is given isSelected false and the label is formatted
        // with a null query.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the FilterSelection value and slot 1 its LiveData, matching the
        // updateRegistration(0, …) and updateLiveDataRegistration(1, …) calls in executeBindings;
        // returning true asks the base class for a rebind, false ignores the change.
        switch (localFieldId) {
            case 0 -> {
                return onChangeCartItem((FilterSelection) object, fieldId);
            }
            case 1 -> {
                return onChangeCartLiveData((LiveData<FilterSelection>) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Field id 0 sets 0x1, which every chip mask includes; ids 124, 126, 127 and 131 each dirty
     * one chip's bit, and any other id is ignored.
     */
    private boolean onChangeCartItem(FilterSelection CartItem, int fieldId) {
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
     * Same id-to-bit table as onChangeCartItem except that id 0 sets 0x2; both bits feed the same
     * four chip masks.
     */
    private boolean onChangeCartLiveData(LiveData<FilterSelection> CartLiveData, int fieldId) {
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
    public void setSelected(boolean Selected) {
        // Bit 0x4 appears only in the 0x404 mask, so this rebind changes listContainer's
        // visibility and nothing else.
        this.mSelected = Selected;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    @Override
    public void setQuery(@Nullable String Query) {
        // Bit 0x20 appears only in the 0x420 mask, so a new query re-formats labelFirst's text and
        // leaves the chips alone.
        this.mQuery = Query;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(197);
        super.requestRebind();
    }

    @Override
    public void setFilterItem(@Nullable OrderViewModel FilterItem) {
        this.mFilterItem = FilterItem;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the pending bits under the lock, so a change arriving during this pass
        // sets fresh bits for the next rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are read once into locals so the whole pass works on one set of values even if
        // a setter runs meanwhile.
        boolean isSelected = this.mSelected;
        OrderConfigViewModel orderConfigViewModel = this.mFilterOptions;
        String Query = this.mQuery;
        DescribedNameRecord firstItem = null;
        SlottedLabelRecord secondItem = null;
        ChildLabelRecord thirdItem = null;
        ParentLabelRecord fourthItem = null;
        boolean hasFirstItem = false;
        boolean hasSecondItem = false;
        boolean hasThirdItem = false;
        boolean hasFourthItem = false;
        // 0x7cb is the union of the four chip masks; when none is hit, the LiveData and its value
        // are neither re-read nor re-registered.
        if ((dirtyFlags & 0x7cbL) != 0) {
            LiveData<FilterSelection> cartliveData = null;
            if (orderConfigViewModel != null) {
                cartliveData = orderConfigViewModel.getSelectedOrder();
            }
            // Re-registering on every such pass moves observation to the current LiveData and
            // current item, so a new view model or a new selection value is watched from here on.
            updateLiveDataRegistration(1, cartliveData);
            FilterSelection cartItem = null;
            if (cartliveData != null) {
                cartItem = cartliveData.getValue();
            }
            updateRegistration(0, cartItem);
            // Example: field 124 on the item sets 0x40; 0x7cb & 0x40 and 0x44b & 0x40 are nonzero,
            // but 0x48b, 0x50b and 0x60b lack 0x40, so only the first item is re-read and only
            // chipAll's text changes.
            if ((dirtyFlags & 0x44bL) != 0) {
                if (cartItem != null) {
                    firstItem = cartItem.getFirstItem();
                }
                // Presence is recorded in the local flags as 0x1000 (present) or 0x800 (absent);
                // the name read below requires 0x1000.
                hasFirstItem = firstItem != null;
                if (hasFirstItem) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x48bL) != 0) {
                if (cartItem != null) {
                    secondItem = cartItem.getSecondItem();
                }
                hasSecondItem = secondItem != null;
                if (hasSecondItem) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x50bL) != 0) {
                if (cartItem != null) {
                    thirdItem = cartItem.getThirdItem();
                }
                hasThirdItem = thirdItem != null;
                if (hasThirdItem) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x60bL) != 0) {
                if (cartItem != null) {
                    fourthItem = cartItem.getFourthItem();
                }
                hasFourthItem = fourthItem != null;
                if (hasFourthItem) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
        }

        String totalQuantityFormatter = null;
        // Runs on a full invalidation or a new query; passes the order_cart_items_tv string and
        // the query, which may be null, to UiHelper.formatWithRef.
        if ((dirtyFlags & 0x420L) != 0) {
            totalQuantityFormatter = UiHelper.formatWithRef(getRoot().getContext(),
                    labelFirst.getResources().getString(R.string.order_cart_items_tv), Query);
        }
        String secondLabel = null;
        // Each label is read only when its item was found present above; otherwise it stays null
        // until the title fallback.
        if ((dirtyFlags & 0x4000L) != 0 && secondItem != null) {
            secondLabel = secondItem.getLabel();
        }
        String firstName = null;
        if ((dirtyFlags & 0x1000L) != 0 && firstItem != null) {
            firstName = firstItem.getName();
        }
        String thirdLabel = null;
        if ((dirtyFlags & 0x40000L) != 0 && thirdItem != null) {
            thirdLabel = thirdItem.getLabel();
        }
        String fourthLabel = null;
        if ((dirtyFlags & 0x10000L) != 0 && fourthItem != null) {
            fourthLabel = fourthItem.getLabel();
        }
        // Fall back to the title text when no item is selected
        if ((dirtyFlags & 0x44bL) != 0) {
            if (!hasFirstItem) {
                firstName = chipAll.getResources().getString(R.string.product_brand_title);
            }
        } else {
            // Outside the mask the value is cleared, but the matching setText below is skipped
            // under the same condition, so the chip keeps its current text.
            firstName = null;
        }
        if ((dirtyFlags & 0x48bL) != 0) {
            if (!hasSecondItem) {
                secondLabel = chipActive.getResources().getString(R.string.product_group_title);
            }
        } else {
            secondLabel = null;
        }
        if ((dirtyFlags & 0x60bL) != 0) {
            if (!hasFourthItem) {
                fourthLabel = chipClosed.getResources().getString(R.string.product_type_title);
            }
        } else {
            fourthLabel = null;
        }
        if ((dirtyFlags & 0x50bL) != 0) {
            if (!hasThirdItem) {
                thirdLabel = chipInactive.getResources().getString(R.string.product_line_title);
            }
        } else {
            thirdLabel = null;
        }
        // Each chip is written under the same mask that decided its text, so an unrelated change
        // such as a new query leaves chip text untouched.
        if ((dirtyFlags & 0x44bL) != 0) {
            chipAll.setText(firstName);
        }
        if ((dirtyFlags & 0x48bL) != 0) {
            chipActive.setText(secondLabel);
        }
        if ((dirtyFlags & 0x50bL) != 0) {
            chipInactive.setText(thirdLabel);
        }
        if ((dirtyFlags & 0x60bL) != 0) {
            chipClosed.setText(fourthLabel);
        }
        if ((dirtyFlags & 0x404L) != 0) {
            // Runs when bit 0x4 or a full invalidation is pending, handing the current isSelected
            // to ViewBinder.setVisibleIfTrue.
            ViewBinder.setVisibleIfTrue(this.listContainer, isSelected);
        }
        if ((dirtyFlags & 0x420L) != 0) {
            labelFirst.setText(totalQuantityFormatter);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the -1 given at construction.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x400 is in every view mask (0x44b, 0x48b, 0x50b, 0x60b,
            // 0x404, 0x420), so it alone refreshes all bound views and any earlier bits add
            // nothing.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }
}

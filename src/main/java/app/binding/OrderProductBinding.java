/*
 * Binds an order product list screen. Four chips show labels from the first to fourth items of a
 * FilterSelection, a container's visibility follows the checked flag, and a summary text is built
 * from a string resource and the query. Setters and observer callbacks only OR dirty bits into
 * pendingFlagsOrder under the instance lock and request a rebind. executeBindings() later takes
 * and clears those bits and updates just the views whose masks they hit. The FilterSelection comes
 * from the LiveData that the sort view model's getSelectedOrder() returns, and both are
 * re-registered for change callbacks on each pass that touches them.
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

import com.google.android.material.chip.Chip;

import app.base.ViewBinder;
import app.dashboard.filter.FilterSelection;
import app.model2.ChildLabelRecord;
import app.model2.DescribedNameRecord;
import app.model2.ParentLabelRecord;
import app.model2.SlottedLabelRecord;
import app.order.OrderConfigViewModel;
import app.order6.OrderViewModel2;
import app.util2.UiHelper;

public class OrderProductBinding extends RtmOrderProductListForEditFragmentBinding {


    /**
     * Null means the layout has no included layouts to map.
     */
    @Nullable
    private static final IncludedLayouts viewIdMapOrder;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private static final SparseIntArray viewIdMap;
    /**
     * Stored bits: 0x1 item changed, 0x2 LiveData changed, 0x4 checked, 0x8 sort, 0x20 query,
     * 0x40/0x80/0x100/0x200 first to fourth item changed, 0x400 full rebind. Higher bits exist
     * only in executeBindings()'s local copy.
     */
    private long pendingFlagsOrder = -1L;

    static {
        viewIdMapOrder = null;
        // Slots 7 to 14 are found by view id. Slots 0 to 6 are filled by mapBindings from tagged
        // views.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.dalveno.robiSfa.R.id.chips_offer, 7);
        viewIdMap.put(com.dalveno.robiSfa.R.id.spinner_product_brand, 8);
        viewIdMap.put(com.dalveno.robiSfa.R.id.spinner_product_group, 9);
        viewIdMap.put(com.dalveno.robiSfa.R.id.spinner_product_line, 10);
        viewIdMap.put(com.dalveno.robiSfa.R.id.spinner_product_type, 11);
        viewIdMap.put(com.dalveno.robiSfa.R.id.recycler_view, 12);
        viewIdMap.put(com.dalveno.robiSfa.R.id.tv_total, 13);
        viewIdMap.put(com.dalveno.robiSfa.R.id.iv_add_order, 14);
    }

    /**
     * mapBindings collects 15 views (slots 0 to 14) from root, and the private constructor casts
     * each slot to its widget type.
     */
    public OrderProductBinding(@NonNull final DataBindingComponent bindingComponent,
                               @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, OrderProductBinding.viewIdMapOrder, OrderProductBinding.viewIdMap));
    }

    /**
     * Handles callbacks for local id 1, the LiveData. A plain value change arrives as fieldId 0
     * and sets 0x2, which every item mask contains. Ids 124, 126, 127 and 131 set the per-item
     * bits 0x40 to 0x200, so only the matching chip is recomputed. Any other id returns false,
     * which tells the library nothing here depends on it.
     */
    private boolean onChangeCart(final LiveData<FilterSelection> liveData,
                                 final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.pendingFlagsOrder |= 0x2L;
            }
            return true;
        } else if (fieldId == 124) {
            synchronized (this) {
                this.pendingFlagsOrder |= 0x40L;
            }
            return true;
        } else if (fieldId == 126) {
            synchronized (this) {
                this.pendingFlagsOrder |= 0x80L;
            }
            return true;
        } else if (fieldId == 127) {
            synchronized (this) {
                this.pendingFlagsOrder |= 0x100L;
                return true;
            }
        } else if (fieldId != 131) {
            return false;
        } else {
            synchronized (this) {
                this.pendingFlagsOrder |= 0x200L;
                return true;
            }
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object,
                                    final int fieldId) {
        // Ids 0 and 1 must match the ids passed to updateRegistration and
        // updateLiveDataRegistration in executeBindings(), within the count of 2 given to the superclass.
        switch (localFieldId) {
            case 1: {
                return this.onChangeCart((LiveData<FilterSelection>) object, fieldId);
            }
            case 0: {
                return this.onChangeCartItem((FilterSelection) object, fieldId);
            }
            default:
                return false;
        }
    }

    /**
     * Uses the same bit mapping as onChangeCart, except that fieldId 0 sets 0x1. Example: fieldId
     * 126 sets 0x80, which among the chip masks only 0x48b contains, so only chipApproved's text
     * is recomputed.
     */
    private boolean onChangeCartItem(final FilterSelection filterSelection,
                                     final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.pendingFlagsOrder |= 0x1L;
            }
            return true;
        } else if (fieldId == 124) {
            synchronized (this) {
                this.pendingFlagsOrder |= 0x40L;
            }
            return true;
        } else if (fieldId == 126) {
            synchronized (this) {
                this.pendingFlagsOrder |= 0x80L;
            }
            return true;
        } else if (fieldId == 127) {
            synchronized (this) {
                this.pendingFlagsOrder |= 0x100L;
                return true;
            }
        } else if (fieldId != 131) {
            return false;
        } else {
            synchronized (this) {
                this.pendingFlagsOrder |= 0x200L;
                return true;
            }
        }
    }

    /**
     * Only 0x4 is set, so the next pass touches just the container's visibility through mask
     * 0x404. The property id 91 is passed on to any property listeners before the rebind is
     * scheduled.
     */
    @Override
    public void setChecked(final boolean checked) {
        super.checked = checked;
        synchronized (this) {
            this.pendingFlagsOrder |= 0x4L;
        }
        this.notifyPropertyChanged(91);
        super.requestRebind();
    }

    /**
     * Sets 0x20, which only mask 0x420 contains, so the next pass recomputes summaryText alone.
     */
    @Override
    public void setQuery(final String query) {
        super.query = query;
        synchronized (this) {
            this.pendingFlagsOrder |= 0x20L;
        }
        this.notifyPropertyChanged(197);
        super.requestRebind();
    }

    /**
     * Sets 0x8, which 0x7cb and all four per-item masks contain. A new sort view model can return
     * a different LiveData, so the registrations and all four chips are refreshed.
     */
    @Override
    public void setSort(final OrderConfigViewModel sort) {
        super.sort = sort;
        synchronized (this) {
            this.pendingFlagsOrder |= 0x8L;
        }
        this.notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    public void setFilter(final OrderViewModel2 filter) {
        super.filter = filter;
    }

    /**
     * Passes 2 as the local field count, matching the two observed objects under ids 0 and 1.
     */
    private OrderProductBinding(@NonNull final DataBindingComponent bindingComponent,
                                @NonNull final View root, @NonNull final Object[] bindings) {
        super(bindingComponent, root, 2, (Chip) bindings[1], (Chip) bindings[2], (Chip) bindings[3], (Chip) bindings[7], (Chip) bindings[4], (ImageView) bindings[14], (LinearLayout) bindings[5], (RecyclerView) bindings[12], (Spinner) bindings[8], (Spinner) bindings[9], (Spinner) bindings[10], (Spinner) bindings[11], (TextView) bindings[6], (TextView) bindings[13]);
        // Clears the tags that mapBindings used to locate these views.
        this.chipDraft.setTag(null);
        this.summaryText.setTag(null);
        this.container.setTag(null);
        this.chipPending.setTag(null);
        this.chipApproved.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.chipAll.setTag(null);
        // Links the root view to this binding so the library can look the binding up from the
        // view.
        this.setRootTag(root);

        // Replaces the initial -1 with the full-rebind bit 0x400 and schedules the first pass.
        this.invalidateAll();
    }

    /**
     * Runs in four steps: take the flags, refresh registrations and item presence, choose each
     * chip label, then write only the views whose masks matched. Locals keep their defaults (null,
     * 0 or false) when a mask is clean.
     */
    @Override
    protected void executeBindings() {
        long pendingFlags = 0L;
        boolean checked = false;
        OrderConfigViewModel sort = null;
        LiveData<FilterSelection> cart = null;
        FilterSelection cartItem = null;
        String query = null;
        DescribedNameRecord dnrFirst = null;
        SlottedLabelRecord dnrSecond = null;
        int n = 0;
        String labelBrand = null;
        String labelGroup = null;
        ChildLabelRecord dnrThird = null;
        int n2 = 0;
        String labelLine = null;
        ParentLabelRecord dnrFourth = null;
        int n3 = 0;
        int n4 = 0;
        String labelType = null;
        String cartText = null;
        // The flags are taken and cleared under the lock. Any setter or callback that fires during
        // the pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            pendingFlags = this.pendingFlagsOrder;
            this.pendingFlagsOrder = 0L;
        }
        checked = this.checked;
        sort = this.sort;
        query = this.query;
        // If sort is null, cart and cartItem stay null, both registrations are cleared, and every
        // chip falls back to its default title.
        final long dirtyFlags1 = pendingFlags & 0x7cbL;
        if (dirtyFlags1 != 0x0L) {
            if (sort != null) {
                cart = sort.getSelectedOrder();
            }
            // Registering on each pass keeps callbacks tied to whichever LiveData sort returns
            // now. The FilterSelection it holds is registered under id 0 right after.
            super.updateLiveDataRegistration(1, cart);
            if (cart != null) {
                cartItem = cart.getValue();
            }
            super.updateRegistration(0, cartItem);
            final long dirtyFlags2 = pendingFlags & 0x44bL;
            if (dirtyFlags2 != 0x0L) {
                if (cartItem != null) {
                    dnrFirst = cartItem.getFirstItem();
                }
                // n records whether a first item exists and sets 0x1000 when present or 0x800 when
                // absent. These high bits exist only in this local copy and gate the label reads
                // below.
                n = ((dnrFirst != null) ? 1 : 0);
                if (dirtyFlags2 != 0x0L) {
                    if (n != 0) {
                        pendingFlags |= 0x1000L;
                    } else {
                        pendingFlags |= 0x800L;
                    }
                }
            }
            final long dirtyFlags3 = pendingFlags & 0x48bL;
            if (dirtyFlags3 != 0x0L) {
                if (cartItem != null) {
                    dnrSecond = cartItem.getSecondItem();
                }
                // Same presence test for the second item: 0x4000 when present, 0x2000 when absent.
                n2 = ((dnrSecond != null) ? 1 : 0);
                if (dirtyFlags3 != 0x0L) {
                    if (n2 != 0) {
                        pendingFlags |= 0x4000L;
                    } else {
                        pendingFlags |= 0x2000L;
                    }
                }
            }
            final long dirtyFlags4 = pendingFlags & 0x50bL;
            if (dirtyFlags4 != 0x0L) {
                if (cartItem != null) {
                    dnrThird = cartItem.getThirdItem();
                }
                // Same presence test for the third item: 0x40000 when present, 0x20000 when
                // absent.
                n3 = ((dnrThird != null) ? 1 : 0);
                if (dirtyFlags4 != 0x0L) {
                    if (n3 != 0) {
                        pendingFlags |= 0x40000L;
                    } else {
                        pendingFlags |= 0x20000L;
                    }
                }
            }
            final long dirtyFlags5 = pendingFlags & 0x60bL;
            if (dirtyFlags5 != 0x0L) {
                if (cartItem != null) {
                    dnrFourth = cartItem.getFourthItem();
                }
                // Same presence test for the fourth item: 0x10000 when present, 0x8000 when
                // absent.
                n4 = ((dnrFourth != null) ? 1 : 0);
                if (dirtyFlags5 != 0x0L) {
                    if (n4 != 0) {
                        pendingFlags |= 0x10000L;
                    } else {
                        pendingFlags |= 0x8000L;
                    }
                }
            }
        }
        // 0x420 means the query changed or a full rebind is due. The string resource and the query
        // go to UiHelper.formatWithRef with the root view's context.
        final long dirtyFlags6 = pendingFlags & 0x420L;
        if (dirtyFlags6 != 0x0L) {
            cartText = UiHelper.formatWithRef(this.getRoot().getContext(), this.summaryText.getResources().getString(com.dalveno.robiSfa.R.string.order_cart_items_tv), query);
        }
        // A record's label is read only when its present bit was set on this pass. The first item
        // gives its name through getName(), and the other three give theirs through getLabel().
        if ((pendingFlags & 0x4000L) != 0x0L && dnrSecond != null) {
            labelGroup = dnrSecond.getLabel();
        }
        if ((pendingFlags & 0x1000L) != 0x0L && dnrFirst != null) {
            labelBrand = dnrFirst.getName();
        }
        if ((pendingFlags & 0x40000L) != 0x0L && dnrThird != null) {
            labelLine = dnrThird.getLabel();
        }
        if ((pendingFlags & 0x10000L) != 0x0L && dnrFourth != null) {
            labelType = dnrFourth.getLabel();
        }
        // Without a selected item each chip falls back to its default title
        final long dirtyFlags7 = pendingFlags & 0x44bL;
        // Example: pendingFlags 0x40 with a first item whose getName() returns "A". Then n is 1,
        // 0x1000 is set and labelBrand becomes "A". 0x40 matches 0x44b alone among the chip masks,
        // so only chipAll.setText runs.
        if (dirtyFlags7 != 0x0L) {
            if (n == 0) {
                labelBrand = this.chipAll.getResources().getString(com.dalveno.robiSfa.R.string.product_brand_title);
            }
        } else {
            // A clean mask resets the label to null, but the matching setText below is skipped, so
            // the chip keeps its current text.
            labelBrand = null;
        }
        final long dirtyFlags8 = pendingFlags & 0x48bL;
        if (dirtyFlags8 != 0x0L) {
            if (n2 == 0) {
                labelGroup = this.chipApproved.getResources().getString(com.dalveno.robiSfa.R.string.product_group_title);
            }
        } else {
            labelGroup = null;
        }
        final long dirtyFlags9 = pendingFlags & 0x60bL;
        if (dirtyFlags9 != 0x0L) {
            if (n4 == 0) {
                labelType = this.chipDraft.getResources().getString(com.dalveno.robiSfa.R.string.product_type_title);
            }
        } else {
            labelType = null;
        }
        final long dirtyFlags10 = pendingFlags & 0x50bL;
        if (dirtyFlags10 != 0x0L) {
            if (n3 == 0) {
                labelLine = this.chipPending.getResources().getString(com.dalveno.robiSfa.R.string.product_line_title);
            }
        } else {
            labelLine = null;
        }
        // Each chip write is guarded by the same mask that produced its label: chipAll shows the
        // brand, chipApproved the group, chipPending the line and chipDraft the type.
        if (dirtyFlags7 != 0x0L) {
            this.chipAll.setText(labelBrand);
        }
        if (dirtyFlags8 != 0x0L) {
            this.chipApproved.setText(labelGroup);
        }
        if (dirtyFlags10 != 0x0L) {
            this.chipPending.setText(labelLine);
        }
        if (dirtyFlags9 != 0x0L) {
            this.chipDraft.setText(labelType);
        }
        // 0x404 means the checked flag changed or a full rebind is due.
        if ((pendingFlags & 0x404L) != 0x0L) {
            ViewBinder.setVisibleIfTrue(this.container, checked);
        }
        if (dirtyFlags6 != 0x0L) {
            this.summaryText.setText(cartText);
        }
    }

    /**
     * Returns true while any bit is set, including 0x400 from invalidateAll() before the first
     * pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlagsOrder != 0L;
        }
    }

    /**
     * Overwrites the flags rather than ORing into them, since 0x400 alone already selects every
     * view update.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1024 is 0x400, the full-rebind bit, which every mask in executeBindings() includes.
            this.pendingFlagsOrder = 1024L;

        }
        // requestRebind schedules executeBindings() rather than running it at once.
        this.requestRebind();
    }
}

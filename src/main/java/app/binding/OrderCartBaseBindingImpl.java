package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.dalveno.robiSfa.R;

import app.base.ViewBinder;
import app.dashboard.filter.FilterSelection;
import app.model2.ChildLabelRecord;
import app.model2.DescribedNameRecord;
import app.model2.ParentLabelRecord;
import app.model2.SlottedLabelRecord;
import app.order2.OrderDetailsViewModel;
import app.order2.OrderSettingsViewModel;
import app.util2.UiHelper;

/**
 * Binds the order cart layout. Four filter chips show the current FilterSelection items or a
 * fallback title, and the layout also drives offer visibility and an item count text. Dirty bits:
 * 0x1 is the selection value, 0x2 its LiveData, 0x4 visible, 0x20 itemCount. 0x40, 0x80, 0x100 and
 * 0x200 are the brand, group, line and type properties, and 0x400 forces a full rebind.
 */
public class OrderCartBaseBindingImpl extends OrderCartBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Views with no binding expression are found by id and placed in slots 7 to 14. Slots 0 to 6
     * hold the bound views, so all 15 slots of the array passed to mapBindings are used.
     */
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(R.id.chips_offer, 7);
        viewIdMap.put(R.id.spinner_product_brand, 8);
        viewIdMap.put(R.id.spinner_product_group, 9);
        viewIdMap.put(R.id.spinner_product_line, 10);
        viewIdMap.put(R.id.spinner_product_type, 11);
        viewIdMap.put(R.id.recycler_view, 12);
        viewIdMap.put(R.id.tv_total, 13);
        viewIdMap.put(R.id.iv_add_order, 14);
    }
    private final android.widget.LinearLayout container;

    /**
     * Every bit starts set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll runs.
     */
    private long dirtyFlags = -1L;
    public OrderCartBaseBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes, viewIdMap));
    }
    private OrderCartBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 for the FilterSelection value and slot 1
        // for the LiveData holding it, matching the ids handled in onFieldChange.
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
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.chipProductBrand.setTag(null);
        this.chipProductGroup.setTag(null);
        this.chipProductLine.setTag(null);
        this.chipProductType.setTag(null);
        this.offerLayout.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.tvItemCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings includes 0x400, so this single bit
                // refreshes every view.
                dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(OrderSettingsViewModel ViewModel) {
        this.viewModel = ViewModel;
    }
    @Override
    public void setVisible(boolean Visible) {
        this.visible = Visible;
        synchronized(this) {
            // This bit is only tested together with 0x400 (mask 0x404), so it refreshes just the
            // offer layout visibility.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }
    @Override
    public void setItemCount(java.lang.String ItemCount) {
        this.itemCount = ItemCount;
        synchronized(this) {
            // This bit is only tested together with 0x400 (mask 0x420), so it reformats and sets
            // just the item count text.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(197);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true marks the binding dirty and schedules a rebind. False ignores the
        // notification, which is what happens for any unknown local id.
        switch (localFieldId) {
            case 0 :
                return onChangeItemsViewModelItem((FilterSelection) object, fieldId);
            case 1 :
                return onChangeItemsViewModelEvent((LiveData<FilterSelection>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemsViewModelItem(FilterSelection ItemsViewModelItem, int fieldId) {
        // fieldId 0 means the whole object changed, so this bit feeds every chip mask. Each of the
        // other ids maps to the bit of one chip.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 124) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 126) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 127) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 131) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemsViewModelEvent(LiveData<FilterSelection> ItemsViewModelEvent, int fieldId) {
        // Uses the same per-property bits as the value handler, so a property change reported
        // through either slot refreshes the same chip.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 124) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 126) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 127) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 131) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock before any work. A change arriving mid-pass
        // then sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean visible = this.visible;
        OrderDetailsViewModel itemsViewModel = this.itemsViewModel;
        java.lang.String itemCount = this.itemCount;
        boolean hasFirstItem = false;
        boolean hasSecondItem = false;
        boolean hasThirdItem = false;
        boolean hasFourthItem = false;
        DescribedNameRecord firstItem = null;
        SlottedLabelRecord secondItem = null;
        ChildLabelRecord thirdItem = null;
        ParentLabelRecord fourthItem = null;

        // 0x7cb is every bit that can alter the selection or a chip. A pass caused only by visible
        // or itemCount skips re-reading the view model and re-registering observers.
        if ((dirtyFlags & 0x7cbL) != 0) {
                LiveData<FilterSelection> itemsViewModelEvent = null;
                if (itemsViewModel != null) {
                    // read itemsViewModel.event
                    itemsViewModelEvent = itemsViewModel.getEvent();
                }
                // Re-registered on each pass so a replaced LiveData gets the observer. A null
                // argument drops the previous registration.
                updateLiveDataRegistration(1, itemsViewModelEvent);

                FilterSelection itemsViewModelEventValue = null;
                if (itemsViewModelEvent != null) {
                    // read itemsViewModel.event.getValue()
                    itemsViewModelEventValue = itemsViewModelEvent.getValue();
                }
                // Also observes the current value itself, so property changes on the
                // FilterSelection reach onFieldChange through slot 0.
                updateRegistration(0, itemsViewModelEventValue);

                if ((dirtyFlags & 0x44bL) != 0) {
                    if (itemsViewModelEventValue != null) {
                        // read itemsViewModel.event.getValue().firstItem
                        firstItem = itemsViewModelEventValue.getFirstItem();
                    }
                    // Bits from 0x800 upward exist only in this local copy. They record which
                    // branch of the chip text applies: 0x1000 when the item is present, 0x800 when
                    // it is absent. Only the "present" bits gate reading a name or label below.
                    hasFirstItem = firstItem != null;
                if((dirtyFlags & 0x44bL) != 0) {
                    if(hasFirstItem) {
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                    }
                }
                }

                if ((dirtyFlags & 0x48bL) != 0) {
                    if (itemsViewModelEventValue != null) {
                        // read itemsViewModel.event.getValue().secondItem
                        secondItem = itemsViewModelEventValue.getSecondItem();
                    }
                    hasSecondItem = secondItem != null;
                if((dirtyFlags & 0x48bL) != 0) {
                    if(hasSecondItem) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                }

                if ((dirtyFlags & 0x50bL) != 0) {
                    if (itemsViewModelEventValue != null) {
                        // read itemsViewModel.event.getValue().thirdItem
                        thirdItem = itemsViewModelEventValue.getThirdItem();
                    }
                    hasThirdItem = thirdItem != null;
                if((dirtyFlags & 0x50bL) != 0) {
                    if(hasThirdItem) {
                        dirtyFlags |= 0x40000L;
                    }
                    else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                }

                if ((dirtyFlags & 0x60bL) != 0) {
                    if (itemsViewModelEventValue != null) {
                        // read itemsViewModel.event.getValue().fourthItem
                        fourthItem = itemsViewModelEventValue.getFourthItem();
                    }
                    hasFourthItem = fourthItem != null;
                if((dirtyFlags & 0x60bL) != 0) {
                    if(hasFourthItem) {
                        dirtyFlags |= 0x10000L;
                    }
                    else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                }
            }

        java.lang.String itemCountText = null;
        // itemCount is passed to UiHelper.formatWithRef together with the order_cart_items_tv
        // string, only when itemCount changed or on a full rebind.
        if ((dirtyFlags & 0x420L) != 0) {
            // read UiHelper.formatWithRef(context, getString(R.string.order_cart_items_tv), itemCount)
            itemCountText = UiHelper.formatWithRef(getRoot().getContext(),
                    tvItemCount.getResources().getString(R.string.order_cart_items_tv), itemCount);
        }
        java.lang.String secondItemLabel = null;
        if ((dirtyFlags & 0x4000L) != 0) {
            if (secondItem != null) {
                // read itemsViewModel.event.getValue().secondItem.label
                secondItemLabel = secondItem.getLabel();
            }
        }
        java.lang.String firstItemName = null;
        if ((dirtyFlags & 0x1000L) != 0) {
            if (firstItem != null) {
                // read itemsViewModel.event.getValue().firstItem.name
                firstItemName = firstItem.getName();
            }
        }
        java.lang.String thirdItemLabel = null;
        if ((dirtyFlags & 0x40000L) != 0) {
            if (thirdItem != null) {
                // read itemsViewModel.event.getValue().thirdItem.label
                thirdItemLabel = thirdItem.getLabel();
            }
        }
        java.lang.String fourthItemLabel = null;
        if ((dirtyFlags & 0x10000L) != 0) {
            if (fourthItem != null) {
                // read itemsViewModel.event.getValue().fourthItem.label
                fourthItemLabel = fourthItem.getLabel();
            }
        }
        java.lang.String brandText = null;
        // Falls back to the product_brand_title string whenever firstItem is null, including when
        // the view model, its LiveData or the current value is null. The other three chips follow
        // the same rule with their own titles.
        if ((dirtyFlags & 0x44bL) != 0) {
                // firstItem != null ? firstItem.name : R.string.product_brand_title
                brandText = hasFirstItem ? firstItemName : chipProductBrand.getResources().getString(R.string.product_brand_title);
        }
        java.lang.String groupText = null;
        if ((dirtyFlags & 0x48bL) != 0) {
                // secondItem != null ? secondItem.label : R.string.product_group_title
                groupText = hasSecondItem ? secondItemLabel : chipProductGroup.getResources().getString(R.string.product_group_title);
        }
        java.lang.String typeText = null;
        if ((dirtyFlags & 0x60bL) != 0) {
                // fourthItem != null ? fourthItem.label : R.string.product_type_title
                typeText = hasFourthItem ? fourthItemLabel : chipProductType.getResources().getString(R.string.product_type_title);
        }
        java.lang.String lineText = null;
        if ((dirtyFlags & 0x50bL) != 0) {
                // thirdItem != null ? thirdItem.label : R.string.product_line_title
                lineText = hasThirdItem ? thirdItemLabel : chipProductLine.getResources().getString(R.string.product_line_title);
        }
        // Texts are set only after all of them are computed. Each setter uses the same mask that
        // computed its value, so a chip whose inputs did not change keeps its text.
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
        if ((dirtyFlags & 0x404L) != 0) {
            ViewBinder.setVisibleIfTrue(this.offerLayout, visible);
        }
        if ((dirtyFlags & 0x420L) != 0) {
            this.tvItemCount.setText(itemCountText);
        }
    }
}

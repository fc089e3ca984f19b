/*
 * Renders one product group record on a scrolling detail screen. Prices and VAT appear as
 * label-value rows, the group code and image slider show only when their text is non-empty, order
 * availability appears as yes/no sentences, and three groups of discount limits are each worded as
 * percentages or as amounts. The presenter setter and the LiveData callback mark bits under the
 * object lock and request a rebind. executeBindings snapshots and clears the bits, re-registers
 * the presenter's record LiveData, widens a local mask to choose which discount strings to build,
 * builds only those, and then writes the views.
 */
package app.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.dalveno.generic.ui.product.ProductDetailsViewModel;
import com.dalveno.robiSfa.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.base.ViewBinder;
import app.model2.WeightedGroupRecord;
import app.util2.AppUtils;
import app.util2.UiHelper;

/**
 * Shows one WeightedGroupRecord from ProductDetailsViewModel. The stored bits are 0x1 when the record
 * LiveData changed, 0x2 when the presenter was set, and 0x4 for a full rebind. Every higher bit is
 * set only on the local copy in executeBindings, to pick which discount texts to build.
 */
public class ProductDetailBinding extends ProductDetailBaseBinding {
    /**
     * No layouts are included, so mapBindings receives null and every slot holds a plain view.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Views found by id rather than by binding tag: the product image goes to slot 27 and the
     * dealer label to slot 28, after the tagged slots 0 to 26.
     */
    private static final SparseIntArray viewIdsMap;

    static {
        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(R.id.iv_product, 27);
        viewIdsMap.put(R.id.tv_for_dealer, 28);
    }

    /**
     * Held only here: the ScrollView root in slot 0 and the LinearLayout in slot 18, which
     * executeBindings shows or hides with the dealer flag.
     */
    private final ScrollView scrollView;
    private final LinearLayout detailsLayout;
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 0x4, so the
     * first pass takes every branch gated by 0x7 or 0x6.
     */
    private long dirtyFlags = -1L;

    public ProductDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 29 is the size of the bindings array, one slot per view from index 0 to 28, and it must
        // grow if the layout gains views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, includedLayouts, viewIdsMap));
    }

    private ProductDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves id 0 for the record LiveData. The casts go by slot
        // index, so each index must match where mapBindings placed that view. Slots 0 and 18 are
        // not passed up and are kept in this class.
        super(bindingComponent, root, 1, (android.widget.ImageView) bindings[27], (android.widget.LinearLayout) bindings[4], (android.widget.LinearLayout) bindings[25], (com.daimajia.slider.library.SliderLayout) bindings[26], (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[14], (android.widget.TextView) bindings[24], (android.widget.TextView) bindings[23], (android.widget.TextView) bindings[22], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[21], (android.widget.TextView) bindings[20], (android.widget.TextView) bindings[19], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[17], (android.widget.TextView) bindings[16], (android.widget.TextView) bindings[15], (android.widget.TextView) bindings[28], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[9]);
        // Clears the binding tags that mapBindings used to locate each view. The two views located
        // by id, slots 27 and 28, carry no such tag and are skipped.
        this.groupCodeContainer.setTag(null);
        this.sliderContainer.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.detailsLayout = (android.widget.LinearLayout) bindings[18];
        this.detailsLayout.setTag(null);
        this.imageSlider.setTag(null);
        this.dealerOrderView.setTag(null);
        this.primaryOrderView.setTag(null);
        this.fenroBexView.setTag(null);
        this.defaultDiscountView.setTag(null);
        this.maxDiscountPercentageView.setTag(null);
        this.minDiscountView.setTag(null);
        this.customerPriceView.setTag(null);
        this.retailerVatView.setTag(null);
        this.defaultDiscountPercentageView.setTag(null);
        this.discountSummaryView.setTag(null);
        this.minDiscountAmountView.setTag(null);
        this.dealerPriceView.setTag(null);
        this.dealerVatView.setTag(null);
        this.groupCodeView.setTag(null);
        this.defaultDiscountValueView.setTag(null);
        this.maxDiscountValueView.setTag(null);
        this.minDiscountValueView.setTag(null);
        this.mrpView.setTag(null);
        this.titleView.setTag(null);
        this.nameLabelView.setTag(null);
        this.totalPriceView.setTag(null);
        this.distributorVatView.setTag(null);
        // Associates the root view with this binding so the binding can be found from the view.
        setRootTag(root);
        // Schedules the first bind with only 0x4 set; the views stay unbound until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own bits count, since there are no included layouts whose
            // pending work would need checking.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x4 alone is enough because every gate in executeBindings
            // tests 0x7 or 0x6, or a bit that is only set after 0x7 matched.
            dirtyFlags = 4L;
        }
        // requestRebind defers the work, so executeBindings runs later and not inside this call.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the record LiveData registered in executeBindings, is ever observed;
        // any other id is ignored.
        switch (localFieldId) {
            case 0:
                // The cast holds because the only object registered at id 0 is a LiveData of
                // WeightedGroupRecord.
                return onDataChanged((LiveData<WeightedGroupRecord>) object, fieldId);
        }
        return false;
    }

    private boolean onDataChanged(LiveData<WeightedGroupRecord> Data, int fieldId) {
        // Field id 0 signals that the LiveData value itself changed. Returning true tells
        // ViewDataBinding to schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setPresenter(@Nullable ProductDetailsViewModel Presenter) {
        // Bit 0x2 falls inside both the 0x7 and 0x6 masks. A new presenter therefore refreshes
        // both the record texts and the dealer-only visibility, whereas a record change (0x1)
        // refreshes only the texts. 216 is the property id announced to listeners.
        this.presenter = Presenter;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // A local copy of the bits that the method widens freely; the added discount bits never
        // reach the stored field.
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change arriving during the pass sets fresh
            // bits and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProductDetailsViewModel presenter = this.presenter;
        // Any one of presenter set, record changed or full rebind means the record must be read
        // again.
        long presenterOrDataDirty = dirtyFlags & 0x7L;
        boolean middleDiscountInPercentage;
        boolean lowerDiscountInPercentage;
        WeightedGroupRecord presenterProductGroupDataValue;
        String groupCode;
        boolean groupCodeVisible;
        boolean imagesVisible;
        String dealerOrderText;
        String fenroBexText;
        boolean presenterDealer;
        String primaryOrderText;
        boolean upperDiscountInPercentage;
        Double dealerPrice;
        Double retailerVat;
        Double customerPrice;
        String code;
        String name;
        Double mrp;
        Double distributorVat;
        Double totalPrice;
        Double dealerVat;

        if (presenterOrDataDirty != 0) {
            LiveData<WeightedGroupRecord> presenterProductGroupData;
            // With no presenter, all three percentage flags are false, so each discount group
            // falls back to its amount wording.
            if (presenter != null) {
                middleDiscountInPercentage = presenter.getDealerDiscountInPercentage();
                upperDiscountInPercentage = presenter.getDistributorDiscountInPercentage();
                // Only the LiveData reference is taken here; its value is read further down, after
                // registration.
                presenterProductGroupData = presenter.getProductGroupData();
                lowerDiscountInPercentage = presenter.getCustomerDiscountInPercentage();
            } else {
                middleDiscountInPercentage = false;
                upperDiscountInPercentage = false;
                lowerDiscountInPercentage = false;
                presenterProductGroupData = null;
            }
            // Re-registers local field 0 on each pass. Passing a different LiveData moves
            // observation to it, and passing null stops observing.
            updateLiveDataRegistration(0, presenterProductGroupData);

            // each flag selects the percentage texts or the amount texts of its discount group
            if (presenterOrDataDirty != 0) {
                // Middle group: percentage sets 0x1000 for default, 0x10000 for min and 0x4000000
                // for max; amount sets 0x800, 0x8000 and 0x2000000.
                if (middleDiscountInPercentage) {
                    dirtyFlags = dirtyFlags | 0x1000L | 0x10000L | 0x4000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x800L | 0x8000L | 0x2000000L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                // Upper group: percentage sets 0x40 for max, 0x4000 for min and 0x100000 for
                // default; amount sets 0x20, 0x2000 and 0x80000.
                if (upperDiscountInPercentage) {
                    dirtyFlags = dirtyFlags | 0x40L | 0x4000L | 0x100000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x20L | 0x2000L | 0x80000L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                // Lower group: percentage sets 0x40000 for max, 0x400000 for min and 0x1000000 for
                // default; amount sets 0x20000, 0x200000 and 0x800000.
                if (lowerDiscountInPercentage) {
                    dirtyFlags = dirtyFlags | 0x40000L | 0x400000L | 0x1000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x20000L | 0x200000L | 0x800000L;
                }
            }

            if (presenterProductGroupData != null) {
                // The LiveData may hold no value yet. A null record leaves every field below null,
                // and the discount texts then show zeros.
                presenterProductGroupDataValue = presenterProductGroupData.getValue();
            } else {
                presenterProductGroupDataValue = null;
            }

            Boolean availableForDealerOrder;
            String imageUrls;
            Boolean availableForPrimaryOrder;
            if (presenterProductGroupDataValue != null) {
                // getFlagC feeds the dealer-order sentence, getFlagA the primary and secondary
                // ones, getLabelA the image visibility, and the offset getters the price and VAT
                // rows.
                groupCode = presenterProductGroupDataValue.getGroupCode();
                availableForDealerOrder = presenterProductGroupDataValue.getFlagC();
                dealerPrice = presenterProductGroupDataValue.getOffsetD();
                imageUrls = presenterProductGroupDataValue.getLabelA();
                availableForPrimaryOrder = presenterProductGroupDataValue.getFlagA();
                retailerVat = presenterProductGroupDataValue.getOffsetG();
                customerPrice = presenterProductGroupDataValue.getOffsetF();
                code = presenterProductGroupDataValue.getTitleText();
                name = presenterProductGroupDataValue.getNameLabel();
                mrp = presenterProductGroupDataValue.getOffsetH();
                distributorVat = presenterProductGroupDataValue.getOffsetC();
                totalPrice = presenterProductGroupDataValue.getOffsetB();
                dealerVat = presenterProductGroupDataValue.getOffsetE();
            } else {
                groupCode = null;
                availableForDealerOrder = null;
                dealerPrice = null;
                imageUrls = null;
                availableForPrimaryOrder = null;
                retailerVat = null;
                customerPrice = null;
                code = null;
                name = null;
                mrp = null;
                distributorVat = null;
                totalPrice = null;
                dealerVat = null;
            }

            // Visibility of the group code row and of both slider views depends on whether these
            // texts are non-empty, as judged by AppUtils.hasNonEmptyText.
            groupCodeVisible = AppUtils.hasNonEmptyText(groupCode);
            boolean dealerOrderAllowed = AppUtils.isTrue(availableForDealerOrder);
            imagesVisible = AppUtils.hasNonEmptyText(imageUrls);
            boolean primaryOrderAllowed = AppUtils.isTrue(availableForPrimaryOrder);
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= dealerOrderAllowed ? 0x10L : 0x8L;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (primaryOrderAllowed) {
                    dirtyFlags = dirtyFlags | 0x100L | 0x400L;
                } else {
                    dirtyFlags = dirtyFlags | 0x80L | 0x200L;
                }
            }
            Resources dealerOrderResources = dealerOrderView.getResources();
            // Each yes/no word is looked up through the view it will appear in. It is then passed
            // with that view's label string to UiHelper.formatWithRef to form the full sentence.
            String dealerOrderValue = dealerOrderAllowed ? dealerOrderResources.getString(R.string.common_yes)
                    : dealerOrderResources.getString(R.string.common_no);
            Resources primaryOrderResources = primaryOrderView.getResources();
            String primaryOrderValue = primaryOrderAllowed ? primaryOrderResources.getString(R.string.common_yes)
                    : primaryOrderResources.getString(R.string.common_no);
            String fenroBexValue = primaryOrderAllowed ? fenroBexView.getResources().getString(R.string.common_yes)
                    : fenroBexView.getResources().getString(R.string.common_no);
            dealerOrderText = UiHelper.formatWithRef(getRoot().getContext(), dealerOrderView.getResources().getString(R.string.product_available_for_dealer_order_tv), dealerOrderValue);
            primaryOrderText = UiHelper.formatWithRef(getRoot().getContext(), primaryOrderView.getResources().getString(R.string.product_available_for_primary_order_tv), primaryOrderValue);
            fenroBexText = UiHelper.formatWithRef(getRoot().getContext(), fenroBexView.getResources().getString(R.string.product_available_for_secondary_order_tv), fenroBexValue);
            // The dealer flag is read only when the presenter changed or a full rebind runs. On a
            // record-only change it stays false, but the block that uses it is skipped then too,
            // so the dealer views keep their last visibility.
            if ((dirtyFlags & 0x6L) != 0 && presenter != null) {
                presenterDealer = presenter.getDealer();
            } else {
                presenterDealer = false;
            }
        } else {
            // Nothing in the 0x7 mask was set, so every value defaults. The later view writes are
            // gated by the same mask, and none of them run.
            primaryOrderText = null;
            fenroBexText = null;
            dealerOrderText = null;
            presenterProductGroupDataValue = null;
            upperDiscountInPercentage = false;
            groupCode = null;
            dealerPrice = null;
            retailerVat = null;
            customerPrice = null;
            middleDiscountInPercentage = false;
            lowerDiscountInPercentage = false;
            imagesVisible = false;
            groupCodeVisible = false;
            presenterDealer = false;
            code = null;
            name = null;
            mrp = null;
            distributorVat = null;
            totalPrice = null;
            dealerVat = null;
        }

        String middleDefaultDiscountPercentageText;
        // Each discount string is built only when its bit was set above, so three of the six
        // candidates per group are formatted. safeUnbox turns a missing record or a null field
        // into zero, so the text shows a zero value rather than the word null. Example: with the
        // middle group in percentage, 0x1000 is set, so this text is formatted from getWeightI
        // while the 0x800 amount text stays null.
        if ((dirtyFlags & 0x1000L) != 0) {
            String value = String.valueOf(ViewDataBinding.safeUnbox(presenterProductGroupDataValue != null ? presenterProductGroupDataValue.getWeightI() : null));
            middleDefaultDiscountPercentageText = UiHelper.formatWithRef(getRoot().getContext(), defaultDiscountPercentageView.getResources().getString(R.string.default_discount_percentage_tv), value);
        } else {
            middleDefaultDiscountPercentageText = null;
        }
        String upperMaxDiscountPercentageText;
        // Upper group values: percentages come from getWeightF for default, getWeightE for max and
        // getWeightD for min; amounts come from getScoreD, getScoreC and getScoreB.
        if ((dirtyFlags & 0x40L) != 0) {
            String value = String.valueOf(ViewDataBinding.safeUnbox(presenterProductGroupDataValue != null ? presenterProductGroupDataValue.getWeightE() : null));
            upperMaxDiscountPercentageText = UiHelper.formatWithRef(getRoot().getContext(), maxDiscountValueView.getResources().getString(R.string.max_discount_percentage_tv), value);
        } else {
            upperMaxDiscountPercentageText = null;
        }
        String middleMinDiscountAmountText;
        // Middle group values: percentages come from getWeightI for default, getWeightH for max
        // and getWeightG for min; amounts come from getScoreG, getScoreF and getScoreE.
        if ((dirtyFlags & 0x8000L) != 0) {
            String value = String.valueOf(ViewDataBinding.safeUnbox(presenterProductGroupDataValue != null ? presenterProductGroupDataValue.getScoreE() : null));
            middleMinDiscountAmountText = UiHelper.formatWithRef(getRoot().getContext(), minDiscountAmountView.getResources().getString(R.string.min_discount_tv), value);
        } else {
            middleMinDiscountAmountText = null;
        }
        String lowerDefaultDiscountPercentageText;
        // Lower group values: percentages come from getWeightC for default, getWeightB for max and
        // getWeightA for min; amounts come from getScoreJ, getScoreI and getScoreH.
        if ((dirtyFlags & 0x1000000L) != 0) {
            String value = String.valueOf(ViewDataBinding.safeUnbox(presenterProductGroupDataValue != null ? presenterProductGroupDataValue.getWeightC() : null));
            lowerDefaultDiscountPercentageText = UiHelper.formatWithRef(getRoot().getContext(), defaultDiscountView.getResources().getString(R.string.default_discount_percentage_tv), value);
        } else {
            lowerDefaultDiscountPercentageText = null;
        }
        String upperMaxDiscountAmountText;
        if ((dirtyFlags & 0x20L) != 0) {
            String value = String.valueOf(ViewDataBinding.safeUnbox(presenterProductGroupDataValue != null ? presenterProductGroupDataValue.getScoreC() : null));
            upperMaxDiscountAmountText = UiHelper.formatWithRef(getRoot().getContext(), maxDiscountValueView.getResources().getString(R.string.max_discount_tv), value);
        } else {
            upperMaxDiscountAmountText = null;
        }
        String lowerMaxDiscountPercentageText;
        if ((dirtyFlags & 0x40000L) != 0) {
            String value = String.valueOf(ViewDataBinding.safeUnbox(presenterProductGroupDataValue != null ? presenterProductGroupDataValue.getWeightB() : null));
            lowerMaxDiscountPercentageText = UiHelper.formatWithRef(getRoot().getContext(), maxDiscountPercentageView.getResources().getString(R.string.max_discount_percentage_tv), value);
        } else {
            lowerMaxDiscountPercentageText = null;
        }
        String middleMinDiscountPercentageText;
        if ((dirtyFlags & 0x10000L) != 0) {
            String value = String.valueOf(ViewDataBinding.safeUnbox(presenterProductGroupDataValue != null ? presenterProductGroupDataValue.getWeightG() : null));
            middleMinDiscountPercentageText = UiHelper.formatWithRef(getRoot().getContext(), minDiscountAmountView.getResources().getString(R.string.min_discount_percentage_tv), value);
        } else {
            middleMinDiscountPercentageText = null;
        }
        String upperMinDiscountAmountText;
        if ((dirtyFlags & 0x2000L) != 0) {
            String value = String.valueOf(ViewDataBinding.safeUnbox(presenterProductGroupDataValue != null ? presenterProductGroupDataValue.getScoreB() : null));
            upperMinDiscountAmountText = UiHelper.formatWithRef(getRoot().getContext(), minDiscountValueView.getResources().getString(R.string.min_discount_tv), value);
        } else {
            upperMinDiscountAmountText = null;
        }
        String lowerMinDiscountPercentageText;
        if ((dirtyFlags & 0x400000L) != 0) {
            String value = String.valueOf(ViewDataBinding.safeUnbox(presenterProductGroupDataValue != null ? presenterProductGroupDataValue.getWeightA() : null));
            lowerMinDiscountPercentageText = UiHelper.formatWithRef(getRoot().getContext(), minDiscountView.getResources().getString(R.string.min_discount_percentage_tv), value);
        } else {
            lowerMinDiscountPercentageText = null;
        }
        String lowerMaxDiscountAmountText;
        if ((dirtyFlags & 0x20000L) != 0) {
            String value = String.valueOf(ViewDataBinding.safeUnbox(presenterProductGroupDataValue != null ? presenterProductGroupDataValue.getScoreI() : null));
            lowerMaxDiscountAmountText = UiHelper.formatWithRef(getRoot().getContext(), maxDiscountPercentageView.getResources().getString(R.string.max_discount_tv), value);
        } else {
            lowerMaxDiscountAmountText = null;
        }
        String middleDefaultDiscountAmountText;
        if ((dirtyFlags & 0x800L) != 0) {
            String value = String.valueOf(ViewDataBinding.safeUnbox(presenterProductGroupDataValue != null ? presenterProductGroupDataValue.getScoreG() : null));
            middleDefaultDiscountAmountText = UiHelper.formatWithRef(getRoot().getContext(), defaultDiscountPercentageView.getResources().getString(R.string.default_discount_tv), value);
        } else {
            middleDefaultDiscountAmountText = null;
        }
        String upperDefaultDiscountPercentageText;
        if ((dirtyFlags & 0x100000L) != 0) {
            String value = String.valueOf(ViewDataBinding.safeUnbox(presenterProductGroupDataValue != null ? presenterProductGroupDataValue.getWeightF() : null));
            upperDefaultDiscountPercentageText = UiHelper.formatWithRef(getRoot().getContext(), defaultDiscountValueView.getResources().getString(R.string.default_discount_percentage_tv), value);
        } else {
            upperDefaultDiscountPercentageText = null;
        }
        String middleMaxDiscountAmountText;
        if ((dirtyFlags & 0x2000000L) != 0) {
            String value = String.valueOf(ViewDataBinding.safeUnbox(presenterProductGroupDataValue != null ? presenterProductGroupDataValue.getScoreF() : null));
            middleMaxDiscountAmountText = UiHelper.formatWithRef(getRoot().getContext(), discountSummaryView.getResources().getString(R.string.max_discount_tv), value);
        } else {
            middleMaxDiscountAmountText = null;
        }
        String middleMaxDiscountPercentageText;
        if ((dirtyFlags & 0x4000000L) != 0) {
            String value = String.valueOf(ViewDataBinding.safeUnbox(presenterProductGroupDataValue != null ? presenterProductGroupDataValue.getWeightH() : null));
            middleMaxDiscountPercentageText = UiHelper.formatWithRef(getRoot().getContext(), discountSummaryView.getResources().getString(R.string.max_discount_percentage_tv), value);
        } else {
            middleMaxDiscountPercentageText = null;
        }
        String upperDefaultDiscountAmountText;
        if ((dirtyFlags & 0x80000L) != 0) {
            String value = String.valueOf(ViewDataBinding.safeUnbox(presenterProductGroupDataValue != null ? presenterProductGroupDataValue.getScoreD() : null));
            upperDefaultDiscountAmountText = UiHelper.formatWithRef(getRoot().getContext(), defaultDiscountValueView.getResources().getString(R.string.default_discount_tv), value);
        } else {
            upperDefaultDiscountAmountText = null;
        }
        String upperMinDiscountPercentageText;
        if ((dirtyFlags & 0x4000L) != 0) {
            String value = String.valueOf(ViewDataBinding.safeUnbox(presenterProductGroupDataValue != null ? presenterProductGroupDataValue.getWeightD() : null));
            upperMinDiscountPercentageText = UiHelper.formatWithRef(getRoot().getContext(), minDiscountValueView.getResources().getString(R.string.min_discount_percentage_tv), value);
        } else {
            upperMinDiscountPercentageText = null;
        }
        String lowerMinDiscountAmountText;
        if ((dirtyFlags & 0x200000L) != 0) {
            String value = String.valueOf(ViewDataBinding.safeUnbox(presenterProductGroupDataValue != null ? presenterProductGroupDataValue.getScoreH() : null));
            lowerMinDiscountAmountText = UiHelper.formatWithRef(getRoot().getContext(), minDiscountView.getResources().getString(R.string.min_discount_tv), value);
        } else {
            lowerMinDiscountAmountText = null;
        }
        String lowerDefaultDiscountAmountText;
        if ((dirtyFlags & 0x800000L) != 0) {
            String value = String.valueOf(ViewDataBinding.safeUnbox(presenterProductGroupDataValue != null ? presenterProductGroupDataValue.getScoreJ() : null));
            lowerDefaultDiscountAmountText = UiHelper.formatWithRef(getRoot().getContext(), defaultDiscountView.getResources().getString(R.string.default_discount_tv), value);
        } else {
            lowerDefaultDiscountAmountText = null;
        }

        // This uses the same 0x7 gate as the first block. When it is clear, every selected text is
        // null and no view below is touched.
        long bindingDirty = 0x7L & dirtyFlags;
        String upperDefaultDiscountText;
        String upperMaxDiscountText;
        String upperMinDiscountText;
        String middleDefaultDiscountText;
        String middleMaxDiscountText;
        String middleMinDiscountText;
        String lowerDefaultDiscountText;
        String lowerMaxDiscountText;
        String lowerMinDiscountText;
        if (bindingDirty != 0) {
            // Each pick uses the same flag that chose the bits, so the chosen string is always one
            // that was built, and the other string of each pair is left unused.
            upperMaxDiscountText = upperDiscountInPercentage ? upperMaxDiscountPercentageText : upperMaxDiscountAmountText;
            middleDefaultDiscountText = middleDiscountInPercentage ? middleDefaultDiscountPercentageText : middleDefaultDiscountAmountText;
            upperMinDiscountText = upperDiscountInPercentage ? upperMinDiscountPercentageText : upperMinDiscountAmountText;
            middleMinDiscountText = middleDiscountInPercentage ? middleMinDiscountPercentageText : middleMinDiscountAmountText;
            lowerMaxDiscountText = lowerDiscountInPercentage ? lowerMaxDiscountPercentageText : lowerMaxDiscountAmountText;
            upperDefaultDiscountText = upperDiscountInPercentage ? upperDefaultDiscountPercentageText : upperDefaultDiscountAmountText;
            lowerMinDiscountText = lowerDiscountInPercentage ? lowerMinDiscountPercentageText : lowerMinDiscountAmountText;
            lowerDefaultDiscountText = lowerDiscountInPercentage ? lowerDefaultDiscountPercentageText : lowerDefaultDiscountAmountText;
            middleMaxDiscountText = middleDiscountInPercentage ? middleMaxDiscountPercentageText : middleMaxDiscountAmountText;
        } else {
            middleMinDiscountText = null;
            upperDefaultDiscountText = null;
            lowerMaxDiscountText = null;
            lowerDefaultDiscountText = null;
            lowerMinDiscountText = null;
            middleDefaultDiscountText = null;
            middleMaxDiscountText = null;
            upperMaxDiscountText = null;
            upperMinDiscountText = null;
        }

        if (bindingDirty != 0) {
            ViewBinder.setVisible(this.groupCodeContainer, groupCodeVisible);
            ViewBinder.setVisible(this.sliderContainer, imagesVisible);
            ViewBinder.setVisible(this.imageSlider, imagesVisible);
            // The three availability sentences are written whatever the dealer flag is; their
            // visibility is set separately below.
            TextViewBindingAdapter.setText(this.dealerOrderView, dealerOrderText);
            TextViewBindingAdapter.setText(this.primaryOrderView, primaryOrderText);
            TextViewBindingAdapter.setText(this.fenroBexView, fenroBexText);
            // Each group's texts go to these views: lower to defaultDiscountView,
            // maxDiscountPercentageView and minDiscountView; middle to
            // defaultDiscountPercentageView, discountSummaryView and minDiscountAmountView; upper
            // to defaultDiscountValueView, maxDiscountValueView and minDiscountValueView.
            TextViewBindingAdapter.setText(this.defaultDiscountView, lowerDefaultDiscountText);
            TextViewBindingAdapter.setText(this.maxDiscountPercentageView, lowerMaxDiscountText);
            TextViewBindingAdapter.setText(this.minDiscountView, lowerMinDiscountText);
            // Price and VAT rows pass a label and a possibly null Double to
            // ViewBinder.setLabelValue.
            ViewBinder.setLabelValue(this.customerPriceView, this.customerPriceView.getResources().getString(R.string.customer_price), customerPrice);
            ViewBinder.setLabelValue(this.retailerVatView, this.retailerVatView.getResources().getString(R.string.retailer_vat), retailerVat);
            TextViewBindingAdapter.setText(this.defaultDiscountPercentageView, middleDefaultDiscountText);
            TextViewBindingAdapter.setText(this.discountSummaryView, middleMaxDiscountText);
            TextViewBindingAdapter.setText(this.minDiscountAmountView, middleMinDiscountText);
            ViewBinder.setLabelValue(this.dealerPriceView, this.dealerPriceView.getResources().getString(R.string.dealer_price), dealerPrice);
            ViewBinder.setLabelValue(this.dealerVatView, this.dealerVatView.getResources().getString(R.string.dealer_vat), dealerVat);
            TextViewBindingAdapter.setText(this.groupCodeView, groupCode);
            TextViewBindingAdapter.setText(this.defaultDiscountValueView, upperDefaultDiscountText);
            TextViewBindingAdapter.setText(this.maxDiscountValueView, upperMaxDiscountText);
            TextViewBindingAdapter.setText(this.minDiscountValueView, upperMinDiscountText);
            ViewBinder.setLabelValue(this.mrpView, this.mrpView.getResources().getString(R.string.mrp_tv), mrp);
            // The code row is the one label-and-text pair: getTitleText goes through setLabelText,
            // while getNameLabel goes straight into the name view.
            ViewBinder.setLabelText(this.titleView, this.titleView.getResources().getString(R.string.common_code_tv), code);
            TextViewBindingAdapter.setText(this.nameLabelView, name);
            ViewBinder.setLabelValue(this.totalPriceView, this.totalPriceView.getResources().getString(R.string.product_total_price), totalPrice);
            ViewBinder.setLabelValue(this.distributorVatView, this.distributorVatView.getResources().getString(R.string.distributor_vat), distributorVat);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Dealer-only views, including the slot 18 layout, follow presenter.getDealer. They
            // are updated only on presenter or full rebinds, never on a record change alone.
            ViewBinder.setVisible(this.detailsLayout, presenterDealer);
            ViewBinder.setVisible(this.dealerOrderView, presenterDealer);
            ViewBinder.setVisible(this.dealerPriceView, presenterDealer);
            ViewBinder.setVisible(this.dealerVatView, presenterDealer);
        }
    }
}

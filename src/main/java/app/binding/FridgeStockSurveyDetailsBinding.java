/*
 * Binds a fridge stock survey details screen: three setters and one observed details LiveData feed
 * values, and a single binding pass pushes them into text views, cards and groups. Each input
 * marks its own bit in a shared dirty mask, and the pass reads and clears that mask under a lock
 * before doing any work. Only the parts whose bits are set get rebound. The model's LiveData is
 * re-observed in slot 0 on each model pass, so changes to its value start a fresh pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.dalveno.generic.dto.microservice.FridgeStockSurveyDetailsDto;
import com.dalveno.robiSfa.R;

import app.base.ViewBinder;
import app.fridge2.StockSurveyDetailsViewModel;

import java.util.List;

public class FridgeStockSurveyDetailsBinding extends FridgeStockSurveyDetailsFragmentBinding {

    /**
     * Null means the layout has no included layouts to map.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;

    /**
     * Maps IDs of views that carry no binding expression to slots 19 to 30 of the 31-slot array
     * that the constructor reads.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clInfo, 19);
        sViewsWithIds.put(R.id.tvRetailerCode, 20);
        sViewsWithIds.put(R.id.tvSurveyDateTitle, 21);
        sViewsWithIds.put(R.id.tvSalesProjectionTitle, 22);
        sViewsWithIds.put(R.id.tvQuantityTitle, 23);
        sViewsWithIds.put(R.id.tvAmountTitle, 24);
        sViewsWithIds.put(R.id.tvCreatedByTitle, 25);
        sViewsWithIds.put(R.id.tvProductTitle, 26);
        sViewsWithIds.put(R.id.llProducts, 27);
        sViewsWithIds.put(R.id.tvCommentTitle, 28);
        sViewsWithIds.put(R.id.imageTitle, 29);
        sViewsWithIds.put(R.id.image, 30);
    }

    /**
     * Bit 0x1 is details LiveData, 0x2 amount, 0x4 count, 0x8 order summary and 0x10 full
     * invalidation; every access is guarded by synchronized (this).
     */
    private long dirtyFlags;
    private final Group retailerGroup;
    private final TextView commentText;
    private final Group imageGroup;
    private final Group quantityGroup;
    private final Group amountGroup;
    private final Group createdByGroup;

    /**
     * Collects all 31 views from the root in one walk, then hands the array to the private
     * constructor, which casts each slot to its view type.
     */
    public FridgeStockSurveyDetailsBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 31, sIncludedLayouts, sViewsWithIds));
    }

    private FridgeStockSurveyDetailsBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 1 is the number of observed fields, matching the single LiveData slot 0 that
        // executeBindings registers.
        super(
                component,
                root,
                1,
                (ConstraintLayout) bindings[19],
                (ConstraintLayout) bindings[12],
                (ConstraintLayout) bindings[13],
                (ConstraintLayout) bindings[16],
                (ConstraintLayout) bindings[18],
                (ImageView) bindings[30],
                (TextView) bindings[29],
                (LinearLayout) bindings[27],
                (NestedScrollView) bindings[0],
                (TextView) bindings[10],
                (TextView) bindings[24],
                (TextView) bindings[28],
                (TextView) bindings[11],
                (TextView) bindings[25],
                (TextView) bindings[26],
                (TextView) bindings[9],
                (TextView) bindings[23],
                (TextView) bindings[20],
                (TextView) bindings[6],
                (TextView) bindings[8],
                (TextView) bindings[22],
                (TextView) bindings[7],
                (TextView) bindings[21],
                (TextView) bindings[15],
                (TextView) bindings[14]
        );

        // All bits are set until invalidateAll below narrows the mask to 0x10.
        this.dirtyFlags = -1L;

        // Clearing the tags lets these views be told apart from views still awaiting binding.
        summaryCardTwo.setTag(null);
        summaryCardThree.setTag(null);
        summaryCardFour.setTag(null);
        summaryCardFive.setTag(null);

        retailerGroup = (Group) bindings[1];
        retailerGroup.setTag(null);

        commentText = (TextView) bindings[17];
        commentText.setTag(null);

        imageGroup = (Group) bindings[2];
        imageGroup.setTag(null);

        quantityGroup = (Group) bindings[3];
        quantityGroup.setTag(null);

        amountGroup = (Group) bindings[4];
        amountGroup.setTag(null);

        createdByGroup = (Group) bindings[5];
        createdByGroup.setTag(null);

        summaryScroll.setTag(null);
        textOne.setTag(null);
        textFour.setTag(null);
        textSeven.setTag(null);
        textTen.setTag(null);
        textEleven.setTag(null);
        textThirteen.setTag(null);
        textFifteen.setTag(null);
        textSixteen.setTag(null);

        // Tags the root so the binding can be found from it, then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Slot 0 is the only observed field, so any other index reports no change.
     */
    @Override
    protected boolean onFieldChange(int index, Object field, int errorId) {
        switch (index) {
            case 0:
                return onChangeSurveyDetails((LiveData<FridgeStockSurveyDetailsDto>) field, errorId);
            default:
                return false;
        }
    }

    private boolean onChangeSurveyDetails(LiveData<FridgeStockSurveyDetailsDto> surveyDetails, int fieldId) {
        // Only a notification with field id 0 marks bit 0x1; returning true asks for a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setAmount(Double amount) {
        this.mAmount = amount;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // The property id lets observers of this binding react to the new amount; requestRebind
        // then schedules the pass.
        notifyPropertyChanged(191);
        super.requestRebind();
    }

    @Override
    public void setCount(Integer count) {
        this.mCount = count;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(200);
        super.requestRebind();
    }

    @Override
    public void setOrderSummary(StockSurveyDetailsViewModel model) {
        this.mOrderSummary = model;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    /**
     * Only stores the listener; it sets no dirty bit and requests no rebind.
     */
    @Override
    public void setListener(app.network.ResultListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void executeBindings() {
        long flags;
        Double amount;
        Integer count;
        StockSurveyDetailsViewModel model;

        // The mask is copied and cleared under the lock, so a setter called during the pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }

        amount = this.mAmount;
        count = this.mCount;
        model = this.mOrderSummary;

        // Each mask adds 0x10 so a full invalidation hits all three; e.g. after setAmount alone
        // flags is 0x2, amountFlag is 0x12 & 0x2 = 0x2, and the other two masks give 0, so only
        // textFifteen changes.
        long amountFlag = 0x12L & flags;
        long countFlag = 0x14L & flags;
        long modelFlag = 0x19L & flags;

        String customName = null;
        Double detailsTotal = null;
        int detailsCount = 0;
        String detailsComment = null;
        Double detailsSalesProjection = null;
        FridgeStockSurveyDetailsDto.CreatedBy createdBy = null;
        FridgeStockSurveyDetailsDto.Retailer retailer = null;
        String createdAt = null;
        String createdName = null;
        String imageUrl = null;
        List<FridgeStockSurveyDetailsDto.ProductWiseQuantity> productList = null;

        // Bit 0x1 (value changed), 0x8 (new model) or 0x10 all reach here.
        if (modelFlag != 0) {
            LiveData<FridgeStockSurveyDetailsDto> detailsData = null;
            if (model != null) {
                detailsData = model.getDetails();
            }
            // Switches slot 0 to the current model's LiveData; with a null model, detailsData is
            // null and the locals below keep their null and zero defaults.
            updateLiveDataRegistration(0, detailsData);

            FridgeStockSurveyDetailsDto dto = null;
            if (detailsData != null) {
                dto = detailsData.getValue();
            }

            // A missing value leaves every field null and the count 0, so the views below are
            // bound with those empty values rather than skipped.
            if (dto != null) {
                detailsTotal = dto.getTotalAmount();
                imageUrl = dto.getImageUrl();
                detailsCount = dto.getTotalQuantity();
                detailsComment = dto.getComment();
                detailsSalesProjection = dto.getSalesProjection();
                createdBy = dto.getCreatedBy();
                retailer = dto.getRetailer();
                createdAt = dto.getSurveyDate();
                productList = dto.getProductWiseQuantityList();
            }
            if (createdBy != null) {
                createdName = createdBy.getName();
            }
            if (retailer != null) {
                customName = retailer.getName();
            }
        }

        // The label text is read from resources on each pass and combined with the amount by the
        // helper.
        if (amountFlag != 0) {
            TextView view = textFifteen;
            String baseText = view.getResources().getString(R.string.stock_survey_total_Amount_with_value);
            ViewBinder.setLabeledPercent(view, baseText, amount);
        }
        if (countFlag != 0) {
            TextView view = textSixteen;
            String baseText = view.getResources().getString(R.string.stock_survey_total_quantity_with_value);
            ViewBinder.setLabeledCount(view, baseText, count);
        }
        // Model-derived values are applied together, so visibility of cards and groups always
        // matches the same snapshot as their texts.
        if (modelFlag != 0) {
            ViewBinder.setListVisibility(summaryCardTwo, productList);
            ViewBinder.setListVisibility(summaryCardThree, productList);
            ViewBinder.setVisibleIfPresent(summaryCardFour, detailsComment);
            ViewBinder.setVisibleIfPresent(summaryCardFive, imageUrl);
            ViewBinder.setVisibleIfPresent(retailerGroup, createdAt);
            ViewBinder.setResourceText(commentText, detailsComment);
            ViewBinder.setVisibleIfPresent(imageGroup, detailsSalesProjection);
            ViewBinder.setVisibleIfPresent(quantityGroup, detailsCount);
            ViewBinder.setVisibleIfPresent(amountGroup, detailsTotal);
            ViewBinder.setVisibleIfPresent(createdByGroup, createdBy);
            ViewBinder.setFormattedText(textThirteen, createdAt);
            ViewBinder.setAmountWithCurrency(textEleven, detailsSalesProjection);
            ViewBinder.setAmountWithCurrency(textOne, detailsTotal);
            ViewBinder.setResourceText(textTen, customName);
            ViewBinder.setResourceText(textFour, createdName);
            ViewBinder.setCountText(textSeven, detailsCount);
        }
    }

    /**
     * Any set bit, including 0x10 from invalidateAll, counts as a pending pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Assigns rather than ORs, replacing earlier bits with 0x10, which alone hits all three masks
     * in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }
}

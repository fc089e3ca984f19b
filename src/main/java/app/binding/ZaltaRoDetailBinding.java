/*
 * Binds a ZaltaRoDetailViewModel into a detail screen. Four LiveData sources (subtitle, dateText,
 * zaltaRoDetail and titleText) each own one registration slot and one dirtyFlags bit, setViewModel
 * sets bit 16 and invalidateAll sets bit 32. executeBindings copies the bits and re-reads and
 * re-registers a LiveData only when its own bit, the view-model bit or the full-rebind bit is set.
 * It then writes each group of views under the same mask. The detail DTO drives section and field
 * visibility through its list sizes, tour type and comment, and the three string sources each fill
 * one text view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.base.ViewBinder;
import app.zaltaro.ZaltaRoDetailViewModel;
import app.util2.AppUtils;

import com.dalveno.generic.dto.ZaltaRoDetailCustomerDTO;
import com.dalveno.generic.dto.ZaltaRoDetailDTO;
import com.dalveno.generic.dto.ZaltaRoDetailDistributorDTO;
import com.dalveno.generic.dto.TourTypeDTO;
import com.dalveno.robiSfa.R;

import java.util.List;

public class ZaltaRoDetailBinding extends ListFilterBaseBinding
{
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;

    @NonNull
    private final NestedScrollView scrollView;

    @NonNull
    private final TextView customerCountTv;

    @NonNull
    private final TextView distributorCountTv;

    @NonNull
    private final TextView tourTypeTv;

    @NonNull
    private final TextView commentTv;

    @NonNull
    private final TextView tourTypeLabelTv;

    @NonNull
    private final TextView dateTv;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // ll_basic_info is mapped to slot 10 of the 11 and is passed as the base's first
        // LinearLayout.
        sViewsWithIds.put(R.id.ll_basic_info, 10);
    }

    public ZaltaRoDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ZaltaRoDetailBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // There are four local fields, one for each LiveData slot routed in onFieldChange.
        super(bindingComponent, root, 4
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[7]
                , (TextView) bindings[1]
        );
        // invalidateAll below replaces this value and leaves only bit 32 set.
        this.dirtyFlags = -1L;
        layoutTwo.setTag(null);
        layoutThree.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.customerCountTv = (TextView) bindings[2];
        this.customerCountTv.setTag(null);
        this.distributorCountTv = (TextView) bindings[3];
        this.distributorCountTv.setTag(null);
        this.tourTypeTv = (TextView) bindings[4];
        this.tourTypeTv.setTag(null);
        this.commentTv = (TextView) bindings[5];
        this.commentTv.setTag(null);
        this.tourTypeLabelTv = (TextView) bindings[6];
        this.tourTypeLabelTv.setTag(null);
        this.dateTv = (TextView) bindings[8];
        this.dateTv.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 lies in every mask (49, 50, 52, 56 and 63), so a full invalidate rewrites
            // every view.
            dirtyFlags = 32L;
        }
        requestRebind();
    }

    private boolean onChangeZaltaRoNameData(LiveData<String> zaltaRoNameData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Slot 3 (titleText) maps to bit 8, the bit mask 56 adds.
                    dirtyFlags |= 8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTourTypeData(LiveData<String> tourTypeData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Slot 1 (dateText) maps to bit 2, the bit mask 50 adds.
                    dirtyFlags |= 2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeCommentData(LiveData<String> commentData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Slot 0 (subtitle) maps to bit 1, the bit mask 49 adds.
                    dirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDetailData(LiveData<ZaltaRoDetailDTO> detailData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Slot 2 (zaltaRoDetail) maps to bit 4, the bit mask 52 adds.
                    dirtyFlags |= 4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by registration slot: 0 subtitle, 1 dateText, 2 zaltaRoDetail, 3 titleText.
        // Unknown slots report no change.
        switch (localFieldId) {
            case 0:
                return onChangeCommentData((LiveData<String>) object, fieldId);
            case 1:
                return onChangeTourTypeData((LiveData<String>) object, fieldId);
            case 2:
                return onChangeDetailData((LiveData<ZaltaRoDetailDTO>) object, fieldId);
            case 3:
                return onChangeZaltaRoNameData((LiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ZaltaRoDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 16 is also in every mask, so a new view model re-reads and re-registers all four
            // LiveData sources.
            dirtyFlags |= 16;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String subtitleValue = null;
        String dateTextValue = null;
        boolean dateTextIsNonEmpty = false;
        String comment = null;
        boolean commentIsNonEmpty = false;
        boolean hasTourType = false;
        String tourTypeName = null;
        boolean hasCustomers = false;
        boolean hasDistributors = false;
        String titleTextValue = null;
        boolean titleTextIsNonEmpty = false;
        ZaltaRoDetailViewModel viewModel = this.mViewModel;

        // 63 covers all six bits, so this guard skips only when nothing is dirty.
        if ((dirtyFlags & 63L) != 0) {

            if ((dirtyFlags & 49L) != 0) {
                LiveData<String> subtitle = null;
                if (viewModel != null) {
                    // read viewModel.subtitle
                    subtitle = viewModel.getSubtitle();
                }
                // Slot 0 now points at the current subtitle LiveData, so its later value changes
                // arrive through onFieldChange.
                updateLiveDataRegistration(0, subtitle);

                if (subtitle != null) {
                    subtitleValue = subtitle.getValue();
                }
            }
            if ((dirtyFlags & 50L) != 0) {
                LiveData<String> dateText = null;
                if (viewModel != null) {
                    // read viewModel.dateText
                    dateText = viewModel.getDateText();
                }
                updateLiveDataRegistration(1, dateText);

                if (dateText != null) {
                    dateTextValue = dateText.getValue();
                }

                dateTextIsNonEmpty = AppUtils.hasNonEmptyText(dateTextValue);
            }
            if ((dirtyFlags & 52L) != 0) {
                LiveData<ZaltaRoDetailDTO> zaltaRoDetail = null;
                if (viewModel != null) {
                    // read viewModel.zaltaRoDetail
                    zaltaRoDetail = viewModel.getZaltaRoDetail();
                }
                updateLiveDataRegistration(2, zaltaRoDetail);

                ZaltaRoDetailDTO detail = null;
                if (zaltaRoDetail != null) {
                    detail = zaltaRoDetail.getValue();
                }

                // A null detail leaves both lists and the tour type null, so both counts are 0 and
                // every flag driven by the detail is false.
                List<ZaltaRoDetailCustomerDTO> customerList = null;
                List<ZaltaRoDetailDistributorDTO> distributorList = null;
                TourTypeDTO tourType = null;
                if (detail != null) {
                    customerList = detail.getCustomerList();
                    comment = detail.getComment();
                    distributorList = detail.getDistributorList();
                    tourType = detail.getTourType();
                }
                // For example, 3 customers and an empty distributor list give customerCount 3 and
                // distributorCount 0, so hasCustomers is true and hasDistributors is false.
                // layoutTwo and dateTv follow the first flag, and layoutThree and tourTypeLabelTv
                // follow the second.
                int customerCount = customerList != null ? customerList.size() : 0;
                commentIsNonEmpty = AppUtils.hasNonEmptyText(comment);
                hasTourType = tourType != null;
                int distributorCount = distributorList != null ? distributorList.size() : 0;
                // Without a tour type the name stays null and hasTourType false is what
                // tourTypeTv's visibility receives, while the labeled write still runs.
                tourTypeName = tourType != null ? tourType.getName() : null;
                hasCustomers = customerCount > 0;
                hasDistributors = distributorCount > 0;
            }
            if ((dirtyFlags & 56L) != 0) {
                LiveData<String> titleText = null;
                if (viewModel != null) {
                    // read viewModel.titleText
                    titleText = viewModel.getTitleText();
                }
                updateLiveDataRegistration(3, titleText);

                if (titleText != null) {
                    titleTextValue = titleText.getValue();
                }

                titleTextIsNonEmpty = AppUtils.hasNonEmptyText(titleTextValue);
            }
        }

        // 52 = 32 | 16 | 4. These views follow zaltaRoDetail alone.
        if ((dirtyFlags & 52L) != 0) {
            ViewBinder.setVisibleIfTrue(this.layoutTwo, hasCustomers);
            ViewBinder.setVisibleIfTrue(this.layoutThree, hasDistributors);
            ViewBinder.setVisibleIfTrue(this.tourTypeTv, hasTourType);
            // Visibility and labeled text go to the same view in every pass under this mask, so
            // both always come from one copy of the DTO.
            ViewBinder.setLabeledString(this.tourTypeTv, this.tourTypeTv.getResources().getString(R.string.tour_plan_tour_type_tv), tourTypeName);

            ViewBinder.setVisibleIfTrue(this.commentTv, commentIsNonEmpty);
            ViewBinder.setLabeledString(this.commentTv, this.commentTv.getResources().getString(R.string.comment_tv), comment);

            // tourTypeLabelTv's visibility follows the distributor count and dateTv's follows the
            // customer count, the same flags layoutThree and layoutTwo use.
            ViewBinder.setVisibleIfTrue(this.tourTypeLabelTv, hasDistributors);
            ViewBinder.setVisibleIfTrue(this.dateTv, hasCustomers);
        }
        if ((dirtyFlags & 50L) != 0) {
            // customerCountTv shows the dateText value, and its visibility comes from the
            // non-empty check on that same value.
            ViewBinder.setVisibleIfTrue(this.customerCountTv, dateTextIsNonEmpty);
            ViewBinder.setResourceText(this.customerCountTv, dateTextValue);
        }
        if ((dirtyFlags & 56L) != 0) {
            // distributorCountTv shows the titleText value, and its visibility comes from the
            // non-empty check on that value.
            ViewBinder.setVisibleIfTrue(this.distributorCountTv, titleTextIsNonEmpty);
            ViewBinder.setResourceText(this.distributorCountTv, titleTextValue);
        }
        if ((dirtyFlags & 49L) != 0) {
            // titleView, passed in from binding slot 1, receives the subtitle value.
            ViewBinder.setResourceText(this.titleView, subtitleValue);
        }
    }
}

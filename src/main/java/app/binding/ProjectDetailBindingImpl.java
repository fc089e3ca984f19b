package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import java.util.Calendar;

import app.base.ViewBinder;
import app.model2.Record;
import app.util2.AppUtils;
import app.util2.DateUtils;
import com.dalveno.generic.ui.project.SiteViewModel;
import com.dalveno.robiSfa.R;

/**
 * The type Project detail binding.
 */
public class ProjectDetailBindingImpl extends ProjectDetailBinding {
    /**
     * Describes the one included layout: the approve layout, nested in the view at slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-rebind bits: 1 site, 2 save result, 4 error message, 8 approve layout, 16 title, 32
     * project, 64 full invalidate. For example, mask 97 is 64|32|1.
     */
    private long mDirtyFlags;

    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final TextView mboundView14;
    @NonNull
    private final TextView mboundView15;
    @NonNull
    private final TextView mboundView16;
    @NonNull
    private final TextView mboundView17;
    @NonNull
    private final TextView mboundView18;
    @NonNull
    private final TextView mboundView20;
    @NonNull
    private final TextView mboundView21;
    @NonNull
    private final TextView mboundView22;
    @NonNull
    private final TextView mboundView23;
    @NonNull
    private final TextView mboundView24;
    @NonNull
    private final TextView mboundView25;
    @NonNull
    private final CardView mboundView27;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;

    /**
     * Instantiates a new Project detail binding 2.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     */
    public ProjectDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 39 slots, indices 0 to 38, cover every mapped view; the highest id-only slot in the
        // static block is 38.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }

    private ProjectDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 local fields match onFieldChange cases 0 to 3. Each cast depends on the slot order
        // from mapBindings, and slot 29 is the included approve layout.
        super(bindingComponent, root, 4, (app.binding.DualButtonBinding) bindings[29], (android.widget.Button) bindings[28], (android.widget.Chronometer) bindings[35], (android.widget.ImageView) bindings[32], (android.widget.ImageView) bindings[36], (android.widget.ImageView) bindings[30], (android.widget.LinearLayout) bindings[26], (android.widget.LinearLayout) bindings[31], (android.widget.LinearLayout) bindings[34], (android.widget.LinearLayout) bindings[37], (android.widget.FrameLayout) bindings[38], (androidx.core.widget.NestedScrollView) bindings[0], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[33], (android.widget.TextView) bindings[19], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[2]);
        // invalidateAll at the end of this constructor overwrites this with 64.
        this.mDirtyFlags = -1;
        // Links the included layout so executeBindings can drive it through executeBindingsOn.
        setContainedBinding(this.headerLayout);
        // Clears the tags used to find views during mapping; from here on the fields hold the
        // views.
        this.actionButton.setTag(null);
        this.sectionOne.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView20 = (TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView27 = (CardView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.scrollView.setTag(null);
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        this.textFour.setTag(null);
        this.textFive.setTag(null);
        this.textSix.setTag(null);
        this.textSeven.setTag(null);
        setRootTag(root);
        // Forces the first full bind.
        invalidateAll();
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(39);
        // The approve layout sits inside the view at slot 1 and takes slot 29 of the bindings
        // array.
        sIncludes.setIncludes(1, new String[]{"approve_layout"}, new int[]{29}, new int[]{R.layout.approve_layout});
        // These views have ids but no expressions. Slots 30 to 38 let the super constructor
        // receive them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_site, 30);
        sViewsWithIds.put(R.id.ll_engagement_start, 31);
        sViewsWithIds.put(R.id.iv_engagement_start, 32);
        sViewsWithIds.put(R.id.tv_distance, 33);
        sViewsWithIds.put(R.id.ll_engagement_stop, 34);
        sViewsWithIds.put(R.id.chronometer_visit, 35);
        sViewsWithIds.put(R.id.iv_engagement_stop, 36);
        sViewsWithIds.put(R.id.ll_project_properties, 37);
        sViewsWithIds.put(R.id.menu_fragment_container, 38);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings includes 64, so the next pass rebinds all views. The
            // included layout is invalidated on its own.
            this.mDirtyFlags = 64;
        }
        this.headerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts even when this binding's own bits are clear.
        return this.headerLayout.hasPendingBindings();
    }

    /**
     * Bit 8 only makes hasPendingBindings report true. executeBindings does not test it.
     */
    private boolean onChangeApprove(DualButtonBinding Approve, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisibility(LiveData<Boolean> visibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLocation(LiveData<String> location, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSite(LiveData<Record> site, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSite((LiveData<Record>) object, fieldId);
            case 1:
                return onChangeVisibility((LiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeLocation((LiveData<String>) object, fieldId);
            case 3:
                return onChangeApprove((DualButtonBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copy and clear under the lock, so a change made during this pass sets a fresh bit and
        // schedules another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String valueTitle = this.title;
        SiteViewModel vm = this.viewModel;
        boolean approveEnabled = false;
        boolean titleVisible;
        // 80 is title (16) or full invalidate (64). Outside those bits titleVisible is not used.
        if ((dirtyFlags & 80) != 0) {
            titleVisible = AppUtils.hasNonEmptyText(valueTitle);
        } else {
            titleVisible = false;
        }
        // Defaults are null or false, so the views clear when the project or its site is null.
        String location = null;
        boolean mobileHasText = false;
        boolean storiedVisible = false;
        boolean sanitaryVisible = false;
        boolean tilesVisible = false;
        boolean projectValuesVisible = false;
        Boolean saveResult = null;
        String status = null;
        String ownerName = null;
        String createdBy = null;
        Boolean actionVisible = null;
        String mobile = null;
        String consultant = null;
        Integer storied = null;
        Boolean approvalStatus = null;
        String market = null;
        String startDate = null;
        String comment = null;
        String address = null;
        String contactPerson = null;
        String ownerMobile = null;
        String ownerEmail = null;
        Integer sanitary = null;
        String productLine = null;
        String ownerType = null;
        Integer tiles = null;
        String endDate = null;
        String code = null;
        String siteType = null;
        String extraText = null;
        // 103 covers site (1), save result (2), error message (4), project (32) and full
        // invalidate (64).
        if ((dirtyFlags & 103) != 0) {
            if ((dirtyFlags & 97) != 0) {
                LiveData<Record> site;
                if (vm != null) {
                    site = vm.getSite();
                } else {
                    site = null;
                }
                // Registers slot 0 again on every pass, so the observer follows a new LiveData
                // after the project changes. A null LiveData drops the old observer.
                updateLiveDataRegistration(0, site);
                Record siteValue = site != null ? site.getValue() : null;
                Calendar start = null;
                Calendar end = null;
                Boolean verified = null;
                // The getters decide what each view shows, not the local names; for example,
                // ownerName comes from getType.
                if (siteValue != null) {
                    ownerName = siteValue.getType();
                    createdBy = siteValue.getCategory();
                    actionVisible = siteValue.isApproved();
                    mobile = siteValue.getNickname();
                    consultant = siteValue.getUpdatedBy();
                    storied = siteValue.getSortOrder();
                    approvalStatus = siteValue.isEnabled();
                    market = siteValue.getComment();
                    start = siteValue.getStartDate();
                    comment = siteValue.getPhone();
                    verified = siteValue.isVerified();
                    address = siteValue.getCode();
                    contactPerson = siteValue.getSubtitle();
                    ownerMobile = siteValue.getRemark();
                    ownerEmail = siteValue.getExtra();
                    sanitary = siteValue.getRank();
                    productLine = siteValue.getRegionCode();
                    ownerType = siteValue.getStatus();
                    tiles = siteValue.getLevel();
                    end = siteValue.getEndDate();
                    code = siteValue.getLastName();
                    siteType = siteValue.getReference();
                    extraText = siteValue.getFirstName();
                    status = siteValue.getTitle();
                }
                mobileHasText = AppUtils.hasText(mobile);
                // Visibility depends only on presence, so a value of 0 still shows its row.
                storiedVisible = storied != null;
                startDate = DateUtils.formatLongDateFull(start);
                // A null verified flag unboxes to false and leaves the approve layout disabled.
                approveEnabled = safeUnbox(verified);
                sanitaryVisible = sanitary != null;
                tilesVisible = tiles != null;
                endDate = DateUtils.formatLongDateFull(end);
                if ((dirtyFlags & 97) != 0) {
                    dirtyFlags = mobileHasText ? dirtyFlags | 256 : dirtyFlags | 128;
                }
            }
            if ((dirtyFlags & 98) != 0) {
                LiveData<Boolean> saveResultData;
                if (vm != null) {
                    saveResultData = vm.getSaveResult();
                } else {
                    saveResultData = null;
                }
                // Slot 1 sets bit 2 through onChangeVisibility.
                updateLiveDataRegistration(1, saveResultData);
                saveResult = saveResultData != null ? saveResultData.getValue() : null;
            }
            if ((dirtyFlags & 96) != 0) {
                projectValuesVisible = AppUtils.isNotEmpty(vm != null ? vm.getProjectValues() : null);
            }
            if ((dirtyFlags & 100) != 0) {
                LiveData<String> errorMessage = vm != null ? vm.getErrorMessage() : null;
                // Slot 2 sets bit 4. A null LiveData or a null value leaves location null.
                updateLiveDataRegistration(2, errorMessage);
                if (errorMessage != null) {
                    location = errorMessage.getValue();
                }
            }
        }
        // Site views update only when the site, project or full-invalidate bit is set.
        if ((dirtyFlags & 97) != 0) {
            this.headerLayout.setEnabled(approveEnabled);
            ViewBinder.setVisibleIfTrue(this.actionButton, actionVisible);
            ViewBinder.setLabeledText(this.mboundView10, this.mboundView10.getResources().getString(R.string.site_owner_mobile_tv), ownerMobile);
            ViewBinder.setLabeledText(this.mboundView11, this.mboundView11.getResources().getString(R.string.site_owner_email_tv), ownerEmail);
            ViewBinder.setLabeledText(this.mboundView12, this.mboundView12.getResources().getString(R.string.product_line_tv), productLine);
            ViewBinder.setLabeledText(this.mboundView13, this.mboundView13.getResources().getString(R.string.common_status_tv), status);
            ViewBinder.setLabeledText(this.mboundView14, this.mboundView14.getResources().getString(R.string.contact_person_tv), contactPerson);
            ViewBinder.setLabeledText(this.mboundView15, this.mboundView15.getResources().getString(R.string.consultant_tv), consultant);
            ViewBinder.setLabeledText(this.mboundView16, this.mboundView16.getResources().getString(R.string.start_date_tv), startDate);
            ViewBinder.setLabeledText(this.mboundView17, this.mboundView17.getResources().getString(R.string.end_date_tv), endDate);
            ViewBinder.setLabeledText(this.mboundView18, this.mboundView18.getResources().getString(R.string.comment_tv), comment);
            // Visibility and text both run on every site pass, so a row hides again when its
            // number becomes null.
            ViewBinder.setVisibleIfTrue(this.mboundView20, storiedVisible);
            ViewBinder.setLabeledNumber(this.mboundView20, this.mboundView20.getResources().getString(R.string.project_storied_tv), storied);
            ViewBinder.setVisibleIfTrue(this.mboundView21, tilesVisible);
            ViewBinder.setLabeledNumber(this.mboundView21, this.mboundView21.getResources().getString(R.string.project_per_floor_tiles_tv), tiles);
            ViewBinder.setVisibleIfTrue(this.mboundView22, sanitaryVisible);
            ViewBinder.setLabeledNumber(this.mboundView22, this.mboundView22.getResources().getString(R.string.project_per_floor_sanitary_tv), sanitary);
            ViewBinder.setLabeledText(this.mboundView24, this.mboundView24.getResources().getString(R.string.created_by_tv), createdBy);
            ViewBinder.setApprovalStatus(this.mboundView25, approvalStatus);
            ViewBinder.setLabeledText(this.mboundView4, this.mboundView4.getResources().getString(R.string.common_address_tv), address);
            ViewBinder.setLabeledText(this.mboundView8, this.mboundView8.getResources().getString(R.string.site_owner_type_tv), ownerType);
            ViewBinder.setLabeledText(this.mboundView9, this.mboundView9.getResources().getString(R.string.site_owner_name_tv), ownerName);
            ViewBinder.setLabeledText(this.textOne, this.textOne.getResources().getString(R.string.site_type_tv), siteType);
            ViewBinder.setLabeledText(this.textTwo, this.textTwo.getResources().getString(R.string.common_code_tv), code);
            ViewBinder.setLabeledText(this.textFive, this.textFive.getResources().getString(R.string.common_market_tv), market);
            // Link styling uses the same mobile value shown on the next line.
            ViewBinder.setLinkStyle(this.textSix, mobileHasText);
            ViewBinder.setLabeledText(this.textSix, this.textSix.getResources().getString(R.string.common_mobile_tv), mobile);
            ViewBinder.setResourceText(this.textSeven, extraText);
        }
        if ((dirtyFlags & 98) != 0) {
            ViewBinder.setVisibleIfTrue(this.sectionOne, saveResult);
        }
        if ((dirtyFlags & 80) != 0) {
            ViewBinder.setVisibleIfTrue(this.mboundView23, titleVisible);
            ViewBinder.setLabeledText(this.mboundView23, this.mboundView23.getResources().getString(R.string.project_sample_status_tv), valueTitle);
        }
        if ((dirtyFlags & 96) != 0) {
            ViewBinder.setVisibleIfTrue(this.mboundView27, projectValuesVisible);
        }
        if ((dirtyFlags & 100) != 0) {
            ViewBinder.setLabeledText(this.textFour, this.textFour.getResources().getString(R.string.location_tv), location);
        }
        // Runs on every pass regardless of bits, so the included layout applies its own pending
        // changes.
        executeBindingsOn(this.headerLayout);
    }
}

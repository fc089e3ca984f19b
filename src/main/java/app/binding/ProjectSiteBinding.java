/*
 * Binds a SiteViewModel's site record, address label, save result and project values into a site
 * detail layout, with an included approve layout held as buttonBar. Setters store a value and set
 * a bit in mDirtyFlags, LiveData observers set a bit through onFieldChange, and both lead to a
 * rebind. executeBindings then snapshots and clears the bits, reads only the sources whose bits
 * are set, and re-registers each LiveData it reads. Derived booleans pick branches, and extra bits
 * in the local copy record them so dependent values are fetched only when a later step needs them.
 * Views are written last in mask groups, and buttonBar is flushed at the end of every pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import com.dalveno.generic.ui.project.SiteViewModel;
import com.dalveno.robiSfa.R;
import com.google.android.material.imageview.ShapeableImageView;

import app.base.ViewBinder;
import app.model2.Record;
import app.util2.AppUtils;
import app.util2.DateUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.Calendar;

/**
 * buttonBar, actionButton, row5Layout, hoursView, timeView, dateView, labelView, title and project
 * come from VisitTimerBinding; the fields declared here hold the views that only this layout
 * binds, each taken from a fixed slot of the mapBindings array.
 */
public class ProjectSiteBinding extends VisitTimerBinding {

    /**
     * Shared by every instance and built once in the static block; it describes the one include
     * that mapBindings must inflate into its own binding object.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to slots 58 to 68, which the constructor hands to the superclass by
     * position; keys and slot numbers must stay in step with the casts there.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts as -1, with every bit set, until the constructor's invalidateAll replaces it with
     * 0x40; after construction every read and write happens under synchronized (this), because
     * setters and observer callbacks OR bits in while executeBindings reads and clears them.
     */
    private long mDirtyFlags = -1L;
    /**
     * Slot numbers for these views must match the order mapBindings fills the array; a layout
     * change that shifts a view to another slot breaks the matching cast in the constructor.
     */
    private final LinearLayout containerLayout;
    private final LinearLayout siteInfoLayout;
    private final TextView siteName;
    /**
     * Its visibility ends up true when a type name, category, territory, description, area or
     * created-at value is present, through the hasCategory chain at the end of executeBindings.
     */
    private final CardView siteCard;
    private final LinearLayout siteStatusLayout;
    private final TextView siteCode;
    private final TextView addedByText;
    private final LinearLayout areaLayout;
    private final TextView areaText;
    private final TextView areaValueText;
    private final LinearLayout distanceLayout;
    private final TextView distanceText;
    private final LinearLayout territoryLayout;
    private final TextView territoryText;
    private final LinearLayout regionLayout;
    private final TextView regionText;
    /**
     * Its visibility follows the widened hasOwnerCode: contact name, phone, owner name or owner
     * code; a site with only a phone number still turns it on.
     */
    private final CardView regionCard;
    private final LinearLayout contactLayout;
    private final TextView contactText;
    private final View contactDivider;
    private final LinearLayout phoneLayout;
    private final TextView phoneText;
    private final LinearLayout addressLayout;
    private final View addressDivider;
    private final LinearLayout ownerLayout;
    private final TextView ownerText;
    private final CardView ownerCard;
    private final LinearLayout ownerDetailLayout;
    private final TextView ownerDetailText;
    private final View ownerDetailDivider;
    private final LinearLayout createdLayout;
    private final TextView createdText;
    private final CardView createdCard;
    private final TextView createdValueText;
    /**
     * Card holding the counts row; visible when a visit, pending or completed count exists or the
     * title passes AppUtils.hasText.
     */
    private final CardView visitCard;
    private final CardView visitStatusCard;
    private final TextView visitStatusText;
    /**
     * Visible only when both the visit count and the title text are present, so the spacer sits
     * between two cards and never beside a single one.
     */
    private final Space visitSpace;
    private final CardView startVisitCard;
    private final TextView startVisitText;
    private final CardView stopVisitCard;
    private final TextView stopVisitText;
    /**
     * Visible only when both the pending and the completed count are non-null, separating
     * stopVisitCard from durationCard.
     */
    private final Space stopVisitSpace;
    private final TextView dividerText;
    private final CardView durationCard;
    private final TextView durationText;
    /**
     * Visibility follows AppUtils.hasContent on the view model's project values, recomputed only
     * under the 0x60 mask.
     */
    private final CardView approvalCard;
    private final CardView remarkCard;
    private final TextView remarkText;
    private final LinearLayout footerLayout;
    private final LinearLayout footerDetailLayout;

    static {
        // 69 slots, indices 0 to 68, the same count passed to mapBindings; both the include below
        // and the id table index into this range.
        sIncludes = new ViewDataBinding.IncludedLayouts(69);
        // The approve_layout include sits inside the view at slot 1 and lands in slot 57, where
        // the constructor reads it as buttonBar.
        sIncludes.setIncludes(1, new String[]{"approve_layout"}, new int[]{57}, new int[]{R.layout.approve_layout});
        // Views found by id take slots 58 to 68, after the views in 0 to 56 whose tags the
        // constructor clears and the include in 57.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nested_scroll_view, 58);
        sViewsWithIds.put(R.id.iv_site, 59);
        sViewsWithIds.put(R.id.gl_project_menu, 60);
        sViewsWithIds.put(R.id.ll_project_properties, 61);
        sViewsWithIds.put(R.id.ll_engagement_start, 62);
        sViewsWithIds.put(R.id.iv_engagement_start, 63);
        sViewsWithIds.put(R.id.ll_start_visit_label, 64);
        sViewsWithIds.put(R.id.tv_distance, 65);
        sViewsWithIds.put(R.id.ll_engagement_stop, 66);
        sViewsWithIds.put(R.id.chronometer_visit, 67);
        sViewsWithIds.put(R.id.iv_engagement_stop, 68);
    }

    /**
     * mapBindings walks root once using the include and id tables and returns a 69-slot array; the
     * private constructor then reads views out of it by fixed position.
     */
    public ProjectSiteBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 69, sIncludes, sViewsWithIds));
    }

    /**
     * Each cast assumes the layout puts a view of that type in that slot; if slots shift,
     * inflation fails here with ClassCastException rather than binding the wrong view.
     */
    private ProjectSiteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields. Ids 0 to 2 are the LiveData sources
        // registered in executeBindings and 3 is buttonBar, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 4, (DualButtonBinding) bindings[57], (Button) bindings[55], (Chronometer) bindings[67], (GridLayout) bindings[60], (LinearLayout) bindings[63], (LinearLayout) bindings[68], (ShapeableImageView) bindings[59], (LinearLayout) bindings[56], (LinearLayout) bindings[62], (LinearLayout) bindings[66], (LinearLayout) bindings[61], (LinearLayout) bindings[64], (NestedScrollView) bindings[58], (TextView) bindings[4], (TextView) bindings[54], (TextView) bindings[65], (TextView) bindings[8], (TextView) bindings[2]);
        // Registers this binding as buttonBar's container, so a rebind the included bar requests
        // is forwarded to this binding; it must follow super, which assigns buttonBar.
        setContainedBinding(this.buttonBar);
        // mapBindings located these views through their tags; each tag is set to null once the
        // view is held in a field, and setRootTag then stores this binding on the root view.
        this.actionButton.setTag(null);
        this.row5Layout.setTag(null);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.siteInfoLayout = (LinearLayout) bindings[1];
        this.siteInfoLayout.setTag(null);
        this.siteName = (TextView) bindings[10];
        this.siteName.setTag(null);
        this.siteCard = (CardView) bindings[11];
        this.siteCard.setTag(null);
        this.siteStatusLayout = (LinearLayout) bindings[12];
        this.siteStatusLayout.setTag(null);
        this.siteCode = (TextView) bindings[13];
        this.siteCode.setTag(null);
        this.addedByText = (TextView) bindings[14];
        this.addedByText.setTag(null);
        this.areaLayout = (LinearLayout) bindings[15];
        this.areaLayout.setTag(null);
        this.areaText = (TextView) bindings[16];
        this.areaText.setTag(null);
        this.areaValueText = (TextView) bindings[17];
        this.areaValueText.setTag(null);
        this.distanceLayout = (LinearLayout) bindings[18];
        this.distanceLayout.setTag(null);
        this.distanceText = (TextView) bindings[19];
        this.distanceText.setTag(null);
        this.territoryLayout = (LinearLayout) bindings[20];
        this.territoryLayout.setTag(null);
        this.territoryText = (TextView) bindings[21];
        this.territoryText.setTag(null);
        this.regionLayout = (LinearLayout) bindings[22];
        this.regionLayout.setTag(null);
        this.regionText = (TextView) bindings[23];
        this.regionText.setTag(null);
        this.regionCard = (CardView) bindings[24];
        this.regionCard.setTag(null);
        this.contactLayout = (LinearLayout) bindings[25];
        this.contactLayout.setTag(null);
        this.contactText = (TextView) bindings[26];
        this.contactText.setTag(null);
        this.contactDivider = (View) bindings[27];
        this.contactDivider.setTag(null);
        this.phoneLayout = (LinearLayout) bindings[28];
        this.phoneLayout.setTag(null);
        this.phoneText = (TextView) bindings[29];
        this.phoneText.setTag(null);
        this.addressLayout = (LinearLayout) bindings[3];
        this.addressLayout.setTag(null);
        this.addressDivider = (View) bindings[30];
        this.addressDivider.setTag(null);
        this.ownerLayout = (LinearLayout) bindings[31];
        this.ownerLayout.setTag(null);
        this.ownerText = (TextView) bindings[32];
        this.ownerText.setTag(null);
        this.ownerCard = (CardView) bindings[33];
        this.ownerCard.setTag(null);
        this.ownerDetailLayout = (LinearLayout) bindings[34];
        this.ownerDetailLayout.setTag(null);
        this.ownerDetailText = (TextView) bindings[35];
        this.ownerDetailText.setTag(null);
        this.ownerDetailDivider = (View) bindings[36];
        this.ownerDetailDivider.setTag(null);
        this.createdLayout = (LinearLayout) bindings[37];
        this.createdLayout.setTag(null);
        this.createdText = (TextView) bindings[38];
        this.createdText.setTag(null);
        this.createdCard = (CardView) bindings[39];
        this.createdCard.setTag(null);
        this.createdValueText = (TextView) bindings[40];
        this.createdValueText.setTag(null);
        this.visitCard = (CardView) bindings[41];
        this.visitCard.setTag(null);
        this.visitStatusCard = (CardView) bindings[42];
        this.visitStatusCard.setTag(null);
        this.visitStatusText = (TextView) bindings[43];
        this.visitStatusText.setTag(null);
        this.visitSpace = (Space) bindings[44];
        this.visitSpace.setTag(null);
        this.startVisitCard = (CardView) bindings[45];
        this.startVisitCard.setTag(null);
        this.startVisitText = (TextView) bindings[46];
        this.startVisitText.setTag(null);
        this.stopVisitCard = (CardView) bindings[47];
        this.stopVisitCard.setTag(null);
        this.stopVisitText = (TextView) bindings[48];
        this.stopVisitText.setTag(null);
        this.stopVisitSpace = (Space) bindings[49];
        this.stopVisitSpace.setTag(null);
        this.dividerText = (TextView) bindings[5];
        this.dividerText.setTag(null);
        this.durationCard = (CardView) bindings[50];
        this.durationCard.setTag(null);
        this.durationText = (TextView) bindings[51];
        this.durationText.setTag(null);
        this.approvalCard = (CardView) bindings[52];
        this.approvalCard.setTag(null);
        this.remarkCard = (CardView) bindings[53];
        this.remarkCard.setTag(null);
        this.remarkText = (TextView) bindings[6];
        this.remarkText.setTag(null);
        this.footerLayout = (LinearLayout) bindings[7];
        this.footerLayout.setTag(null);
        this.footerDetailLayout = (LinearLayout) bindings[9];
        this.footerDetailLayout.setTag(null);
        this.hoursView.setTag(null);
        this.timeView.setTag(null);
        this.dateView.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x40, which every data mask in executeBindings contains, so the first
        // pass writes every view even if no setter is ever called.
        invalidateAll();
    }

    /**
     * Field id 0 is the whole-object notification; any other id returns false and requests no
     * rebind. Bit 0x8 lies outside every data mask, so the pass it triggers reaches buttonBar only
     * through the executeBindingsOn call at the end.
     */
    private boolean onChangeLayoutApprove(DualButtonBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x4 is read only by the 0x64 mask, which re-reads the action visibility and toggles
     * row5Layout.
     */
    private boolean onChangeActionVisible(LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x1 belongs only to the 0x61 mask: the address LiveData is re-read and areaText
     * rewritten, with the string resource used as fallback when the value is null.
     */
    private boolean onChangeAreaLabel(LiveData<String> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x2 is in the 0x62, 0x72 and 0x77 masks, so a new site value re-reads every site field,
     * recomputes the derived visibility flags and weights, and rewrites almost every row.
     */
    private boolean onChangeSite(LiveData<Record> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAreaLabel((LiveData<String>) object, fieldId);
            case 1:
                return onChangeSite((LiveData<Record>) object, fieldId);
            case 2:
                return onChangeActionVisible((LiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeLayoutApprove((DualButtonBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        buttonBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(141);
        super.requestRebind();
    }

    @Override
    public void setProject(SiteViewModel site) {
        this.project = site;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    // Dirty flags: 0x1 area label, 0x2 site, 0x4 action visibility, 0x8 approve layout,
    // 0x10 title, 0x20 view model; higher bits track which conditional branches were taken.
    @Override
    protected void executeBindings() {
        // Reading and clearing under the lock means a change arriving during this pass sets a
        // fresh bit and schedules another pass instead of being wiped; the branch bits ORed below
        // live only in this local copy.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String title = this.title;
        SiteViewModel project = this.project;
        // 0x50 is the title bit or full invalidation. Example: a title accepted by
        // AppUtils.hasText gives visitCardWeight 1 and makes startVisitCard visible beside
        // visitStatusCard; a rejected title gives weight 2, so visitStatusCard takes the row
        // alone.
        long titleDirty = dirtyFlags & 0x50L;
        boolean titleHasText;
        int visitCardWeight;
        if (titleDirty != 0L) {
            titleHasText = AppUtils.hasText(title);
            if (titleDirty != 0L) {
                if (titleHasText) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if (titleHasText) {
                visitCardWeight = 1;
            } else {
                visitCardWeight = 2;
            }
        } else {
            // Placeholders only; when a later branch needs the title check without the title bit
            // set, titleHasText is recomputed there.
            titleHasText = false;
            visitCardWeight = 0;
        }
        String ownerName;
        String phone;
        String categoryName;
        boolean hasContactName;
        boolean hasDescription;
        boolean hasAddress;
        boolean hasCreatedBy;
        boolean hasAddedByCode;
        boolean hasStartTime;
        boolean hasRemark;
        boolean hasName;
        boolean hasTerritory;
        boolean hasOwnerName;
        boolean hasCompletedCount;
        boolean hasPhone;
        boolean hasPendingCount;
        boolean hasEndTime;
        boolean hasCode;
        boolean hasTypeName;
        boolean hasCreatedAt;
        boolean siteCardVisible;
        boolean hasVisitCount;
        String remark;
        String endTimeText;
        String code;
        String typeName;
        String heading;
        Integer visitCount;
        int titleCardWeight;
        int completedCardWeight;
        String contactName;
        Record site;
        String name;
        String addedByLabel;
        String createdBy;
        Boolean actionVisible;
        String typeAndCategory;
        boolean hasArea;
        String territory;
        String startTimeText;
        int areaLabelPresent;
        String description;
        boolean approvable;
        int pendingCardWeight;
        Boolean editable;
        boolean approvalVisible;
        String area;
        String address;
        Integer pendingCount;
        String createdAtText;
        String areaLabel;
        Integer completedCount;
        // 0x77 gathers every bit tied to model data or the title; with only 0x8 set, the else
        // branch fills defaults and only the included bar is refreshed.
        if ((dirtyFlags & 0x77L) != 0L) {
            long areaDirty = dirtyFlags & 0x61L;
            if (areaDirty != 0L) {
                LiveData<String> areaLabelData;
                if (project != null) {
                    areaLabelData = project.getAddress();
                } else {
                    areaLabelData = null;
                }
                // Registers slot 0 on the current model's address LiveData, replacing any earlier
                // one; with a null project the slot is registered with null and no value is
                // observed.
                updateLiveDataRegistration(0, areaLabelData);
                if (areaLabelData != null) {
                    areaLabel = areaLabelData.getValue();
                } else {
                    areaLabel = null;
                }
                // Only null counts as absent here: an empty string is kept and later shown as
                // empty text, while null makes the pass substitute the site_details_v2_area
                // string.
                if (areaLabel != null) {
                    areaLabelPresent = 1;
                } else {
                    areaLabelPresent = 0;
                }
                if (areaDirty != 0L) {
                    dirtyFlags |= areaLabelPresent != 0 ? 281474976710656L : 140737488355328L;
                }
            } else {
                areaLabelPresent = 0;
                areaLabel = null;
            }
            // 0x72 adds the title bit because the counts card combines site counts with title
            // text; a title-only pass re-reads the site value but skips the per-field block below.
            if ((dirtyFlags & 0x72L) != 0L) {
                LiveData<Record> siteData;
                if (project != null) {
                    siteData = project.getSite();
                } else {
                    siteData = null;
                }
                // Slot 1 now observes the current site LiveData, so a new Record posted to it sets
                // 0x2 through onChangeSite.
                updateLiveDataRegistration(1, siteData);
                if (siteData != null) {
                    site = siteData.getValue();
                } else {
                    site = null;
                }
                long siteDirty = dirtyFlags & 0x62L;
                // The per-field read runs only under 0x62; with a null site every value is null,
                // so the start, end and count flags derived from null checks all come out false.
                if (siteDirty != 0L) {
                    String addedByCode;
                    Calendar startTime;
                    Boolean approvableValue;
                    Calendar endTime;
                    String createdAt;
                    if (site != null) {
                        contactName = site.getSubtitle();
                        description = site.getDescription();
                        editable = site.isApproved();
                        address = site.getCode();
                        createdBy = site.getCategory();
                        addedByCode = site.getLabel();
                        area = site.getComment();
                        startTime = site.getStartDate();
                        remark = site.getRemark();
                        approvableValue = site.isVerified();
                        name = site.getFirstName();
                        territory = site.getTerritory();
                        ownerName = site.getOwnerName();
                        completedCount = site.getRank();
                        phone = site.getPhone();
                        pendingCount = site.getLevel();
                        endTime = site.getEndDate();
                        code = site.getLastName();
                        typeName = site.getReference();
                        createdAt = site.getCreatedAt();
                        heading = site.getTitle();
                        categoryName = site.getStatus();
                    } else {
                        contactName = null;
                        description = null;
                        editable = null;
                        address = null;
                        createdBy = null;
                        addedByCode = null;
                        area = null;
                        startTime = null;
                        remark = null;
                        approvableValue = null;
                        name = null;
                        territory = null;
                        ownerName = null;
                        completedCount = null;
                        phone = null;
                        pendingCount = null;
                        endTime = null;
                        code = null;
                        typeName = null;
                        createdAt = null;
                        heading = null;
                        categoryName = null;
                    }
                    hasContactName = AppUtils.hasNonEmptyText(contactName);
                    hasDescription = AppUtils.hasNonEmptyText(description);
                    hasAddress = AppUtils.hasNonEmptyText(address);
                    hasCreatedBy = AppUtils.hasNonEmptyText(createdBy);
                    hasAddedByCode = AppUtils.hasNonEmptyText(addedByCode);
                    // The label is formatted even when the code fails the text check;
                    // addedByText's visibility, driven by hasAddedByCode, decides whether the
                    // formatted text is seen.
                    addedByLabel = addedByText.getResources()
                            .getString(R.string.retailer_details_added_by_code_format, addedByCode);
                    hasArea = AppUtils.hasNonEmptyText(area);
                    startTimeText = DateUtils.formatDateTime(startTime);
                    if (startTime != null) {
                        hasStartTime = true;
                    } else {
                        hasStartTime = false;
                    }
                    hasRemark = AppUtils.hasNonEmptyText(remark);
                    // safeUnbox maps a null Boolean to false, so a site with no verification value
                    // passes false to buttonBar.setEnabled.
                    approvable = ViewDataBinding.safeUnbox(approvableValue);
                    hasName = AppUtils.hasNonEmptyText(name);
                    hasTerritory = AppUtils.hasNonEmptyText(territory);
                    hasOwnerName = AppUtils.hasNonEmptyText(ownerName);
                    if (completedCount != null) {
                        hasCompletedCount = true;
                    } else {
                        hasCompletedCount = false;
                    }
                    hasPhone = AppUtils.hasNonEmptyText(phone);
                    if (pendingCount != null) {
                        hasPendingCount = true;
                    } else {
                        hasPendingCount = false;
                    }
                    if (endTime != null) {
                        hasEndTime = true;
                    } else {
                        hasEndTime = false;
                    }
                    endTimeText = DateUtils.formatDateTime(endTime);
                    hasCode = AppUtils.hasNonEmptyText(code);
                    hasTypeName = AppUtils.hasNonEmptyText(typeName);
                    hasCreatedAt = AppUtils.hasNonEmptyText(createdAt);
                    // hasCreatedAt checks the raw string, while the shown text is this parsed
                    // Calendar reformatted by DateUtils.formatDate further down.
                    Calendar createdAtDate = DateUtils.parse(createdAt);
                    String separator = distanceText.getResources()
                            .getString(R.string.site_details_v2_dot_spaced);
                    // typeName and categoryName are joined by AppUtils.joinNonEmpty with the
                    // spaced separator resource; distanceLayout's visibility follows
                    // typeOrCategory, computed later from the same two values.
                    String[] parts = new String[2];
                    parts[0] = typeName;
                    // Starts true and is lowered at the end of the pass to hasTerritory only when
                    // the widened hasCategory flag is false.
                    siteCardVisible = true;
                    parts[1] = categoryName;
                    typeAndCategory = AppUtils.joinNonEmpty(separator, parts);
                    if (siteDirty != 0L) {
                        // Each ternary OR records which branch a flag took; only some bits are
                        // tested later, for example 0x80000 and 0x800000000, both set when the
                        // owner name is missing, which trigger the owner-code lookup.
                        dirtyFlags |= hasContactName ? 4096L : 2048L;
                    }
                    if ((dirtyFlags & 0x62L) != 0L) {
                        dirtyFlags |= hasDescription ? 17179869184L : 8589934592L;
                    }
                    if ((dirtyFlags & 0x62L) != 0L) {
                        long setFlags;
                        long extraFlags;
                        if (hasStartTime) {
                            setFlags = dirtyFlags | 0x4000L;
                            extraFlags = 65536L;
                        } else {
                            setFlags = dirtyFlags | 0x2000L;
                            extraFlags = 32768L;
                        }
                        dirtyFlags = setFlags | extraFlags;
                    }
                    if ((dirtyFlags & 0x62L) != 0L) {
                        long setFlags;
                        long extraFlags;
                        if (hasOwnerName) {
                            setFlags = dirtyFlags | 0x100000L;
                            extraFlags = 68719476736L;
                        } else {
                            setFlags = dirtyFlags | 0x80000L;
                            extraFlags = 34359738368L;
                        }
                        dirtyFlags = setFlags | extraFlags;
                    }
                    if ((dirtyFlags & 0x62L) != 0L) {
                        dirtyFlags |= hasCompletedCount ? 4398046511104L : 2199023255552L;
                    }
                    if ((dirtyFlags & 0x62L) != 0L) {
                        if (hasPendingCount) {
                            // 0x10000000000000 marks a present pending count; later it forces
                            // completedCount to be re-read so the spacer between the pending and
                            // completed cards can be decided.
                            dirtyFlags = dirtyFlags | 0x100000000L | 0x10000000000000L;
                        } else {
                            dirtyFlags = dirtyFlags | 0x80000000L | 0x8000000000000L;
                        }
                    }
                    if ((dirtyFlags & 0x62L) != 0L) {
                        long setFlags;
                        long extraFlags;
                        if (hasCode) {
                            setFlags = dirtyFlags | 0x1000000L;
                            extraFlags = 17592186044416L;
                        } else {
                            setFlags = dirtyFlags | 0x800000L;
                            extraFlags = 8796093022208L;
                        }
                        dirtyFlags = setFlags | extraFlags;
                    }
                    if ((dirtyFlags & 0x62L) != 0L) {
                        if (hasTypeName) {
                            dirtyFlags |= 0x4000000000L;
                        } else {
                            dirtyFlags |= 0x2000000000L;
                        }
                    }
                    // Each card's weight depends on its neighbour. Example: completed 4 and
                    // pending 2 give both cards weight 1; with completed null, stopVisitCard gets
                    // weight 2 and durationCard's visibility flag is false.
                    if (hasCompletedCount) {
                        pendingCardWeight = 1;
                    } else {
                        pendingCardWeight = 2;
                    }
                    if (hasPendingCount) {
                        completedCardWeight = 1;
                    } else {
                        completedCardWeight = 2;
                    }
                    createdAtText = DateUtils.formatDate(createdAtDate);
                } else {
                    siteCardVisible = true;
                    hasArea = false;
                    pendingCardWeight = 0;
                    completedCardWeight = 0;
                    hasStartTime = false;
                    hasRemark = false;
                    approvable = false;
                    hasContactName = false;
                    hasDescription = false;
                    hasAddress = false;
                    hasCreatedBy = false;
                    hasAddedByCode = false;
                    hasName = false;
                    hasTerritory = false;
                    hasOwnerName = false;
                    hasCompletedCount = false;
                    hasPhone = false;
                    hasPendingCount = false;
                    hasEndTime = false;
                    hasCode = false;
                    hasTypeName = false;
                    hasCreatedAt = false;
                    typeAndCategory = null;
                    startTimeText = null;
                    contactName = null;
                    description = null;
                    editable = null;
                    address = null;
                    createdBy = null;
                    area = null;
                    remark = null;
                    name = null;
                    territory = null;
                    ownerName = null;
                    completedCount = null;
                    phone = null;
                    pendingCount = null;
                    endTimeText = null;
                    code = null;
                    typeName = null;
                    createdAtText = null;
                    heading = null;
                    categoryName = null;
                    addedByLabel = null;
                }
                // The visit count is read whenever 0x72 is set, so a title-only change still knows
                // whether visitSpace and the counts card need the visit card.
                if (site != null) {
                    visitCount = site.getSortOrder();
                } else {
                    visitCount = null;
                }
                if (visitCount != null) {
                    hasVisitCount = true;
                } else {
                    hasVisitCount = false;
                }
                // 0x100000000000000 (visit count present) later forces a fresh title check for
                // visitSpace; 0x200 (absent) later forces pendingCount to be read for
                // visitOrPending.
                if ((dirtyFlags & 0x72L) != 0L) {
                    if (hasVisitCount) {
                        dirtyFlags = dirtyFlags | 0x400L | 0x100000000000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x200L | 0x80000000000000L;
                    }
                }
                if ((dirtyFlags & 0x62L) != 0L) {
                    dirtyFlags |= hasVisitCount ? 1125899906842624L : 562949953421312L;
                }
                // Weight for startVisitCard: 1 when a visit count shares the row, 2 when
                // startVisitCard is alone.
                if ((dirtyFlags & 0x62L) != 0L) {
                    if (hasVisitCount) {
                        titleCardWeight = 1;
                    } else {
                        titleCardWeight = 2;
                    }
                } else {
                    titleCardWeight = 0;
                }
            } else {
                siteCardVisible = true;
                hasArea = false;
                pendingCardWeight = 0;
                completedCardWeight = 0;
                hasStartTime = false;
                hasRemark = false;
                approvable = false;
                hasContactName = false;
                hasDescription = false;
                hasAddress = false;
                hasCreatedBy = false;
                hasAddedByCode = false;
                hasName = false;
                hasTerritory = false;
                hasOwnerName = false;
                hasCompletedCount = false;
                hasPhone = false;
                hasPendingCount = false;
                hasEndTime = false;
                hasCode = false;
                hasTypeName = false;
                hasCreatedAt = false;
                hasVisitCount = false;
                titleCardWeight = 0;
                typeAndCategory = null;
                site = null;
                startTimeText = null;
                contactName = null;
                description = null;
                editable = null;
                address = null;
                createdBy = null;
                area = null;
                remark = null;
                name = null;
                territory = null;
                ownerName = null;
                completedCount = null;
                phone = null;
                pendingCount = null;
                endTimeText = null;
                code = null;
                typeName = null;
                createdAtText = null;
                heading = null;
                categoryName = null;
                visitCount = null;
                addedByLabel = null;
            }
            if ((dirtyFlags & 0x64L) != 0L) {
                LiveData<Boolean> actionVisibleData;
                if (project != null) {
                    actionVisibleData = project.getSaveResult();
                } else {
                    actionVisibleData = null;
                }
                // Slot 2 observes the save result LiveData; its Boolean, null when there is no
                // model, is passed straight to row5Layout's visibility.
                updateLiveDataRegistration(2, actionVisibleData);
                if (actionVisibleData != null) {
                    actionVisible = actionVisibleData.getValue();
                } else {
                    actionVisible = null;
                }
            } else {
                actionVisible = null;
            }
            // Project values have no observer, so a change inside them is picked up only on a pass
            // carrying 0x20 or 0x40, after setProject or invalidateAll.
            if ((dirtyFlags & 0x60L) != 0L) {
                approvalVisible = AppUtils.hasContent(project != null ? project.getProjectValues() : null);
            } else {
                approvalVisible = false;
            }
        } else {
            // No model or title bit is set, so every derived value takes a default; none of these
            // defaults reaches a view because each view group below is gated by a mask this pass
            // lacks.
            siteCardVisible = true;
            typeAndCategory = null;
            territory = null;
            editable = null;
            addedByLabel = null;
            area = null;
            name = null;
            site = null;
            description = null;
            createdAtText = null;
            areaLabel = null;
            actionVisible = null;
            address = null;
            createdBy = null;
            startTimeText = null;
            ownerName = null;
            completedCount = null;
            phone = null;
            pendingCount = null;
            contactName = null;
            categoryName = null;
            remark = null;
            endTimeText = null;
            code = null;
            typeName = null;
            heading = null;
            visitCount = null;
            hasArea = false;
            approvable = false;
            areaLabelPresent = 0;
            approvalVisible = false;
            hasStartTime = false;
            hasRemark = false;
            completedCardWeight = 0;
            pendingCardWeight = 0;
            hasContactName = false;
            hasDescription = false;
            hasAddress = false;
            hasCreatedBy = false;
            hasAddedByCode = false;
            hasName = false;
            hasTerritory = false;
            hasOwnerName = false;
            hasCompletedCount = false;
            hasPhone = false;
            hasPendingCount = false;
            hasEndTime = false;
            hasCode = false;
            hasTypeName = false;
            hasCreatedAt = false;
            hasVisitCount = false;
            titleCardWeight = 0;
        }
        // Derived pairs for the detail rows. Example: start time set and end time null gives
        // startOrEnd true and startAndEnd false, so ownerCard and ownerDetailLayout get true while
        // the divider and createdLayout get false.
        long siteFlags = dirtyFlags & 0x62L;
        boolean contactOrPhone;
        boolean startOrEnd;
        boolean startAndEnd;
        boolean codeOrType;
        boolean descriptionOrArea;
        boolean codeAndType;
        if (siteFlags != 0L) {
            if (hasContactName) {
                contactOrPhone = true;
            } else {
                contactOrPhone = hasPhone;
            }
            startOrEnd = hasStartTime ? true : hasEndTime;
            startAndEnd = hasStartTime ? hasEndTime : false;
            codeOrType = hasCode ? true : hasTypeName;
            if (hasDescription) {
                descriptionOrArea = true;
            } else {
                descriptionOrArea = hasArea;
            }
            codeAndType = hasCode ? hasTypeName : false;
            if (siteFlags != 0L) {
                dirtyFlags |= contactOrPhone ? 70368744177664L : 35184372088832L;
            }
            if ((dirtyFlags & 0x62L) != 0L) {
                dirtyFlags |= descriptionOrArea ? 256L : 128L;
            }
        } else {
            contactOrPhone = false;
            startOrEnd = false;
            startAndEnd = false;
            codeOrType = false;
            codeAndType = false;
            descriptionOrArea = false;
        }
        String ownerCode;
        boolean hasOwnerCode;
        // Both trigger bits are set only when the owner name fails the text check, so
        // site.getMode() is read only then; a mode that passes makes hasOwner true and ownerText
        // shows the mode.
        if ((dirtyFlags & 0x800080000L) != 0L) {
            if (site != null) {
                ownerCode = site.getMode();
            } else {
                ownerCode = null;
            }
            if ((dirtyFlags & 0x80000L) != 0L) {
                hasOwnerCode = AppUtils.hasNonEmptyText(ownerCode);
            } else {
                hasOwnerCode = false;
            }
        } else {
            ownerCode = null;
            hasOwnerCode = false;
        }
        // With only the site bit set, titleHasText still holds the false placeholder; when a visit
        // count exists, the title is checked again so visitAndTitle is correct.
        if ((dirtyFlags & 0x100000000000000L) != 0L) {
            titleHasText = AppUtils.hasText(title);
            if ((dirtyFlags & 0x50L) != 0L) {
                dirtyFlags |= titleHasText ? 262144L : 131072L;
            }
        }
        // On a title-only pass pendingCount is still null; when there is no visit count it is read
        // here from the site so visitOrPending sees the real value.
        if ((dirtyFlags & 0x200L) != 0L) {
            if (site != null) {
                pendingCount = site.getLevel();
            }
            if (pendingCount != null) {
                hasPendingCount = true;
            } else {
                hasPendingCount = false;
            }
            if ((dirtyFlags & 0x62L) != 0L) {
                if (hasPendingCount) {
                    dirtyFlags = dirtyFlags | 0x100000000L | 0x10000000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x80000000L | 0x8000000000000L;
                }
            }
        }
        // Fallback happens only when the address value was null; an empty string stays as it is.
        if ((dirtyFlags & 0x61L) != 0L) {
            if (areaLabelPresent == 0) {
                areaLabel = areaText.getResources().getString(R.string.site_details_v2_area);
            }
        } else {
            areaLabel = null;
        }
        boolean hasCategory;
        // 0x2000000000 is set when the type name is missing, so the category is checked only then,
        // for typeOrCategory.
        if ((dirtyFlags & 0x2000000000L) != 0L) {
            hasCategory = AppUtils.hasNonEmptyText(categoryName);
        } else {
            hasCategory = false;
        }
        long countFlags = dirtyFlags & 0x72L;
        boolean visitOrPending;
        boolean visitAndTitle;
        if (countFlags != 0L) {
            if (hasVisitCount) {
                visitOrPending = true;
            } else {
                visitOrPending = hasPendingCount;
            }
            visitAndTitle = hasVisitCount ? titleHasText : false;
            if (countFlags != 0L) {
                // 0x8000000000 marks that neither a visit nor a pending count exists, which later
                // forces completedCount to be read for anyCount.
                dirtyFlags |= visitOrPending ? 1099511627776L : 549755813888L;
            }
        } else {
            visitOrPending = false;
            visitAndTitle = false;
        }
        long ownerFlags = dirtyFlags & 0x62L;
        boolean hasOwner;
        boolean typeOrCategory;
        String ownerDisplay;
        // ownerDisplay and hasOwner must be computed here, before hasOwnerName is widened below;
        // moving them later would make a contact or phone count as an owner.
        if (ownerFlags != 0L) {
            if (hasOwnerName) {
                hasOwner = true;
            } else {
                hasOwner = hasOwnerCode;
            }
            typeOrCategory = hasTypeName ? true : hasCategory;
            ownerDisplay = hasOwnerName ? ownerName : ownerCode;
        } else {
            ownerDisplay = null;
            hasOwner = false;
            typeOrCategory = false;
        }
        boolean detailsVisible;
        if (ownerFlags != 0L) {
            // detailsVisible is true when a description, area or created-at value is present; it
            // later widens hasTypeName.
            if (descriptionOrArea) {
                detailsVisible = true;
            } else {
                detailsVisible = hasCreatedAt;
            }
            // From here hasOwnerName means owner name, contact name or phone; through the
            // 0x8000000 and 0x10000000 bits it decides whether the owner code is checked and feeds
            // regionCard.
            if (contactOrPhone) {
                hasOwnerName = true;
            }
            if (ownerFlags != 0L) {
                dirtyFlags |= detailsVisible ? 18014398509481984L : 9007199254740992L;
            }
            if ((dirtyFlags & 0x62L) != 0L) {
                if (hasOwnerName) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
            }
        } else {
            detailsVisible = false;
            hasOwnerName = false;
        }
        // completedCount is needed when a pending count exists (for the spacer) or when neither
        // visit nor pending exists (for anyCount); on a title-only pass it is still null until
        // read here.
        if ((dirtyFlags & 0x10008000000000L) != 0L) {
            if (site != null) {
                completedCount = site.getRank();
            }
            if (completedCount != null) {
                hasCompletedCount = true;
            } else {
                hasCompletedCount = false;
            }
            if ((dirtyFlags & 0x62L) != 0L) {
                dirtyFlags |= hasCompletedCount ? 4398046511104L : 2199023255552L;
            }
        }
        // Example: visit and pending null, completed 5 gives anyCount true and countsCardVisible
        // true without checking the title; all three null records 0x20000000, which triggers the
        // title check below.
        long anyCountFlags = dirtyFlags & 0x72L;
        boolean anyCount;
        if (anyCountFlags != 0L) {
            if (visitOrPending) {
                anyCount = true;
            } else {
                anyCount = hasCompletedCount;
            }
            if (anyCountFlags != 0L) {
                dirtyFlags |= anyCount ? 1073741824L : 536870912L;
            }
        } else {
            anyCount = false;
        }
        // && binds tighter than ?:, so this is (site bits set and pending present) ?
        // hasCompletedCount : false; the result drives stopVisitSpace.
        boolean pendingAndCompleted = (dirtyFlags & 0x62L) != 0L && hasPendingCount ? hasCompletedCount : false;
        // 0x8000000 means owner name, contact and phone are all absent, so the mode alone decides
        // regionCard.
        if ((dirtyFlags & 0x8000000L) != 0L) {
            hasOwnerCode = AppUtils.hasNonEmptyText(site != null ? site.getMode() : ownerCode);
        }
        if ((dirtyFlags & 0x20000000L) != 0L) {
            titleHasText = AppUtils.hasText(title);
            if ((dirtyFlags & 0x50L) != 0L) {
                dirtyFlags |= titleHasText ? 262144L : 131072L;
            }
        }
        long typeFlags = dirtyFlags & 0x62L;
        if (typeFlags != 0L) {
            // From here hasTypeName also covers description, area and created-at; typeOrCategory,
            // codeOrType and codeAndType were computed earlier from the narrow meaning and must
            // stay before this line.
            if (detailsVisible) {
                hasTypeName = true;
            }
            if (typeFlags != 0L) {
                dirtyFlags |= hasTypeName ? 67108864L : 33554432L;
            }
        } else {
            hasTypeName = false;
        }
        long ownerCardFlags = dirtyFlags & 0x62L;
        // hasOwnerCode becomes the regionCard condition. Example: a site with only a phone gives
        // contactOrPhone true, so hasOwnerName and then hasOwnerCode are true and regionCard's
        // flag is true.
        if (ownerCardFlags != 0L) {
            if (hasOwnerName) {
                hasOwnerCode = true;
            }
        } else {
            hasOwnerCode = false;
        }
        // Nested ternary: with counts or title bits set, the card's flag is anyCount, or failing
        // that the title check; otherwise false.
        boolean countsCardVisible = (dirtyFlags & 0x72L) != 0L ? anyCount ? true : titleHasText : false;
        if ((dirtyFlags & 0x2000000L) != 0L) {
            hasCategory = AppUtils.hasNonEmptyText(categoryName);
        }
        // hasCategory widens to type name, category, description, area or created-at; together
        // with territory it decides siteCard.
        if (ownerCardFlags != 0L) {
            if (hasTypeName) {
                hasCategory = true;
            }
            if (ownerCardFlags != 0L) {
                dirtyFlags |= hasCategory ? 4194304L : 2097152L;
            }
        } else {
            hasCategory = false;
        }
        long siteCardFlags = dirtyFlags & 0x62L;
        if (siteCardFlags != 0L) {
            if (!hasCategory) {
                siteCardVisible = hasTerritory;
            }
        } else {
            siteCardVisible = false;
        }
        // Every site-driven view is written in one group under 0x62; values from skipped branches
        // are never written because this block needs the same bits that filled them.
        if (siteCardFlags != 0L) {
            buttonBar.setEnabled(approvable);
            ViewBinder.setVisibleIfTrue(actionButton, editable);
            ViewBinder.setResourceText(siteName, name);
            ViewBinder.setVisibleIfTrue(siteCard, siteCardVisible);
            ViewBinder.setVisibleIfTrue(siteStatusLayout, hasDescription);
            ViewBinder.setResourceText(siteCode, description);
            TextViewBindingAdapter.setText(addedByText, addedByLabel);
            ViewBinder.setVisibleIfTrue(addedByText, hasAddedByCode);
            ViewBinder.setVisibleIfTrue(areaLayout, hasArea);
            ViewBinder.setResourceText(areaValueText, area);
            ViewBinder.setVisibleIfTrue(distanceLayout, typeOrCategory);
            TextViewBindingAdapter.setText(distanceText, typeAndCategory);
            ViewBinder.setVisibleIfTrue(territoryLayout, hasTerritory);
            ViewBinder.setResourceText(territoryText, territory);
            ViewBinder.setVisibleIfTrue(regionLayout, hasCreatedAt);
            ViewBinder.setResourceText(regionText, createdAtText);
            ViewBinder.setVisibleIfTrue(regionCard, hasOwnerCode);
            ViewBinder.setVisibleIfTrue(contactLayout, hasContactName);
            ViewBinder.setResourceText(contactText, contactName);
            ViewBinder.setVisibleIfTrue(contactDivider, hasPhone);
            ViewBinder.setVisibleIfTrue(phoneLayout, hasPhone);
            ViewBinder.setResourceText(phoneText, phone);
            ViewBinder.setVisibleIfTrue(addressLayout, codeOrType);
            ViewBinder.setVisibleIfTrue(addressDivider, hasOwner);
            ViewBinder.setVisibleIfTrue(ownerLayout, hasOwner);
            ViewBinder.setResourceText(ownerText, ownerDisplay);
            ViewBinder.setVisibleIfTrue(ownerCard, startOrEnd);
            ViewBinder.setVisibleIfTrue(ownerDetailLayout, hasStartTime);
            ViewBinder.setResourceText(ownerDetailText, startTimeText);
            ViewBinder.setVisibleIfTrue(ownerDetailDivider, startAndEnd);
            ViewBinder.setVisibleIfTrue(createdLayout, hasEndTime);
            ViewBinder.setResourceText(createdText, endTimeText);
            ViewBinder.setVisibleIfTrue(createdCard, hasCreatedBy);
            ViewBinder.setResourceText(createdValueText, createdBy);
            ViewBinder.setVisibleIfTrue(visitStatusCard, hasVisitCount);
            ViewBinder.setObjectText(visitStatusText, visitCount);
            // Weights come from the neighbour checks above, so each card fills the row when its
            // partner's count is missing.
            ViewBinder.setLinearWeight(startVisitCard, titleCardWeight);
            ViewBinder.setLinearWeight(stopVisitCard, pendingCardWeight);
            ViewBinder.setVisibleIfTrue(stopVisitCard, hasPendingCount);
            ViewBinder.setObjectText(stopVisitText, pendingCount);
            ViewBinder.setVisibleIfTrue(stopVisitSpace, pendingAndCompleted);
            ViewBinder.setVisibleIfTrue(dividerText, codeAndType);
            ViewBinder.setLinearWeight(durationCard, completedCardWeight);
            ViewBinder.setVisibleIfTrue(durationCard, hasCompletedCount);
            ViewBinder.setObjectText(durationText, completedCount);
            ViewBinder.setVisibleIfTrue(remarkCard, hasRemark);
            ViewBinder.setResourceText(remarkText, typeName);
            ViewBinder.setVisibleIfTrue(footerLayout, hasAddress);
            ViewBinder.setVisibleIfTrue(footerDetailLayout, hasName);
            ViewBinder.setResourceText(hoursView, code);
            ViewBinder.setResourceText(timeView, remark);
            ViewBinder.setResourceText(dateView, address);
            ViewBinder.setLinkStyle(dateView, hasAddress);
            ViewBinder.setResourceText(labelView, heading);
        }
        if ((dirtyFlags & 0x64L) != 0L) {
            ViewBinder.setVisibleIfTrue(row5Layout, actionVisible);
        }
        if ((dirtyFlags & 0x61L) != 0L) {
            TextViewBindingAdapter.setText(areaText, areaLabel);
        }
        // Written on title changes too, because countsCardVisible and visitAndTitle both depend on
        // the title text.
        if ((dirtyFlags & 0x72L) != 0L) {
            ViewBinder.setVisibleIfTrue(visitCard, countsCardVisible);
            ViewBinder.setVisibleIfTrue(visitSpace, visitAndTitle);
        }
        // Title-driven writes: visitStatusCard's weight tracks whether startVisitCard is present,
        // which is the title check.
        if ((0x50L & dirtyFlags) != 0L) {
            ViewBinder.setLinearWeight(visitStatusCard, visitCardWeight);
            ViewBinder.setVisibleIfTrue(startVisitCard, titleHasText);
            ViewBinder.setResourceText(startVisitText, title);
        }
        if ((dirtyFlags & 0x60L) != 0L) {
            ViewBinder.setVisibleIfTrue(approvalCard, approvalVisible);
        }
        // Runs on every pass, whatever bits were set, so pending changes in the included bar are
        // applied together with this binding's own.
        executeBindingsOn(buttonBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (buttonBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        buttonBar.invalidateAll();
        requestRebind();
    }
}

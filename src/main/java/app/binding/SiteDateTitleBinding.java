/*
 * Keeps a 64-bit dirty mask for one BrareZaDetailViewModel and three included bindings, and turns
 * that mask into view updates on each rebind pass. Change callbacks and setSalesPerson OR their
 * bits in under the lock. executeBindings snapshots the mask and clears it, reads only the
 * LiveData whose masks match, writes the button and includes, and then runs each include's own
 * pass. LiveData changes reach onFieldChange only while a lifecycle owner is set, and
 * setLifecycleOwner forwards that owner to every include.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.dalveno.robiSfa.R;

import java.util.Calendar;

import app.base.ViewBinder;
import app.selralia.BrareZaDetailViewModel;
import app.model2.Record;

/**
 * Binds a BrareZaDetailViewModel to a submit button and three included layouts:
 * includeFooter (site), includeHeader (date) and includeActions (title list). Each dirty bit is
 * listed in the flag mapping at the end.
 */
public class SiteDateTitleBinding extends SubmitButtonBinding  {

    /**
     * Built once in the static block and shared by every instance. Both tables are read only when
     * mapBindings locates the views.
     */
    private static final ViewDataBinding.IncludedLayouts siteDateTitleIds;
    private static final SparseIntArray siteDateTitleViewIds;
    /**
     * Slots 0 and 1 of the mapped views. They are captured only so their tags can be cleared.
     */
    private final ScrollView scrollView;
    private final LinearLayout contentLayout;
    /**
     * All bits stay set until the constructor's invalidateAll() call narrows the flags to 0x80 alone.
     */
    private long dirtyFlags = -1L;

    static {
        // The size 7 matches the count passed to mapBindings. Slots 3, 4 and 5 are the site, date and
        // title-list includes under slot 1, and slot 6 is ll_image.
        siteDateTitleIds = new ViewDataBinding.IncludedLayouts(7);
        siteDateTitleIds.setIncludes(1, new String[]{"site_layout", "date_layout", "title_list_layout"}, new int[]{3, 4, 5}, new int[]{R.layout.site_layout, R.layout.date_layout, R.layout.title_list_layout});
        siteDateTitleViewIds = new SparseIntArray();
        siteDateTitleViewIds.put(R.id.ll_image, 6);
    }

    /**
     * mapBindings walks root and returns a 7-entry array indexed by the slots declared in the
     * static block. The private constructor unpacks that array.
     */
    public SiteDateTitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, siteDateTitleIds, siteDateTitleViewIds));
    }

    private SiteDateTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The six local fields match ids 0 to 5 that onFieldChange dispatches on. Arguments follow the
        // superclass order, not slot order: Button at slot 2, title list at 5, date at 4, ll_image
        // at 6, site at 3.
        super(bindingComponent, root, 6, (Button) bindings[2]
                , (ExpandableRowBinding) bindings[5]
                , (DateFilterBinding) bindings[4]
                , (LinearLayout) bindings[6]
                , (SiteLayoutBinding) bindings[3]
        );
        // Each captured view's tag is cleared once the view is held in a field.
        this.btnSubmit.setTag(null);
        // Registering the includes as contained bindings routes their rebind requests through this
        // binding.
        this.setContainedBinding(includeActions);
        this.setContainedBinding(includeHeader);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.setContainedBinding(includeFooter);
        this.setRootTag(root);
        // Must run last, because it calls invalidateAll on each include and then requestRebind.
        // That needs the includes assigned and the root tagged first.
        this.invalidateAll();
    }

    /**
     * Short-circuits, checking its own bits first and then footer, header and actions in that
     * order. The lock covers only the read of dirtyFlags, not the include checks.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (includeFooter.hasPendingBindings()) {
            return true;
        }
        if (includeHeader.hasPendingBindings()) {
            return true;
        }
        if (includeActions.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x80 is set. It falls inside every mask in executeBindings(), so the first pass computes
            // every value and writes the resource labels.
            this.dirtyFlags = 128L;
        }
        // Each include is reset before requestRebind, so the single scheduled pass re-executes all
        // three through executeBindingsOn.
        includeFooter.invalidateAll();
        includeHeader.invalidateAll();
        includeActions.invalidateAll();
        this.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includeFooter.setLifecycleOwner(lifecycleOwner);
        this.includeHeader.setLifecycleOwner(lifecycleOwner);
        this.includeActions.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 1 and 4 are the includes. Ids 2, 3 and 5 are the view model's LiveData, matching
        // the ids passed to updateLiveDataRegistration in executeBindings().
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeFooter((SiteLayoutBinding) object, fieldId);
            case 1 :
                return onChangeIncludeActions((ExpandableRowBinding) object, fieldId);
            case 2 :
                return onChangeSalesPersonSubmitEnabled((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeSalesPersonExpectedDate((LiveData<Calendar>) object, fieldId);
            case 4 :
                return onChangeIncludeHeader((DateFilterBinding) object, fieldId);
            case 5 :
                return onChangeSalesPersonSite((LiveData<Record>) object, fieldId);
        }
        return false;
    }

    /**
     * Each change callback reacts only to fieldId 0, a change to the whole observed object. It
     * sets its one bit and returns true to request a rebind. Any other fieldId returns false and
     * leaves the mask unchanged.
     */
    private boolean onChangeIncludeActions(ExpandableRowBinding IncludeActions, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                        this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeHeader(DateFilterBinding IncludeHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                        this.dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeFooter(SiteLayoutBinding IncludeFooter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                        this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x4, which masks 236 and 196 contain. The next pass re-reads submit state and updates
     * the button, actions and header, but not the date or site.
     */
    private boolean onChangeSalesPersonSubmitEnabled(LiveData<Boolean> SalesPersonSubmitEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                        this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x8, which masks 236 and 200 contain, so only the expected date is re-read and pushed
     * to the header.
     */
    private boolean onChangeSalesPersonExpectedDate(LiveData<Calendar> SalesPersonExpectedDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                        this.dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x20, which masks 236 and 224 contain, so only the site is re-read and handed to
     * includeFooter.setModel.
     */
    private boolean onChangeSalesPersonSite(LiveData<Record> SalesPersonSite, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                        this.dirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed in one locked step. A bit set by another thread during
        // this pass stays in the field and triggers the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.util.Calendar salesPersonExpectedDate = null;
        boolean salesPersonSubmitEnabledBoolean = false;
        java.lang.Boolean salesPersonSubmitEnablesalesPersonViewModelKGetValueJava_lang_BooleanGet = null;
        java.lang.Boolean salesPersonSubmitEnableBoolean = null;
        app.model2.Record salesPersonSite = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> salesPersonSubmitEnabledViewModelK = null;
        androidx.lifecycle.LiveData<java.util.Calendar> salesPersonExpectedDateViewModelN = null;
        androidx.lifecycle.LiveData<app.model2.Record> salesPersonSiteViewModelP = null;
        // salesPerson is read once into a local. If it is null, every LiveData below stays null,
        // each registration receives null, and the values fall back to null or false.
        BrareZaDetailViewModel salesPersonViewModel = salesPerson;

        // 236 (0xEC) is the union of the three read masks below: 196 | 200 | 224 covers bits 0x4,
        // 0x8, 0x20, 0x40 and 0x80.
        if ((dirtyFlags & 236L) != 0) {


            // 196 = 0x80 | 0x40 | 0x4. Submit state is re-read after invalidateAll, after a new
            // view model is set, or after a submitEnabled change.
            if ((dirtyFlags & 196L) != 0) {

                    if (salesPersonViewModel != null) {
                        // read salesPersonViewModel.getSaveEnabled()
                        salesPersonSubmitEnabledViewModelK = salesPersonViewModel.getSaveEnabled();
                    }
                    // Re-registering id 2 on each matching pass binds the listener to the current
                    // view model's LiveData, so a swapped view model's LiveData replaces the old
                    // one.
                    this.updateLiveDataRegistration(2, salesPersonSubmitEnabledViewModelK);


                    if (salesPersonSubmitEnabledViewModelK != null) {
                        // read salesPersonViewModel.getSaveEnabled().getValue()
                        salesPersonSubmitEnablesalesPersonViewModelKGetValueJava_lang_BooleanGet = salesPersonSubmitEnabledViewModelK.getValue();
                    }
                salesPersonSubmitEnableBoolean = salesPersonSubmitEnablesalesPersonViewModelKGetValueJava_lang_BooleanGet;

                // safeUnbox turns a null Boolean into false, so a missing view model or unset
                // value collapses actions and disables the header. Only the button receives the
                // boxed value, which may be null.
                salesPersonSubmitEnabledBoolean = ViewDataBinding.safeUnbox(salesPersonSubmitEnableBoolean);
            }
            // 200 = 0x80 | 0x40 | 0x8. Registration id 3 below matches case 3 in onFieldChange.
            if ((dirtyFlags & 200L) != 0) {

                    if (salesPersonViewModel != null) {
                        // read salesPersonViewModel.getExpectedDate()
                        salesPersonExpectedDateViewModelN = salesPersonViewModel.getExpectedDate();
                    }
                    this.updateLiveDataRegistration(3, salesPersonExpectedDateViewModelN);


                    if (salesPersonExpectedDateViewModelN != null) {
                        // read salesPersonViewModel.getExpectedDate().getValue()
                        salesPersonExpectedDate = salesPersonExpectedDateViewModelN.getValue();
                    }
            }
            // 224 = 0x80 | 0x40 | 0x20. Registration id 5 below matches case 5 in onFieldChange.
            if ((dirtyFlags & 224L) != 0) {

                    if (salesPersonViewModel != null) {
                        // read salesPersonViewModel.getSite()
                        salesPersonSiteViewModelP = salesPersonViewModel.getSite();
                    }
                    this.updateLiveDataRegistration(5, salesPersonSiteViewModelP);


                    if (salesPersonSiteViewModelP != null) {
                        // read salesPersonViewModel.getSite().getValue()
                        salesPersonSite = salesPersonSiteViewModelP.getValue();
                    }
            }
        }
        // Uses the same mask as the read block above, so the three writes only use values computed
        // in this pass. Under any other mask the locals would still be null or false.
        if ((dirtyFlags & 196L) != 0) {

            android.widget.Button view = this.btnSubmit;
            ViewBinder.setVisibleIfTrue(view, salesPersonSubmitEnableBoolean);
            this.includeActions.setExpanded(salesPersonSubmitEnabledBoolean);
            includeHeader.setEnabled(salesPersonSubmitEnabledBoolean);
        }
        // The strings are looked up from the root's Resources. No change callback sets 0x80, so
        // the labels are rewritten only after another invalidateAll.
        if ((dirtyFlags & 128L) != 0) {

            this.includeActions.setTitle(getRoot().getResources().getString(R.string.demand));
            includeHeader.setLabel(getRoot().getResources().getString(R.string.expected_date));
        }
        // Example: a new expected date sets 0x8, and 0x8 & 200 is nonzero while 0x8 & 196 and 0x8
        // & 224 are zero, so this is the only write in that pass. The date may be null.
        if ((dirtyFlags & 200L) != 0) {

            includeHeader.setSelectedDate(salesPersonExpectedDate);
        }
        if ((dirtyFlags & 224L) != 0) {

            this.includeFooter.setModel(salesPersonSite);
        }
        // These calls run on every pass, whatever bits are set. The include bits 0x1, 0x2 and 0x10
        // match no mask above; they only make hasPendingBindings() report pending work.
        ViewDataBinding.executeBindingsOn(this.includeFooter);
        ViewDataBinding.executeBindingsOn(this.includeHeader);
        ViewDataBinding.executeBindingsOn(this.includeActions);
    }

    /**
     * Bit 0x40 falls inside masks 196, 200 and 224 but not 128. A new view model therefore reloads
     * all three LiveData values without rewriting the labels.
     */
    @Override
    public void setSalesPerson(BrareZaDetailViewModel SalesPerson) {
        this.salesPerson = SalesPerson;
        synchronized (this) {
            this.dirtyFlags |= 64L;
        }
        // Observers of this binding's property are notified before the rebind is scheduled.
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): includeFooter
        flag 1 (0x2L): includeActions
        flag 2 (0x4L): salesPerson.submitEnabled
        flag 3 (0x8L): salesPerson.expectedDate
        flag 4 (0x10L): includeHeader
        flag 5 (0x20L): salesPerson.site
        flag 6 (0x40L): salesPerson
        flag 7 (0x80L): null
    flag mapping end*/
}

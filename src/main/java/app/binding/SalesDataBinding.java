/*
 * Binds a sales summary sheet: a date line, a title, a check box with progress views, misc and
 * product-wise rows, a message view and an included no-data layout, fed from a
 * TargetFilterViewModel (detailItem), a SalesTargetViewModel (mainItem) and a loading flag.
 * Setters and LiveData or observable callbacks each OR a bit into mDirtyFlags under
 * synchronized(this) and request a rebind. executeBindings takes and clears the bits, re-reads and
 * re-registers only the sources whose mask is hit, writes only the matching views, and flushes the
 * included binding last. User toggles of the check box flow back into mainItem.progress.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.base.ViewBinder;
import app.dashboard.filter.SolnoToFilter;
import app.sales.target.SalesTargetViewModel;
import app.sales.target.TargetFilterViewModel;

import com.dalveno.robiSfa.R;

import java.util.Calendar;

public class SalesDataBinding extends FilterSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    static {
        // Fourteen slots match the count given to mapBindings; the include placed in slot 2
        // (contentLayout) becomes the FlagBinding in slot 12.
        INCLUDES = new ViewDataBinding.IncludedLayouts(14);
        INCLUDES.setIncludes(2, new String[]{"no_data_layout"}, new int[]{12}, new int[]{R.layout.no_data_layout});
    }

    @Nullable
    private static final SparseIntArray SPARSE_VIEW_IDS;

    static {
        SPARSE_VIEW_IDS = new SparseIntArray();
        // Slot 13, passed to the superclass as the LinearLayout, is found by this id.
        SPARSE_VIEW_IDS.put(R.id.ll_sales_data, 13);
    }

    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final TextView dateText;
    @NonNull
    private final TextView miscText;
    @NonNull
    private final View miscDivider;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final FlagBinding noDataLayout;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final CheckBox checkBox;
    @NonNull
    private final TextView progressText;
    @NonNull
    private final View progressView;
    @NonNull
    private final TextView productWiseText;
    @NonNull
    private final View productWiseView;
    // two-way binding: writes the check box state back into mainItem.progress
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        // Runs when the user toggles checkBox; with no mainItem or no progress LiveData the change
        // is dropped.
        @Override
        public void onChange() {
            boolean chekedValue = checkBox.isChecked();
            // Read into a local so the null check and the write below use the same model.
            SalesTargetViewModel mainItem = SalesDataBinding.this.mainItem;
            if (mainItem != null) {
                androidx.lifecycle.MutableLiveData<Boolean> mainItemChecked = mainItem.progress;
                if (mainItemChecked != null) {
                    // Setting progress fires onChangeUnselectable (local id 4, bit 0x10), so the
                    // next pass writes the same state back;
                    // CompoundButtonBindingAdapter.setChecked skips an equal value, which stops a
                    // loop.
                    mainItemChecked.setValue(chekedValue);
                }
            }
        }
    };

    public SalesDataBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, INCLUDES, SPARSE_VIEW_IDS));
    }

    private SalesDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight local fields, ids 0 to 7, matching the cases in onFieldChange and the
        // registrations in executeBindings.
        super(bindingComponent, root, 8
                , (LinearLayout) bindings[13]
                , (TextView) bindings[5]
        );
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.dateText = (TextView) bindings[1];
        this.dateText.setTag(null);
        this.miscText = (TextView) bindings[10];
        this.miscText.setTag(null);
        this.miscDivider = (View) bindings[11];
        this.miscDivider.setTag(null);
        this.contentLayout = (LinearLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.noDataLayout = (FlagBinding) bindings[12];
        // Linking the include as a contained binding ties it to this binding.
        setContainedBinding(this.noDataLayout);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.checkBox = (CheckBox) bindings[4];
        this.checkBox.setTag(null);
        this.progressText = (TextView) bindings[6];
        this.progressText.setTag(null);
        this.progressView = (View) bindings[7];
        this.progressView.setTag(null);
        this.productWiseText = (TextView) bindings[8];
        this.productWiseText.setTag(null);
        this.productWiseView = (View) bindings[9];
        this.productWiseView.setTag(null);
        // messageView comes from the superclass; its tag is cleared like the views above.
        this.messageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1000 is the full-refresh bit: every mask tested in executeBindings includes it, so
            // the first pass writes every view and installs the check box listener.
            mDirtyFlags = 0x1000L;
        }
        // The include is invalidated too, since the flush at the end of executeBindings only runs
        // its own pending bits.
        noDataLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here.
        if (noDataLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        noDataLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Stores the value in the loading field and sets bit 0x200, which with 0x1000 forms the 0x1200
     * mask that pushes it into noDataLayout.setFlag.
     */
    @Override
    public void setExpanded(boolean Expanded) {
        this.loading = Expanded;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    /**
     * Bit 0x100 is in mask 0x1924, so a new detailItem re-reads its selected date and re-registers
     * local ids 5 and 2.
     */
    @Override
    public void setDetailItem(@Nullable TargetFilterViewModel DetailItem) {
        this.detailItem = DetailItem;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }

    /**
     * Bit 0x400 is in every mainItem mask (0x1401, 0x1402, 0x1408, 0x1450, 0x1480), so a new
     * mainItem re-reads and re-registers all its LiveData.
     */
    @Override
    public void setMainItem(@Nullable SalesTargetViewModel MainItem) {
        this.mainItem = MainItem;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local id maps to one source registered in executeBindings: 0
        // showMiscAndProductGroups, 1 showSalesGroup, 2 the selected SolnoToFilter, 3 title, 4
        // progress, 5 selectedDate, 6 enabledFlag, 7 showProductWise.
        switch (localFieldId) {
            case 0:
                return onChangeChecked((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeLoading((LiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeInvoice((SolnoToFilter) object, fieldId);
            case 3:
                return onChangeTitle((LiveData<String>) object, fieldId);
            case 4:
                return onChangeUnselectable((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 5:
                return onChangeInvoiceData((LiveData<SolnoToFilter>) object, fieldId);
            case 6:
                return onChangeEnabled((LiveData<Boolean>) object, fieldId);
            case 7:
                return onChangeVisible((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 means the whole value changed; this handler and the ones below set their own bit
     * and return true to request a rebind.
     */
    private boolean onChangeChecked(LiveData<Boolean> ViewModelChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoading(LiveData<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 0 sets 0x4 and field 11 sets 0x800; both bits sit in the date mask 0x1924, so either
     * one re-reads the date, while other field ids are ignored.
     */
    private boolean onChangeInvoice(SolnoToFilter FilterViewModelInvoice, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 11) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(LiveData<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Despite the name, this handler watches mainItem.progress, the LiveData the check box writes
     * to.
     */
    private boolean onChangeUnselectable(androidx.lifecycle.MutableLiveData<Boolean> ViewModelUnselectable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeInvoiceData(LiveData<SolnoToFilter> ViewModelInvoiceData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEnabled(LiveData<Boolean> ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisible(LiveData<Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are copied and cleared under the lock, so changes arriving during the pass set
        // fresh bits and cause another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals so every branch of this pass sees the same models.
        TargetFilterViewModel detailItem = this.detailItem;
        boolean loading = this.loading;
        SalesTargetViewModel mainItem = this.mainItem;
        Calendar viewModelInvoiceGetValueGetDate;

        // Example: after setDetailItem only 0x100 is set; 0x100 & 0x1924 is non-zero, so the date
        // is recomputed.
        if ((dirtyFlags & 0x1924L) != 0) {
            LiveData<SolnoToFilter> detailItemInvoice;
            if (detailItem != null) {
                detailItemInvoice = detailItem.getSelectedDate();
            } else {
                detailItemInvoice = null;
            }
            // Registering id 5 on the selectedDate LiveData, or null to drop an old one, makes
            // later value changes call onChangeInvoiceData.
            updateLiveDataRegistration(5, detailItemInvoice);

            SolnoToFilter viewModelInvoiceGetValue;
            if (detailItemInvoice != null) {
                viewModelInvoiceGetValue = detailItemInvoice.getValue();
            } else {
                viewModelInvoiceGetValue = null;
            }
            // The current SolnoToFilter is also observed as id 2, so a change of its field 0 or 11
            // re-reads the date.
            updateRegistration(2, viewModelInvoiceGetValue);

            if (viewModelInvoiceGetValue != null) {
                viewModelInvoiceGetValueGetDate = viewModelInvoiceGetValue.getDate();
            } else {
                viewModelInvoiceGetValueGetDate = null;
            }
        } else {
            viewModelInvoiceGetValueGetDate = null;
        }

        Boolean viewModelCheckedGetValue;
        Boolean viewModelLoadingGetValue;
        String viewModelTitleGetValue;
        Boolean viewModelProgressGetValue;
        boolean safeUnboxViewModelProgressGetValue;
        Boolean viewModelVisibleGetValue;
        // 0x14db is the union of all mainItem masks, so one test skips the whole block when only
        // detail, date or loading bits are set.
        if ((dirtyFlags & 0x14dbL) != 0) {
            if ((dirtyFlags & 0x1401L) != 0) {
                LiveData<Boolean> viewModelChecked;
                if (mainItem != null) {
                    viewModelChecked = mainItem.getShowMiscAndProductGroups();
                } else {
                    viewModelChecked = null;
                }
                updateLiveDataRegistration(0, viewModelChecked);
                if (viewModelChecked != null) {
                    viewModelCheckedGetValue = viewModelChecked.getValue();
                } else {
                    viewModelCheckedGetValue = null;
                }
            } else {
                viewModelCheckedGetValue = null;
            }
            if ((dirtyFlags & 0x1402L) != 0) {
                LiveData<Boolean> viewModelLoading;
                if (mainItem != null) {
                    viewModelLoading = mainItem.getShowSalesGroup();
                } else {
                    viewModelLoading = null;
                }
                updateLiveDataRegistration(1, viewModelLoading);
                if (viewModelLoading != null) {
                    viewModelLoadingGetValue = viewModelLoading.getValue();
                } else {
                    viewModelLoadingGetValue = null;
                }
            } else {
                viewModelLoadingGetValue = null;
            }
            if ((dirtyFlags & 0x1408L) != 0) {
                LiveData<String> viewModelTitle;
                if (mainItem != null) {
                    viewModelTitle = mainItem.getTitle();
                } else {
                    viewModelTitle = null;
                }
                updateLiveDataRegistration(3, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGetValue = viewModelTitle.getValue();
                } else {
                    viewModelTitleGetValue = null;
                }
            } else {
                viewModelTitleGetValue = null;
            }
            // Progress is read when mainItem, progress (0x10) or enabledFlag (0x40) changed, since
            // the message view depends on both.
            long progressFlags = dirtyFlags & 0x1450L;
            if (progressFlags != 0) {
                LiveData<Boolean> viewModelProgress;
                if (mainItem != null) {
                    viewModelProgress = mainItem.progress;
                } else {
                    viewModelProgress = null;
                }
                updateLiveDataRegistration(4, viewModelProgress);
                if (viewModelProgress != null) {
                    viewModelProgressGetValue = viewModelProgress.getValue();
                } else {
                    viewModelProgressGetValue = null;
                }
                // safeUnbox turns a null value into false.
                safeUnboxViewModelProgressGetValue = ViewDataBinding.safeUnbox(viewModelProgressGetValue);
                if (progressFlags != 0) {
                    // The result is kept as a local bit: 0x4000 when progress is true, 0x2000 when
                    // false; only 0x4000 gates the enabled read below.
                    if (safeUnboxViewModelProgressGetValue) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            } else {
                viewModelProgressGetValue = null;
                safeUnboxViewModelProgressGetValue = false;
            }
            if ((dirtyFlags & 0x1480L) != 0) {
                LiveData<Boolean> viewModelVisible;
                if (mainItem != null) {
                    viewModelVisible = mainItem.getShowProductWise();
                } else {
                    viewModelVisible = null;
                }
                updateLiveDataRegistration(7, viewModelVisible);
                if (viewModelVisible != null) {
                    viewModelVisibleGetValue = viewModelVisible.getValue();
                } else {
                    viewModelVisibleGetValue = null;
                }
            } else {
                viewModelVisibleGetValue = null;
            }
        } else {
            viewModelLoadingGetValue = null;
            viewModelTitleGetValue = null;
            viewModelCheckedGetValue = null;
            viewModelVisibleGetValue = null;
            viewModelProgressGetValue = null;
            safeUnboxViewModelProgressGetValue = false;
        }

        // the enabled flag is only read while progress is checked
        boolean safeUnboxViewModelEnabledGetValue;
        // Example: progress true gives 0x4000, so enabledFlag is registered as id 6 and read;
        // progress false skips both.
        if ((dirtyFlags & 0x4000L) != 0) {
            LiveData<Boolean> viewModelEnabled;
            if (mainItem != null) {
                viewModelEnabled = mainItem.getEnabledFlag();
            } else {
                viewModelEnabled = null;
            }
            updateLiveDataRegistration(6, viewModelEnabled);
            safeUnboxViewModelEnabledGetValue = ViewDataBinding.safeUnbox(viewModelEnabled != null ? viewModelEnabled.getValue() : null);
        } else {
            safeUnboxViewModelEnabledGetValue = false;
        }
        // enabledFlags excludes the 0x2000 and 0x4000 bits, so it is non-zero only when a
        // progress-related source changed in this pass.
        long enabledFlags = dirtyFlags & 0x1450L;
        // The message view shows only when both progress and enabledFlag are true; with progress
        // false the enabled value stays false.
        if (enabledFlags == 0 || !safeUnboxViewModelProgressGetValue) {
            safeUnboxViewModelEnabledGetValue = false;
        }

        // Views below are written only for bits that hit their mask, and each mask includes 0x1000
        // for the full refresh.
        if ((dirtyFlags & 0x1924L) != 0) {
            ViewBinder.setFullDateText(this.dateText, viewModelInvoiceGetValueGetDate);
        }
        if ((dirtyFlags & 0x1402L) != 0) {
            ViewBinder.setVisibleIfTrue(this.miscText, viewModelLoadingGetValue);
            ViewBinder.setVisibleIfTrue(this.miscDivider, viewModelLoadingGetValue);
        }
        // The loading field was stored by setExpanded.
        if ((dirtyFlags & 0x1200L) != 0) {
            this.noDataLayout.setFlag(loading);
        }
        if ((dirtyFlags & 0x1408L) != 0) {
            ViewBinder.setResourceText(this.titleText, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0x1401L) != 0) {
            ViewBinder.setVisibleIfTrue(this.checkBox, viewModelCheckedGetValue);
        }
        // Mask 0x1410 covers progress changes but not enabledFlag, so toggling enabledFlag alone
        // leaves the check box and progress views untouched.
        if ((dirtyFlags & 0x1410L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, safeUnboxViewModelProgressGetValue);
            ViewBinder.setVisibleIfTrue(this.progressText, viewModelProgressGetValue);
            ViewBinder.setVisibleIfTrue(this.progressView, viewModelProgressGetValue);
        }
        // The inverse listener is attached only on a full refresh; later passes leave it in place.
        if ((dirtyFlags & 0x1000L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkedListener);
        }
        if ((dirtyFlags & 0x1480L) != 0) {
            ViewBinder.setVisibleIfTrue(this.productWiseText, viewModelVisibleGetValue);
            ViewBinder.setVisibleIfTrue(this.productWiseView, viewModelVisibleGetValue);
        }
        // Uses enabledFlags, so the message view refreshes whenever mainItem, progress or
        // enabledFlag changed.
        if (enabledFlags != 0) {
            ViewBinder.setVisibleIfTrue(this.messageView, safeUnboxViewModelEnabledGetValue);
        }
        // Flushing the include last lets the setFlag value written above take effect in the same
        // pass.
        ViewDataBinding.executeBindingsOn(this.noDataLayout);
    }

    /**
     * All bits start set, but the constructor's invalidateAll replaces them with 0x1000 before the
     * first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}

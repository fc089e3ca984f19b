package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.base.ViewBinder;
import app.movement.DateFilterViewModel;
import app.util2.DateUtils;

import com.dalveno.robiSfa.R;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Calendar;

/**
 * Binds a date filter form. Two editable fields stay in two-way sync with DateFilterViewModel's
 * from/to text, and three labels show formatted dates. Dirty bits are 0x1 toText, 0x2 fromText,
 * 0x4 fromDate, 0x8 pickedDate, 0x10 toDate, 0x20 view model and 0x40 full rebind.
 */
public class MovementAddFragmentBindingImpl extends MovementAddFragmentBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final ScrollView mboundView0;
    private final TextInputEditText mboundView4;
    private final TextInputEditText mboundView5;

    // Writes the text typed into mboundView4 back into viewModel.fromText
    private InverseBindingListener mFirstTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String firstTextGet = TextViewBindingAdapter.getTextString(mboundView4);
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelFirstTextJavaLangObjectNull = false;
            DateFilterViewModel viewModel = mViewModel;
            ObservableField<String> viewModelFirstText = null;

            // If there is no view model, or its fromText field is null, the typed text is dropped
            // instead of stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelFirstText = viewModel.getFromText();

                viewModelFirstTextJavaLangObjectNull = (viewModelFirstText) != (null);
                if (viewModelFirstTextJavaLangObjectNull) {
                    viewModelFirstText.set(firstTextGet);
                }
            }
        }
    };
    // Writes the text typed into mboundView5 back into viewModel.toText
    private InverseBindingListener mSecondTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String secondTextGet = TextViewBindingAdapter.getTextString(mboundView5);
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelSecondTextJavaLangObjectNull = false;
            DateFilterViewModel viewModel = mViewModel;
            ObservableField<String> viewModelSecondText = null;

            // If there is no view model, or its toText field is null, the typed text is dropped
            // instead of stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelSecondText = viewModel.getToText();

                viewModelSecondTextJavaLangObjectNull = (viewModelSecondText) != (null);
                if (viewModelSecondTextJavaLangObjectNull) {
                    viewModelSecondText.set(secondTextGet);
                }
            }
        }
    };

    static {
        // btnSubmit has no binding expression. It only needs index 6 in the bindings array that is
        // handed to the base class.
        sViewsWithIds.put(R.id.btnSubmit, 6);
    }

    private long mDirtyFlags = -1L;

    public MovementAddFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 is the size of the bindings array, covering view indices 0 to 6, which the private
        // constructor casts from.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MovementAddFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 local fields, matching the registration ids 0 to 4 used in executeBindings and in
        // onFieldChange.
        super(bindingComponent, root, 5
                , (Button) bindings[6]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (TextInputEditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextInputEditText) bindings[5];
        this.mboundView5.setTag(null);
        this.nameText.setTag(null);
        this.codeText.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
        // Schedules the first bind, which fills every view and attaches both watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This replaces the flags rather than OR-ing into them. 0x40 is part of every mask in
            // executeBindings, so this one bit refreshes every view.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers must match the ids passed to the registration calls in executeBindings: 0
        // toText, 1 fromText, 2 fromDate, 3 pickedDate, 4 toDate.
        switch (localFieldId) {
            case 0 :
                return onChangeToText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeFromText((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeFromDate((LiveData<Calendar>) object, fieldId);
            case 3 :
                return onChangePickedDate((LiveData<Calendar>) object, fieldId);
            case 4 :
                return onChangeToDate((LiveData<Calendar>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToText(ObservableField<String> ToText, int fieldId) {
        // Only fieldId 0, a change to the whole observable, marks the field dirty. Any other
        // property id is ignored and reported as unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFromText(ObservableField<String> FromText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFromDate(LiveData<Calendar> FromDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePickedDate(LiveData<Calendar> PickedDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToDate(LiveData<Calendar> ToDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(DateFilterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in all five field masks (0x61, 0x62, 0x64, 0x68, 0x70). A new view model
            // therefore has every value re-read and re-registered against it.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A change that arrives while views are
            // being updated sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DateFilterViewModel viewModel = mViewModel;
        String viewModelSecondTextGet = null;
        String viewModelFirstTextGet = null;
        String fromDateText = null;
        String pickedDateText = null;
        String toDateText = null;

        // 0x7f is the union of all seven bits. When none is set, no view model value is read at
        // all.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableField<String> viewModelSecondText = null;
                if (viewModel != null) {
                    // read viewModel.toText
                    viewModelSecondText = viewModel.getToText();
                }
                // Re-registering on every read moves the id 0 listener to whatever toText field
                // the current view model returns.
                updateRegistration(0, viewModelSecondText);

                if (viewModelSecondText != null) {
                    viewModelSecondTextGet = viewModelSecondText.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                ObservableField<String> FirstText = null;
                if (viewModel != null) {
                    // read viewModel.fromText
                    FirstText = viewModel.getFromText();
                }
                updateRegistration(1, FirstText);

                if (FirstText != null) {
                    viewModelFirstTextGet = FirstText.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                LiveData<Calendar> viewModelFromDate = null;
                if (viewModel != null) {
                    viewModelFromDate = viewModel.getFromDate();
                }
                updateLiveDataRegistration(2, viewModelFromDate);
                // A missing LiveData passes null to the formatter. pickedDate uses the long date
                // format, while fromDate and toDate (start and end) are shown as 12-hour times.
                fromDateText = DateUtils.formatTime12hNullSafe(viewModelFromDate != null ? viewModelFromDate.getValue() : null);
            }
            if ((dirtyFlags & 0x68L) != 0) {
                LiveData<Calendar> viewModelPickedDate = null;
                if (viewModel != null) {
                    viewModelPickedDate = viewModel.getPickedDate();
                }
                updateLiveDataRegistration(3, viewModelPickedDate);
                pickedDateText = DateUtils.formatLongDateFull(viewModelPickedDate != null ? viewModelPickedDate.getValue() : null);
            }
            if ((dirtyFlags & 0x70L) != 0) {
                LiveData<Calendar> viewModelToDate = null;
                if (viewModel != null) {
                    viewModelToDate = viewModel.getToDate();
                }
                updateLiveDataRegistration(4, viewModelToDate);
                toDateText = DateUtils.formatTime12hNullSafe(viewModelToDate != null ? viewModelToDate.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, viewModelFirstTextGet);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // the text watchers are attached once, on the initial full rebind
            TextViewBindingAdapter.setTextWatcher(this.mboundView4, null, null, null, mFirstTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.mboundView5, null, null, null, mSecondTextWatcher);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, viewModelSecondTextGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            ViewBinder.setResourceText(this.nameText, fromDateText);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            ViewBinder.setResourceText(this.codeText, pickedDateText);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            ViewBinder.setResourceText(this.dateText, toDateText);
        }
    }
}

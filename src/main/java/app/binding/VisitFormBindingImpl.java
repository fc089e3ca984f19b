package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.base.ViewBinder;
import pjp.PjpZaltaRoViewModel;

import com.dalveno.robiSfa.R;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Calendar;

/**
 * Binds the tour plan form. The comment field is bound both ways to the employee's messages field,
 * with a date label and a label whose visibility follows editing. Dirty bits: 1 is the messages
 * value, 2 setSelectedDate, 4 setEmployee and 8 a full rebind.
 */
public class VisitFormBindingImpl extends VisitFormBinding {
    /**
     * The layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS;
    private final ScrollView scrollRoot;
    private InverseBindingListener textWatcher;
    private long dirtyFlags;

    public VisitFormBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 15, INCLUDES, VIEWS_WITH_IDS));
    }

    private VisitFormBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 covers the one observed object, the messages field, as field 0.
        super(dataBindingComponent, root, 1, (Button)bindings[14], (ConstraintLayout)bindings[13], (TextInputEditText)bindings[3], (ImageView)bindings[8], (ImageView)bindings[11], (LinearLayout)bindings[9], (LinearLayout)bindings[12], (FragmentContainerView)bindings[4], (Spinner)bindings[6], (TextView)bindings[5], (TextView)bindings[2], (TextView)bindings[7], (TextView)bindings[1], (TextView)bindings[10]);
        // Writes the edited text back into the view model
        this.textWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                // The edit is written back only when there is an employee and it has a messages
                // field. Otherwise the text stays in the view alone.
                String code = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(VisitFormBindingImpl.this.dateInput);
                PjpZaltaRoViewModel employeeValue = VisitFormBindingImpl.this.employee;
                boolean hasEmployee = employeeValue != null;
                if (hasEmployee) {
                    ObservableField<String> comments = employeeValue.getMessages();
                    boolean hasComments = comments != null;
                    if (hasComments) {
                        comments.set(code);
                    }
                }

            }
        };
        this.dirtyFlags = -1L;
        this.dateInput.setTag((Object)null);
        this.scrollRoot = (ScrollView)bindings[0];
        this.scrollRoot.setTag((Object)null);
        this.labelTwo.setTag((Object)null);
        this.labelFour.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 8 is in every mask below, so it forces every step.
            this.dirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeComment((ObservableField)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeComment(ObservableField<String> employeeMessages, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
    }

    @Override
    public void setFragment(androidx.fragment.app.Fragment fragment) {
        this.mFragment = fragment;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        String comments;
        ObservableField<String> commentsField;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        Calendar selectedDate = this.selectedDate;
        PjpZaltaRoViewModel employee = this.employee;
        // 10 = 2 (date) | 8. 13 = 1 (messages value) | 4 (employee) | 8.
        boolean hasData = (dirtyFlags & 10L) != 0L;
        boolean isBound = (dirtyFlags & 13L) != 0L;
        boolean hasEmployee = false;
        if (isBound) {
            commentsField = employee != null ? employee.getMessages() : null;
            // Re-registering slot 0 moves the observer to the current employee's field. A null
            // employee or field leaves nothing observed.
            this.updateRegistration(0, commentsField);

            comments = commentsField != null ? commentsField.get() : null;
            // 12 = 4 | 8. isEditing is read only when the employee or everything changed, not when
            // only the messages changed. With no employee, hasEmployee stays false and the label
            // is hidden.
            if ((dirtyFlags & 12L) != 0L && employee != null) {
                hasEmployee = employee.isEditing();
            }
        } else {
            comments = null;
        }

        if (isBound) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateInput, comments);
        }

        if ((dirtyFlags & 8L) != 0L) {
            // The text-change listener is attached only on a full rebind, and later passes reuse
            // it.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.dateInput, null, null, null, this.textWatcher);
        }

        if (hasData) {
            ViewBinder.setDateText(this.labelTwo, selectedDate);
        }

        if ((dirtyFlags & 12L) != 0L) {
            ViewBinder.setVisibleIfTrue(this.labelFour, hasEmployee);
        }

    }

    @Override
    public void setSelectedDate(Calendar selectedDate) {
        this.selectedDate = selectedDate;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        // 24 and 216 are the property ids announced for these setters.
        this.notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setEmployee(PjpZaltaRoViewModel employee) {
        this.employee = employee;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(216);
        super.requestRebind();
    }

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.market_fragment_container, 4);
        VIEWS_WITH_IDS.put(R.id.tourTypeTitle, 5);
        VIEWS_WITH_IDS.put(R.id.spinner_tour_plan_type, 6);
        VIEWS_WITH_IDS.put(R.id.tvDistributorTitle, 7);
        VIEWS_WITH_IDS.put(R.id.ivDistributorAdd, 8);
        VIEWS_WITH_IDS.put(R.id.llDistributorData, 9);
        VIEWS_WITH_IDS.put(R.id.tvUserTitle, 10);
        VIEWS_WITH_IDS.put(R.id.ivUseradd, 11);
        VIEWS_WITH_IDS.put(R.id.llUserData, 12);
        VIEWS_WITH_IDS.put(R.id.cvComment, 13);
        VIEWS_WITH_IDS.put(R.id.btnSubmit, 14);
    }
}

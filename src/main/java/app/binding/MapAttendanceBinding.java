/*
 * Binds a remarks field and a container to a FormViewModel and a showFooter flag, and writes edits
 * in the field back to the model's message. Dirty bits track the inputs: 0x1 for changes inside
 * the message field, 0x2 for showFooter, 0x8 for the model and 0x10 for a full invalidation.
 * Setters and the observed ObservableField set bits and request a rebind. executeBindings clears
 * the bits under the lock and updates only the affected views. The text watcher installed on a
 * full pass feeds typing back through inputChangedCallback; the resulting message change marks
 * 0x1, so the text is pushed back into etRemarks on the next pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.base.ViewBinder;
import app.viewmodel.FormViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveno.robiSfa.R;
import com.google.android.material.textfield.TextInputEditText;

public class MapAttendanceBinding extends UpdateAttendanceLocationFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 5 are found by view id; slots 0 to 2 have no entry and are located by their
        // layout tags.
        sViewsWithIds.put(R.id.map_attendance, 3);
        sViewsWithIds.put(R.id.ll_attendance, 4);
        sViewsWithIds.put(R.id.btn_submit, 5);
    }

    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final LinearLayout llContainer;
    @NonNull
    private final TextInputEditText etRemarks;
    /**
     * Inverse half of the two-way binding on etRemarks, called by the text watcher after each
     * edit.
     */
    private InverseBindingListener inputChangedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into footerModel.message
            String inputText = TextViewBindingAdapter.getTextString(etRemarks);
            FormViewModel footerModel = MapAttendanceBinding.this.footerModel;
            boolean footerModelboolean0 = false;
            ObservableField<String> footerModelMessage = null;
            // With no model, or a model whose message field is null, the typed text is dropped and
            // nothing is written.
            footerModelboolean0 = (footerModel) != (null);
            if (footerModelboolean0) {

                footerModelMessage = footerModel.getMessage();
                boolean footerModelMessageMessagefooterModelnull = false;
                footerModelMessageMessagefooterModelnull = (footerModelMessage) == (null);
                if (footerModelMessageMessagefooterModelnull) {
                    return;
                }
                // Setting the field notifies slot 0, which marks 0x1 and schedules a pass that
                // writes the same text back into etRemarks.
                footerModelMessage.set(inputText);
            }
        }
    };
    /**
     * -1 keeps a pass pending until the constructor's invalidateAll narrows the flags to 0x10.
     */
    private long dirtyFlags = -1;

    public MapAttendanceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private MapAttendanceBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull Object[] bindings
    ) {
        // The 1 is the number of observable slots, matching the single case in onFieldChange.
        super(
                bindingComponent,
                root,
                1,
                (Button) bindings[5],
                (CardView) bindings[4],
                (FragmentContainerView) bindings[3]
        );
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.llContainer = (LinearLayout) bindings[1];
        this.llContainer.setTag(null);
        this.etRemarks = (TextInputEditText) bindings[2];
        this.etRemarks.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in every mask used by executeBindings and is the only bit that installs the
            // text watcher.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 holds the model's message ObservableField as registered in
                // executeBindings.
                return onChangeRemarks((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeRemarks(ObservableField<String> Remarks, int fieldId) {
        // Only fieldId 0, a whole-value change, marks 0x1 and asks for a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes made during the pass set fresh bits for
        // another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean showFooter = this.showFooter;
        FormViewModel footerModel = this.footerModel;
        boolean showFootershowFooter1 = false;
        if ((dirtyFlags & 0x12L) != 0) {
            // The container is shown only when showFooter is false: showFooter true hides it,
            // false shows it.
            showFootershowFooter1 = !showFooter;
        }
        java.lang.String footerModelRemarks = null;
        // 0x19 re-reads the message on a full pass, on a new model, or on a change inside the
        // field.
        if ((dirtyFlags & 0x19L) != 0) {
            boolean footerModelboolean0 = false;
            ObservableField<String> footerModelMessage = null;
            footerModelboolean0 = (footerModel) != (null);
            if (footerModelboolean0) {

                footerModelMessage = footerModel.getMessage();
            }
            // Moves slot 0 to the current model's field, or to null when there is no model, so
            // only the current model's field is observed.
            updateRegistration(0, footerModelMessage);

            if (footerModelMessage != null) {
                footerModelRemarks = footerModelMessage.get();
            }
        }

        if ((dirtyFlags & 0x12L) != 0) {
            ViewBinder.setVisibleIfTrue(this.llContainer, showFootershowFooter1);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // A null model or field leaves footerModelRemarks null, which clears the field.
            TextViewBindingAdapter.setText(this.etRemarks, footerModelRemarks);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The three null arguments set no before, on or after text callbacks, only the inverse
            // listener; it is installed only when 0x10 is set.
            TextViewBindingAdapter.setTextWatcher(this.etRemarks, null, null, null, inputChangedCallback);
        }
    }

    @Override
    public void setShowFooter(boolean showFooter) {
        // showFooter affects only llContainer, through mask 0x12.
        this.showFooter = showFooter;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    @Override
    public void setFooterModel(@Nullable FormViewModel footerModel) {
        // Bit 0x8 re-reads and re-registers the message field for the new model.
        this.footerModel = footerModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }
}

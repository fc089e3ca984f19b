/*
 * Binds a selected-value string to a text view inside a card that also holds a radio group with a
 * true and a false button. setSelectedValue stores the string, sets bit 0x1 and requests a rebind.
 * executeBindings then passes the string to ViewBinder.setResourceText on the visit text. The
 * radio group and its buttons are only located and handed to the superclass; this class neither
 * reads nor sets their checked state.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;

import com.dalveno.robiSfa.R;

public class RadioVisitBinding extends RadioGroupBinding {

    private static final IncludedLayouts INCLUDES = null;

    /**
     * The radio group and its buttons have no binding tags, so they are looked up by id into slots
     * 2 to 4. The card (slot 0) and the text view (slot 1) come from tags.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.radio_boolean_field, 2);
        VIEW_IDS.put(R.id.radio_visit_true, 3);
        VIEW_IDS.put(R.id.radio_visit_false, 4);
    }
    private final CardView rootCard;
    private final TextView visitText;

    /**
     * 0x1 marks a new selected value and 0x4 comes from invalidateAll; executeBindings tests both
     * through mask 0x5.
     */
    private long mDirtyFlags = -1L;
    public RadioVisitBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }
    private RadioVisitBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The true button (slot 3) is passed before the false button (slot 4), following the
        // superclass parameter order.
        super(bindingComponent, root, 0
            , (RadioGroup) bindings[2]
            , (RadioButton) bindings[3]
            , (RadioButton) bindings[4]
            );
        // The root card and the bound text view are kept privately, and their tags are cleared
        // once mapping is done.
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
        this.visitText = (TextView) bindings[1];
        this.visitText.setTag(null);
        setRootTag(root);
        invalidateAll();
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

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setSelectedValue(String SelectedValue) {
        this.selectedValue = SelectedValue;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(183);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String selectedValue = this.selectedValue;
        // Only the text view is updated. The radio buttons are not touched, so the selected value
        // checks neither button through this binding.
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBinder.setResourceText(this.visitText, selectedValue);
        }
    }
}

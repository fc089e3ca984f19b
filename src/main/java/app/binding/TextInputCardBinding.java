/*
 * Binds a card with an icon, two labels and an included text-input binding. Each setter stores its
 * value, sets its own dirty bit and requests a rebind: setSubtitle 0x1, setBadgeText 0x2 into
 * titleText, setEnabled 0x4, setTitleText 0x8 into badgeText, setChecked 0x10. invalidateAll sets
 * 0x20 to mean everything. executeBindings takes the flags, updates only the views whose bit or
 * the full bit is set, then runs the included binding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.R;

import app.base.ViewBinder;

public class TextInputCardBinding extends ImageTextRowBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewIdMap = null;
    static {
        // Declares six binding slots; slot 1, the LinearLayout, includes text_input_layout, whose
        // binding lands in slot 5.
        includes = new ViewDataBinding.IncludedLayouts(6);
        includes.setIncludes(1
            , new String[] {"text_input_layout"}
            , new int[] {5}
            , new int[] {R.layout.text_input_layout});
    }
    private final androidx.cardview.widget.CardView cardRoot;
    private final android.widget.LinearLayout layoutRoot;
    private final android.widget.TextView tvLabel;
    private long dirtyFlags = -1L;
    public TextInputCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }
    private TextInputCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextInputBinding) bindings[5]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[4]
        );
        // Links the included binding to this one, so it is handled as part of this binding's
        // rebinds.
        setContainedBinding(this.group);
        this.icon.setTag(null);
        this.cardRoot = (androidx.cardview.widget.CardView) bindings[0];
        this.cardRoot.setTag(null);
        this.layoutRoot = (android.widget.LinearLayout) bindings[1];
        this.layoutRoot.setTag(null);
        this.tvLabel = (android.widget.TextView) bindings[2];
        this.tvLabel.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x20L;
        }
        // Invalidates the included binding too, so a full rebind also refreshes the nested input.
        group.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here as well.
        if (group.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setTitleText(java.lang.String TitleText) {
        // The value goes into badgeText, which feeds the input's hint under bit 0x8.
        this.badgeText = TitleText;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setEnabled(boolean Enabled) {
        this.enabled = Enabled;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(java.lang.String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setChecked(boolean Checked) {
        this.checked = Checked;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }
    @Override
    public void setBadgeText(java.lang.String BadgeText) {
        // The value goes into titleText, which feeds tvLabel under bit 0x2.
        this.titleText = BadgeText;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(183);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String subtitle = this.subtitle;
        java.lang.String titleText = this.titleText;
        boolean enabledEnabled = this.enabled;
        java.lang.String badgeText = this.badgeText;
        boolean checked = this.checked;

        // For example, setChecked(true) alone leaves 0x10; 0x10 & 0x30 passes here, while the
        // masks below (0x20, 0x28, 0x24, 0x22, 0x21) all fail, so only the input's visibility
        // changes.
        if ((dirtyFlags & 0x30L) != 0) {
            ViewBinder.setVisibleIfTrue(this.group.getRoot(), checked);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The value is a fixed string resource set only on a full rebind, so no setter call
            // rewrites it.
            this.group.setValue(getRoot().getResources().getString(R.string.common_description));
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.group.setHint(badgeText);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            ViewBinder.setVisibleIfTrue(this.icon, enabledEnabled);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            ViewBinder.setResourceText(this.tvLabel, titleText);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            ViewBinder.setResourceText(this.label, subtitle);
        }
        // Runs the included binding's own pending updates after its visibility, value and hint
        // were set above.
        executeBindingsOn(group);
    }
}

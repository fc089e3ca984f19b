/*
 * Abstract data-binding base for a two-option selector: it holds two option containers and their
 * labels, and a subclass decides how the title, selected state and value are stored and applied.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SelectionBinding extends ViewDataBinding {

    protected String title;
    protected boolean selected;
    protected String value;

    public final LinearLayout llOption1;
    public final LinearLayout llOption2;
    public final TextView tvOption1;
    public final TextView tvOption2;

    protected SelectionBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout llOption1
            , LinearLayout llOption2
            , TextView tvOption1
            , TextView tvOption2) {
        super(bindingComponent, root, localFieldCount);
        this.llOption1 = llOption1;
        this.llOption2 = llOption2;
        this.tvOption1 = tvOption1;
        this.tvOption2 = tvOption2;
    }

    /**
     * Until these setters are called, title and value stay null and selected stays false.
     */
    public abstract void setTitle(String title);
    public abstract void setSelected(boolean selected);
    public abstract void setValue(String value);

}

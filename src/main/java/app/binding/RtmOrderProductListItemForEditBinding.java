package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model2.WeightedGroupRecord;

/**
 * Base binding for a search and filter layout. It has four variables: groupRecord, searchEnabled,
 * hintText and filterVisible.
 */
public abstract class RtmOrderProductListItemForEditBinding extends ViewDataBinding {

    protected WeightedGroupRecord groupRecord;
    protected boolean searchEnabled;
    protected String hintText;
    protected boolean filterVisible;

    public final EditText etFirst;
    public final EditText etSecond;
    public final FrameLayout flContainer;
    public final ImageView ivSearch;
    public final LinearLayout llContainer;
    public final TextView tvEight;
    public final TextView tvFive;
    public final TextView tvFour;
    public final TextView tvOne;
    public final TextView tvSeven;
    public final TextView tvSix;
    public final TextView tvThree;
    public final TextView tvTwo;

    /**
     * Subclasses pass views by position. The parameters put tvOne to tvEight in numeric order
     * after llContainer, while the fields are alphabetical. A swap between same-typed TextViews
     * binds the wrong view with no cast error.
     */
    protected RtmOrderProductListItemForEditBinding(Object bindingComponent, View root, int localFieldCount
            , EditText etFirst
            , EditText etSecond
            , FrameLayout flContainer
            , ImageView ivSearch
            , LinearLayout llContainer
            , TextView tvOne
            , TextView tvTwo
            , TextView tvThree
            , TextView tvFour
            , TextView tvFive
            , TextView tvSix
            , TextView tvSeven
            , TextView tvEight) {
        super(bindingComponent, root, localFieldCount);
        this.etFirst = etFirst;
        this.etSecond = etSecond;
        this.flContainer = flContainer;
        this.ivSearch = ivSearch;
        this.llContainer = llContainer;
        this.tvOne = tvOne;
        this.tvTwo = tvTwo;
        this.tvThree = tvThree;
        this.tvFour = tvFour;
        this.tvFive = tvFive;
        this.tvSix = tvSix;
        this.tvSeven = tvSeven;
        this.tvEight = tvEight;
    }

    /**
     * Each setter pairs with the protected field of the same name. ToggleBindingImpl shows the
     * pattern: store the field, set a dirty bit and request a rebind.
     */
    public abstract void setGroupRecord(WeightedGroupRecord groupRecord);
    public abstract void setSearchEnabled(boolean searchEnabled);
    public abstract void setHintText(String hintText);
    public abstract void setFilterVisible(boolean filterVisible);

}

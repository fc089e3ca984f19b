package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model2.WeightedGroupRecord;

/**
 * Holds the views of the order form layout: two edit fields, a frame, an icon and seven text
 * views. Loading, enabled, search text and customer state sit in protected fields for the
 * subclass.
 */
public abstract class AkijOrderProductItemBinding extends ViewDataBinding {

    protected boolean loading;
    public final EditText editFirst;
    protected String searchText;
    public final EditText editSecond;
    public final FrameLayout frameContainer;
    public final ImageView imageIcon;
    protected boolean enabled;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    protected WeightedGroupRecord customer;
    public final TextView textFour;
    public final TextView textFive;
    public final TextView textSix;
    public final TextView textSeven;

    protected AkijOrderProductItemBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText editFirst, EditText editSecond, FrameLayout frameContainer, ImageView imageIcon, TextView textOne, TextView textTwo, TextView textThree, TextView textFour, TextView textFive, TextView textSix, TextView textSeven) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editFirst = editFirst;
        this.editSecond = editSecond;
        this.frameContainer = frameContainer;
        this.imageIcon = imageIcon;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
    }

    public abstract void setLoading(boolean loading);

    public abstract void setSearchText(String searchText);

    public abstract void setEnabled(boolean enabled);

    /**
     * The customer is a WeightedGroupRecord, which the subclass reads when binding.
     */
    public abstract void setCustomer(WeightedGroupRecord customer);
}

/*
 * Holds the views of a retailer card and the Record bound to it: an avatar, a status icon, two
 * column layouts and six text views. The concrete subclass supplies setRetailer.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model2.Record;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class CardItemBinding extends ViewDataBinding {

    public final MaterialCardView cardRoot;
    public final ShapeableImageView imageAvatar;
    public final ImageView imageStatus;
    public final LinearLayout layoutLeft;
    public final LinearLayout layoutRight;
    public final TextView textName;
    public final TextView textCode;
    public final TextView textAddress;
    public final TextView textPhone;
    public final TextView textCity;
    public final TextView textCount;
    /**
     * Record variable of the layout. Since it is protected and no getter is declared here, only
     * subclasses can reach it.
     */
    protected Record mRetailer;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observable slots. Each view
     * argument is stored as given.
     */
    protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialCardView cardRoot, ShapeableImageView imageAvatar, ImageView imageStatus, LinearLayout layoutLeft, LinearLayout layoutRight, TextView textName, TextView textCode, TextView textAddress, TextView textPhone, TextView textCity, TextView textCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardRoot = cardRoot;
        this.imageAvatar = imageAvatar;
        this.imageStatus = imageStatus;
        this.layoutLeft = layoutLeft;
        this.layoutRight = layoutRight;
        this.textName = textName;
        this.textCode = textCode;
        this.textAddress = textAddress;
        this.textPhone = textPhone;
        this.textCity = textCity;
        this.textCount = textCount;
    }

    public abstract void setRetailer(Record retailer);
}

/*
 * Declares the abstract data-binding holder for an asset row. It keeps final references to a
 * guideline, an icon and twelve text views, plus the bindable AssetListDTO that a concrete
 * subclass reads when it binds. A subclass resolves the views from the layout, passes them through
 * the constructor and implements setAsset.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.AssetListDTO;

public abstract class AssetItemBinding extends ViewDataBinding {
    @NonNull
    public final Guideline glTop;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvValue1;
    @NonNull
    public final TextView tvValue2;
    @NonNull
    public final TextView tvValue3;
    @NonNull
    public final TextView tvValue4;
    @NonNull
    public final TextView tvValue5;
    @NonNull
    public final TextView tvValue6;
    @NonNull
    public final TextView tvValue7;
    @NonNull
    public final TextView tvValue8;
    @NonNull
    public final TextView tvValue9;
    @NonNull
    public final TextView tvValue10;
    @NonNull
    public final TextView tvValue11;
    @NonNull
    public final TextView tvValue12;
    /**
     * Starts null. It is protected and its setter is abstract, so only subclasses can assign it.
     */
    @Bindable
    protected AssetListDTO asset;

    protected AssetItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               Guideline glTop, ImageView ivIcon, TextView tvValue1, TextView tvValue2, TextView tvValue3,
                               TextView tvValue4, TextView tvValue5, TextView tvValue6, TextView tvValue7,
                               TextView tvValue8, TextView tvValue9, TextView tvValue10, TextView tvValue11,
                               TextView tvValue12) {
        super(_bindingComponent, _root, _localFieldCount);
        this.glTop = glTop;
        this.ivIcon = ivIcon;
        this.tvValue1 = tvValue1;
        this.tvValue2 = tvValue2;
        this.tvValue3 = tvValue3;
        this.tvValue4 = tvValue4;
        this.tvValue5 = tvValue5;
        this.tvValue6 = tvValue6;
        this.tvValue7 = tvValue7;
        this.tvValue8 = tvValue8;
        this.tvValue9 = tvValue9;
        this.tvValue10 = tvValue10;
        this.tvValue11 = tvValue11;
        this.tvValue12 = tvValue12;
    }

    public abstract void setAsset(AssetListDTO asset);
}

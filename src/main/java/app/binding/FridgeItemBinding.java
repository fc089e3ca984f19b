/*
 * Declares the abstract data-binding holder for a fridge row. It keeps final references to a
 * guideline, two icons and eleven text views, plus a bindable FridgeDto that a concrete subclass
 * binds into them. A subclass resolves the views from the layout, passes them through the
 * constructor and implements setFridge.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.microservice.FridgeDto;

public abstract class FridgeItemBinding extends ViewDataBinding {
    @NonNull
    public final Guideline glTop;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final ImageView ivIcon2;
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
    /**
     * Starts null. It is protected and its setter is abstract, so only subclasses can assign it.
     */
    @Bindable
    protected FridgeDto fridge;

    /**
     * Arguments are stored in the order given, with no checks. The two ImageViews and the eleven
     * TextViews share types, so swapping two of them still compiles and wires the wrong view.
     */
    protected FridgeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                Guideline glTop, ImageView ivIcon, ImageView ivIcon2, TextView tvValue1, TextView tvValue2,
                                TextView tvValue3, TextView tvValue4, TextView tvValue5, TextView tvValue6,
                                TextView tvValue7, TextView tvValue8, TextView tvValue9, TextView tvValue10,
                                TextView tvValue11) {
        super(_bindingComponent, _root, _localFieldCount);
        this.glTop = glTop;
        this.ivIcon = ivIcon;
        this.ivIcon2 = ivIcon2;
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
    }

    public abstract void setFridge(FridgeDto fridge);
}

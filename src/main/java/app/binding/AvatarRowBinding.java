/*
 * Abstract data-binding holder for a row that pairs a shaped avatar with four surrounding icons,
 * two side containers and four text views. A concrete subclass passes every view reference through
 * the protected constructor. It also implements setDataModel for the one RangeMetricRecord
 * variable.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Public final view fields are set once in the constructor and never reassigned, so they remain
 * valid for the lifetime of the binding.
 */
@SuppressWarnings({"WeakerAccess", "unused", "deprecation"})
public abstract class AvatarRowBinding extends ViewDataBinding {

    // Starts as null by Java default, and setDataModel also accepts null, so any code reading this
    // field must handle a missing record.
    protected app.model2.RangeMetricRecord dataModel;

    public final ShapeableImageView avatar;
    public final ImageView iconLeft;
    public final ImageView iconRight;
    public final ImageView iconTop;
    public final ImageView iconBottom;
    public final LinearLayout leftContainer;
    public final LinearLayout rightContainer;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;
    public final TextView actionText;

    // Only a subclass can call this. localFieldCount goes straight to ViewDataBinding, which sizes
    // its table of observed fields from it. Each view argument is stored unchanged in the public
    // final field of the same name.
    protected AvatarRowBinding(Object bindingComponent, View root, int localFieldCount,
                               ShapeableImageView avatar,
                               ImageView iconLeft,
                               ImageView iconRight,
                               ImageView iconTop,
                               ImageView iconBottom,
                               LinearLayout leftContainer,
                               LinearLayout rightContainer,
                               TextView titleText,
                               TextView subtitleText,
                               TextView valueText,
                               TextView actionText) {

        super(bindingComponent, root, localFieldCount);

        this.avatar = avatar;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.iconTop = iconTop;
        this.iconBottom = iconBottom;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.actionText = actionText;
    }

    // Nullable by contract, so an implementation must accept clearing the record as well as
    // setting one.
    public abstract void setDataModel(@Nullable app.model2.RangeMetricRecord dataModel);
}

/*
 * Abstract binding for a volume card with an icon, a container, an included empty-state header and
 * four text views. Its variables hold a percentage, a volume, a quantity and two boolean flags.
 * Subclasses implement the setters. The three numbers are boxed so they can be null, while the
 * flags are primitives that default to false.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings({"WeakerAccess", "unused", "deprecation"})
public abstract class VolumeBaseBinding extends ViewDataBinding {

	// Boxed Double and Integer let these values stay null, their default, until a setter supplies
	// one, so any code reading them must allow for null.
	protected Double percentage;
    protected Double volume;
    protected Integer quantity;
    protected boolean visible;
    // Unlike the other four variables, this flag has no abstract setter here. It can only be
    // assigned from subclass or same-package code.
    protected boolean selected;

    public final ImageView icon;
    public final LinearLayout container;
    public final EmptyStateBinding header;
	public final TextView footerText;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView valueText;

    // Takes the included header as a ready binding rather than a View, so the nested binding must
    // be created before this constructor runs.
    protected VolumeBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                      ImageView icon,
                                      LinearLayout container,
                                      EmptyStateBinding header,
                                      TextView footerText,
                                      TextView subtitleText,
                                      TextView titleText,
                                      TextView valueText) {

	    super(bindingComponent, root, localFieldCount);

	    this.icon = icon;
        this.container = container;
        this.header = header;
	    this.footerText = footerText;
	    this.subtitleText = subtitleText;
	    this.titleText = titleText;
	    this.valueText = valueText;
    }
	public abstract void setVolume(@Nullable Double volume);
	public abstract void setQuantity(@Nullable Integer quantity);
	public abstract void setVisible(boolean visible);
	public abstract void setPercentage(@Nullable Double percentage);
}

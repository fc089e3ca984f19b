package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ProductBrandItemLayoutBinding extends ViewDataBinding {
	public final CardView card;

	public final LinearLayout leftBox;

	public final ImageView image;

	public final LinearLayout rightBox;

	public final TextView caption;

	/**
	 * The card title is the only bound variable. The card, both boxes, the image and the caption
	 * are public so callers can adjust them directly.
	 */
	protected String mCardTitle;

	protected ProductBrandItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView card,
			LinearLayout leftBox, ImageView image, LinearLayout rightBox, TextView caption) {
		super(_bindingComponent, _root, _localFieldCount);
		this.card = card;
		this.leftBox = leftBox;
		this.image = image;
		this.rightBox = rightBox;
		this.caption = caption;
	}

	public abstract void setCardTitle(String cardTitle);
}

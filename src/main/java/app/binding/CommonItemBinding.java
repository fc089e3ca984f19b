/*
 * Abstract data-binding base for a list item layout. It exposes three image views, a linear layout
 * container and four text views as public final fields, and a subclass constructor sets each of
 * them once.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CommonItemBinding extends ViewDataBinding {
   public final ImageView imageViewFirst;
   public final ImageView imageViewSecond;
   public final ImageView imageViewThird;
   public final LinearLayout layoutContainer;
   public final TextView textViewFirst;
   public final TextView textViewFourth;
   public final TextView textViewSecond;
   public final TextView textViewThird;

   /**
    * Subclasses must pass the views in this parameter order, where the four text views run first
    * to fourth, unlike the field declaration order. The first three arguments go unchanged to
    * ViewDataBinding.
    */
   protected CommonItemBinding(Object dataBindingComponent, View root, int localFieldCount, ImageView imageViewFirst, ImageView imageViewSecond, ImageView imageViewThird, LinearLayout layoutContainer, TextView textViewFirst, TextView textViewSecond, TextView textViewThird, TextView textViewFourth) {
      super(dataBindingComponent, root, localFieldCount);
      this.imageViewFirst = imageViewFirst;
      this.imageViewSecond = imageViewSecond;
      this.imageViewThird = imageViewThird;
      this.layoutContainer = layoutContainer;
      this.textViewFirst = textViewFirst;
      this.textViewSecond = textViewSecond;
      this.textViewThird = textViewThird;
      this.textViewFourth = textViewFourth;
   }
}

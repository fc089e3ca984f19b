package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.AlviRoDetailsDTO;

/**
 * Base holder for a return-detail row with a container and two text views. Subclasses bind
 * detailsItem to those views.
 */
public abstract class RetailerReturnDetailsProductItemBinding extends ViewDataBinding {
   public final LinearLayout layoutContainer;
   protected AlviRoDetailsDTO.DetailsItemDto detailsItem;
   public final TextView textViewFirst;
   public final TextView textViewSecond;

   protected RetailerReturnDetailsProductItemBinding(Object dataBindingComponent, View root, int localFieldCount, LinearLayout layoutContainer, TextView textViewFirst, TextView textViewSecond) {
      super(dataBindingComponent, root, localFieldCount);
      this.layoutContainer = layoutContainer;
      this.textViewFirst = textViewFirst;
      this.textViewSecond = textViewSecond;
   }

   /**
    * Implementations decide how the item reaches the two text views.
    */
   public abstract void setDetailsItem(AlviRoDetailsDTO.DetailsItemDto detailsItem);
}

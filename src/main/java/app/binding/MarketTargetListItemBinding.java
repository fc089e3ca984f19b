package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ProductGroupDTO;

/**
 * Abstract binding with two text views and five independent bindable inputs.
 */
public abstract class MarketTargetListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  /**
   * quantity and value are boxed Doubles, so null can be passed in to mean "no value".
   */
  @Bindable
  protected Double quantity;

  @Bindable
  protected MarketDTO market;

  @Bindable
  protected ProductDTO product;

  @Bindable
  protected ProductGroupDTO productGroup;

  @Bindable
  protected Double value;

  protected MarketTargetListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView, TextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.textView2 = textView2;
  }

  /**
   * Every setter accepts null.
   */
  public abstract void setQuantity(@Nullable Double quantity);

  public abstract void setMarket(@Nullable MarketDTO market);

  public abstract void setProduct(@Nullable ProductDTO product);

  public abstract void setProductGroup(@Nullable ProductGroupDTO productGroup);

  public abstract void setValue(@Nullable Double value);
}

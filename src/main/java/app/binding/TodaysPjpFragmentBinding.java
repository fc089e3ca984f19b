package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pjp.PjpViewModel;

/**
 * Abstract base that holds the views. Subclasses implement the setters for showHeader and
 * selectedItem, and the views are fixed once constructed.
 */
public abstract class TodaysPjpFragmentBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected boolean showHeader;

  @Bindable
  protected PjpViewModel selectedItem;

  public final ImageView ivPrimary;

  public final ImageView ivSecondary;


  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * Arguments are positional: the two images, the list, then the two texts. Swapping two
   * same-typed arguments still compiles but wires the wrong view.
   */
  protected TodaysPjpFragmentBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
      , @NonNull ImageView ivPrimary, @NonNull ImageView ivSecondary,
                                @NonNull RecyclerView recyclerView, @NonNull TextView tvTitle, @NonNull TextView tvSubtitle) {
    super(bindingComponent, root, localFieldCount);
    this.ivPrimary = ivPrimary;
    this.ivSecondary = ivSecondary;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
  }

  public abstract void setShowHeader(boolean showHeader);

  public abstract void setSelectedItem(@Nullable PjpViewModel selectedItem);

}

/*
 * Binds an achievement row with an expand icon, a product RecyclerView and title and subtitle text
 * views. It declares loading and expanded flags plus a MarketProductTargetAchievementDto, which
 * callers set through abstract setters.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.microservice.MarketProductTargetAchievementDto;

public abstract class VelviRenAchievementBinding extends ViewDataBinding {
  @NonNull public final ImageView expandIcon;

  @NonNull public final RecyclerView productList;

  @NonNull public final TextView titleView;

  @NonNull public final TextView subtitleView;

  /**
   * Both flags are primitives that start false, and mAchievement starts null until its setter
   * runs; setAchievement also accepts null.
   */
  @Bindable
  protected boolean mLoading;

  @Bindable
  protected boolean mExpanded;

  @Bindable
  protected MarketProductTargetAchievementDto mAchievement;

  protected VelviRenAchievementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView expandIcon, RecyclerView productList, TextView titleView,
      TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandIcon = expandIcon;
    this.productList = productList;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setLoading(boolean loading);

  public abstract void setExpanded(boolean expanded);

  public abstract void setAchievement(@Nullable MarketProductTargetAchievementDto achievement);
}

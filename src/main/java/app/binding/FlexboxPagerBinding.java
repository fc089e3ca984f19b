/*
 * Declares the typed binding for a layout holding a flexbox, a title text and a ViewPager2, with a
 * bindable calendar view model. Subclasses implement setItem and decide how the model's values
 * reach these views. This class only stores the view references passed to its constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.calendar.CalendarViewModel;

import com.google.android.flexbox.FlexboxLayout;

public abstract class FlexboxPagerBinding extends ViewDataBinding {
  @NonNull
  public final FlexboxLayout flexboxLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  protected CalendarViewModel mItem;

  protected FlexboxPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlexboxLayout flexboxLayout, TextView titleText, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flexboxLayout = flexboxLayout;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  public abstract void setItem(@Nullable CalendarViewModel item);
}

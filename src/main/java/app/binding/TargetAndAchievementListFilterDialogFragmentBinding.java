package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * header and body are nested bindings rather than views; their own views are reached through them.
 */
public abstract class TargetAndAchievementListFilterDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FilterMonthYearBinding header;

  @NonNull
  public final FilterTopLayoutBinding body;

  protected TargetAndAchievementListFilterDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FilterMonthYearBinding header, FilterTopLayoutBinding body) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.body = body;
  }
}

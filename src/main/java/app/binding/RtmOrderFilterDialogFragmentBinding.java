package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for a search list: an optional button, a list and an optional search view.
 */
public abstract class RtmOrderFilterDialogFragmentBinding extends ViewDataBinding {
  @Nullable
  public final Button button;

  @NonNull public final RecyclerView list;

  @Nullable
  public final SearchView searchView;

  protected RtmOrderFilterDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, RecyclerView list, SearchView searchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.list = list;
    this.searchView = searchView;
  }
}

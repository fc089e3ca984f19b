/*
 * Holds direct references to a button, a list and a search view from one inflated layout, so
 * callers can reach them without looking them up by id.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ButtonSearchBinding extends ViewDataBinding {
  public final Button button;

  public final RecyclerView recyclerView;

  public final SearchView searchView;

  /**
   * Subclasses pass in views they have already located; nothing here looks them up.
   */
  protected ButtonSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, RecyclerView recyclerView, SearchView searchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
  }
}

/*
 * Declares the binding for the notice list screen: a RecyclerView field, a NoticeListViewModel
 * holder and an abstract setViewModel that a subclass implements. inflate builds the layout
 * without a parent and uses the default binding component unless one is given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.robiSfa.R;

import notice.NoticeListViewModel;

public abstract class NoticeListBinding extends ViewDataBinding {

  public final RecyclerView recyclerView;

  protected NoticeListViewModel viewModel;

  protected NoticeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(NoticeListViewModel viewModel);

  public static NoticeListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NoticeListBinding inflate(LayoutInflater inflater, Object component) {
    // No parent is given and attachToParent is false, so the caller attaches the root view.
    return (NoticeListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_notice_list, null, false, component);
  }
}

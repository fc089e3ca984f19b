/*
 * Abstract binding for a card with an add button, a linear progress bar and a list. It also holds
 * a permission view model, an income list view model and a busy flag, which subclasses set through
 * the abstract setters.
 */
package app.binding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.income2.IncomeListViewModel;
import app.income2.SubmitPermissionViewModel;

public abstract class ProgressListBinding extends ViewDataBinding {
  public final CardView cardRoot;
  public final FloatingActionButton fabAdd;
  public final LinearProgressIndicator progressBar;
  public final RecyclerView rvList;
  /**
   * Protected, so the setters a subclass implements can store these values and its binding pass
   * can read them.
   */
  protected SubmitPermissionViewModel progressState;
  protected IncomeListViewModel listState;
  protected boolean isBusy;

  protected ProgressListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardRoot, FloatingActionButton fabAdd, LinearProgressIndicator progressBar,
      RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardRoot = cardRoot;
    this.fabAdd = fabAdd;
    this.progressBar = progressBar;
    this.rvList = rvList;
  }

  public abstract void setProgressState(SubmitPermissionViewModel progressState);

  public abstract void setListState(IncomeListViewModel listState);

  public abstract void setBusy(boolean isBusy);
}

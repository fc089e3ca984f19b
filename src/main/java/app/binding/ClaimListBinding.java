/*
 * Exposes the add button, list and empty-state text of a claim list layout. It also declares two
 * bindable values, a loading flag and a nullable claim view model, which concrete subclasses
 * receive through the abstract setters and apply to the views.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.belleLio.claim.BelleLioClaimViewModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ClaimListBinding extends ViewDataBinding {
  @NonNull public final FloatingActionButton addButton;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final TextView emptyText;

  protected boolean mLoading;

  protected BelleLioClaimViewModel mClaim;

  /**
   * The views arrive already found, so each final field is assigned exactly once here and is
   * non-null per its annotation.
   */
  protected ClaimListBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      FloatingActionButton addButton,
      RecyclerView recyclerView,
      TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  public abstract void setLoading(boolean Loading);

  /**
   * A null claim is accepted, so a subclass must handle binding with no model.
   */
  public abstract void setClaim(@Nullable BelleLioClaimViewModel Claim);

}

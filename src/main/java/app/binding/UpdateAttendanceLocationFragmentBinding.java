package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.viewmodel.FormViewModel;

/**
 * Abstract base for a layout with a fragment container and a footer button. showFooter and
 * footerModel change only through the abstract setters.
 */
public abstract class UpdateAttendanceLocationFragmentBinding extends ViewDataBinding {

  @Bindable
  protected boolean showFooter;

  @Bindable
  protected FormViewModel footerModel;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  protected UpdateAttendanceLocationFragmentBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
      , @NonNull Button btnAction, @NonNull CardView cardContainer, @NonNull FragmentContainerView fragmentContainer) {
    super(bindingComponent, root, localFieldCount);
    this.btnAction = btnAction;
    this.cardContainer = cardContainer;
    this.fragmentContainer = fragmentContainer;
  }

  public abstract void setShowFooter(boolean showFooter);

  public abstract void setFooterModel(@Nullable FormViewModel footerModel);

}

package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.ZaltaRoDetailDTO;

/**
 * Abstract binding for a tour plan detail row. The view fields are final and set once in the
 * constructor. The bound values live in the protected fields and change only through the abstract
 * setters.
 */
public abstract class DashboardV3TodaysRouteItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView remarksView;

  @NonNull
  public final TextView countView;

  @Bindable
  protected ZaltaRoDetailDTO zaltaRo;

  @Bindable
  protected String planDate;

  @Bindable
  protected boolean canEdit;

  @Bindable
  protected boolean canDelete;

  @Bindable
  protected String planStatus;

  @Bindable
  protected String planCode;

  @Bindable
  protected boolean selected;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which sizes its observable-field tracking
   * from it. It must equal the number of observed fields the subclass registers.
   */
  protected DashboardV3TodaysRouteItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView titleView, TextView dateView, TextView statusView,
      TextView remarksView, TextView countView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleView = titleView;
    this.dateView = dateView;
    this.statusView = statusView;
    this.remarksView = remarksView;
    this.countView = countView;
  }

  public abstract void setPlanDate(@Nullable String planDate);

  public abstract void setPlanCode(@Nullable String planCode);

  public abstract void setCanEdit(boolean canEdit);

  public abstract void setCanDelete(boolean canDelete);

  public abstract void setSelected(boolean selected);

  public abstract void setPlanStatus(@Nullable String planStatus);

  public abstract void setZaltaRo(@Nullable ZaltaRoDetailDTO zaltaRo);
}

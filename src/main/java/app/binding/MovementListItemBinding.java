/*
 * Binds a movement list row with three buttons and a container layout, storing them in final
 * fields. It declares a selected flag, a movement type string and a MovementListDto, which callers
 * set through abstract setters.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.MovementListDto;

public abstract class MovementListItemBinding extends ViewDataBinding {
  @NonNull public final Button firstButton;

  @NonNull public final Button secondButton;

  @NonNull public final Button thirdButton;

  /**
   * mSelected starts false, and mMovementType and mMovement start null until their setters run;
   * only the String and DTO setters accept null.
   */
  @Bindable
  protected boolean mSelected;

  @Bindable
  protected String mMovementType;

  @Bindable
  protected MovementListDto mMovement;

  @NonNull
  public final LinearLayout container;

  protected MovementListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button firstButton, Button secondButton, Button thirdButton, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.container = container;
  }

  public abstract void setSelected(boolean selected);

  public abstract void setMovementType(@Nullable String movementType);

  public abstract void setMovement(@Nullable MovementListDto movement);
}

package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** Summary base binding */
public abstract class SummaryBaseBinding extends ViewDataBinding {
  /** first layout */
  public final LinearLayout firstLayout;

  /** second layout */
  public final LinearLayout secondLayout;

  /** first text */
  public final TextView firstText;

  /** second text */
  public final TextView secondText;

  /** third text */
  public final TextView thirdText;

  /**
   * Summary base binding
   *
   * @param bindingComponent binding component
   * @param view view
   * @param localFieldCount local field count
   * @param firstLayout first layout
   * @param secondLayout second layout
   * @param firstText first text
   * @param secondText second text
   * @param thirdText third text
   */
  protected SummaryBaseBinding(
      Object bindingComponent,
      View view,
      int localFieldCount,
      LinearLayout firstLayout,
      LinearLayout secondLayout,
      TextView firstText,
      TextView secondText,
      TextView thirdText) {
    // localFieldCount sets how many observed slots subclasses may register, ids 0 to count minus
    // 1.
    super(bindingComponent, view, localFieldCount);
    // Argument order is two layouts then three texts; same-typed neighbours mean a swapped
    // argument still compiles.
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }
}

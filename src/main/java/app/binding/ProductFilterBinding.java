/*
 * Declares an abstract data-binding holder for a filter screen: it keeps handles to the layout's
 * buttons, chip group, layouts, list, three spinners, search field and many text views as public
 * final fields. It also keeps one changeable layout variable of type ScheduleViewModel. The view
 * handles are fixed at construction, and a concrete subclass supplies setFilter for the variable.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;

import app.workschedule.ScheduleViewModel;

public abstract class ProductFilterBinding extends ViewDataBinding {
  public final Button applyButton;

  public final Button resetButton;

  public final ChipGroup chipGroup;

  public final ConstraintLayout contentLayout;

  public final ConstraintLayout bottomLayout;

  public final LinearLayout sortLayout;

  public final LinearLayout actionLayout;

  public final RecyclerView recyclerView;

  public final Spinner spinnerRegion;

  public final Spinner spinnerArea;

  public final Spinner spinnerTeam;

  public final TextView titleView;

  public final EditText searchEdit;

  /**
   * Unlike the view fields this is not final, because it is the layout variable that can change
   * after construction through a subclass's setFilter.
   */
  protected ScheduleViewModel mFilter;

  public final TextView countView;

  public final TextView selectedView;

  public final TextView queryView;

  public final TextView filterView;

  public final TextView sortView;

  public final TextView dateView;

  public final TextView amountView;

  public final TextView noteView;

  public final TextView labelView;

  public final TextView valueView;

  public final TextView hintView;

  /**
   * Arguments are assigned by position, and most share the type TextView, so a subclass that
   * passes them in a different order still compiles but binds fields to the wrong views.
   */
  protected ProductFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button applyButton, Button resetButton, ChipGroup chipGroup, ConstraintLayout contentLayout,
      ConstraintLayout bottomLayout, LinearLayout sortLayout, LinearLayout actionLayout,
      RecyclerView recyclerView, Spinner spinnerRegion, Spinner spinnerArea, Spinner spinnerTeam,
      TextView titleView, EditText searchEdit, TextView countView, TextView selectedView,
      TextView queryView, TextView filterView, TextView sortView, TextView dateView,
      TextView amountView, TextView noteView, TextView labelView, TextView valueView,
      TextView hintView) {
    // _localFieldCount is handed to ViewDataBinding as the number of observable values the
    // subclass will register and watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.applyButton = applyButton;
    this.resetButton = resetButton;
    this.chipGroup = chipGroup;
    this.contentLayout = contentLayout;
    this.bottomLayout = bottomLayout;
    this.sortLayout = sortLayout;
    this.actionLayout = actionLayout;
    this.recyclerView = recyclerView;
    this.spinnerRegion = spinnerRegion;
    this.spinnerArea = spinnerArea;
    this.spinnerTeam = spinnerTeam;
    this.titleView = titleView;
    this.searchEdit = searchEdit;
    this.countView = countView;
    this.selectedView = selectedView;
    this.queryView = queryView;
    this.filterView = filterView;
    this.sortView = sortView;
    this.dateView = dateView;
    this.amountView = amountView;
    this.noteView = noteView;
    this.labelView = labelView;
    this.valueView = valueView;
    this.hintView = hintView;
  }

  /**
   * Left abstract so each concrete layout binding decides how storing the filter marks its views
   * for rebinding.
   */
  public abstract void setFilter(ScheduleViewModel filter);
}

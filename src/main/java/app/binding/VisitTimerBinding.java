/*
 * Abstract base binding for a visit timer screen. It holds the chronometer, the time and date text
 * views, the start and stop layouts, a grid of row layouts and an action button inside a nested
 * scroll view, plus an included dual-button bar. The project view model and the title are set
 * through the two abstract setters, which concrete subclasses implement to bind them.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.ui.project.SiteViewModel;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class VisitTimerBinding extends ViewDataBinding {
  /**
   * Binding of an included layout, so its own views are reached through it rather than through
   * fields here.
   */
  public final DualButtonBinding buttonBar;

  public final LinearLayout row1Layout;

  public final Button actionButton;

  public final ShapeableImageView iconView;

  public final LinearLayout row4Layout;

  public final Chronometer timerView;

  public final GridLayout gridLayout;

  public final TextView dateView;

  public final LinearLayout row5Layout;

  public final LinearLayout startLayout;

  public final NestedScrollView scrollView;

  public final LinearLayout row3Layout;

  public final LinearLayout stopLayout;

  public final TextView hoursView;

  public final LinearLayout row2Layout;

  public final TextView minutesView;

  public final TextView labelView;

  public final TextView timeView;

  /**
   * Read by the subclass when it binds; supplied through setProject.
   */
  protected SiteViewModel project;

  protected String title;

  /**
   * Parameters follow a different order from the field declarations (for example, actionButton
   * comes before the row layouts), and each is stored under the matching field name, so subclasses
   * must keep this order.
   */
  protected VisitTimerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DualButtonBinding buttonBar, Button actionButton, Chronometer timerView,
      GridLayout gridLayout, LinearLayout row1Layout, LinearLayout row4Layout,
      ShapeableImageView iconView, LinearLayout row5Layout, LinearLayout startLayout,
      LinearLayout row3Layout, LinearLayout stopLayout, LinearLayout row2Layout,
      NestedScrollView scrollView, TextView dateView, TextView hoursView, TextView minutesView,
      TextView labelView, TextView timeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBar = buttonBar;
    this.actionButton = actionButton;
    this.timerView = timerView;
    this.gridLayout = gridLayout;
    this.row1Layout = row1Layout;
    this.row4Layout = row4Layout;
    this.iconView = iconView;
    this.row5Layout = row5Layout;
    this.startLayout = startLayout;
    this.row3Layout = row3Layout;
    this.stopLayout = stopLayout;
    this.row2Layout = row2Layout;
    this.scrollView = scrollView;
    this.dateView = dateView;
    this.hoursView = hoursView;
    this.minutesView = minutesView;
    this.labelView = labelView;
    this.timeView = timeView;
  }

  public abstract void setProject(SiteViewModel project);

  public abstract void setTitle(String title);
}

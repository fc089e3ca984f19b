/*
 * Abstract data-binding base for a project list screen, driven by a bindable
 * ProjectEngagementViewModel. It holds a horizontally scrolling chip group of five chips, a
 * container, an empty-state layout, a circular progress indicator, a RecyclerView and two text
 * views. Subclasses pass the views in constructor order, and setProject is the declared way to
 * supply the view model.
 */
package app.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.project.ProjectEngagementViewModel;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class ProjectListBinding extends ViewDataBinding {
  @NonNull
  public final Chip chipAll;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final Chip chipPlanned;

  @NonNull
  public final Chip chipActive;

  @NonNull
  public final Chip chipDone;

  @NonNull
  public final Chip chipClosed;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @Bindable
  protected ProjectEngagementViewModel project;

  /**
   * This list has five Chip parameters, with chipGroup placed between chipAll and chipPlanned.
   * Argument order, not type, decides which field each chip ends up in.
   */
  protected ProjectListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Chip chipAll, ChipGroup chipGroup, Chip chipPlanned, Chip chipActive, Chip chipDone,
      Chip chipClosed, HorizontalScrollView scrollView, LinearLayout container,
      LinearLayout emptyLayout, CircularProgressIndicator progressIndicator,
      RecyclerView recyclerView, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipAll = chipAll;
    this.chipGroup = chipGroup;
    this.chipPlanned = chipPlanned;
    this.chipActive = chipActive;
    this.chipDone = chipDone;
    this.chipClosed = chipClosed;
    this.scrollView = scrollView;
    this.container = container;
    this.emptyLayout = emptyLayout;
    this.progressIndicator = progressIndicator;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Marked nullable, so implementations have to handle the list being bound with no view model.
   */
  public abstract void setProject(@Nullable ProjectEngagementViewModel project);
}

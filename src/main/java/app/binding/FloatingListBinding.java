/*
 * Abstract data-binding base for a list screen with a header, a count, a footer, an add button and
 * an empty-state block. It keeps final references to those views, each set once in the
 * constructor, plus a bindable WorkScheduleCalendarViewModel2 that subclasses set through
 * setListModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.workschedule.WorkScheduleCalendarViewModel2;

public abstract class FloatingListBinding extends ViewDataBinding {

  @Bindable
  protected WorkScheduleCalendarViewModel2 listModel;

  @NonNull
  public final FloatingActionButton fabAdd;

  public final ImageButton ibAction;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvEmptyMessage;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvFooter;

  protected FloatingListBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
      , @NonNull FloatingActionButton fabAdd, ImageButton ibAction, @NonNull LinearLayout llEmpty, @NonNull RecyclerView rvList
      , @NonNull TextView tvHeader, @NonNull TextView tvEmptyMessage, @NonNull TextView tvCount, @NonNull TextView tvFooter) {
    super(bindingComponent, root, localFieldCount);
    this.fabAdd = fabAdd;
    this.ibAction = ibAction;
    this.llEmpty = llEmpty;
    this.rvList = rvList;
    this.tvHeader = tvHeader;
    this.tvEmptyMessage = tvEmptyMessage;
    this.tvCount = tvCount;
    this.tvFooter = tvFooter;
  }

  public abstract void setListModel(@Nullable WorkScheduleCalendarViewModel2 listModel);

}

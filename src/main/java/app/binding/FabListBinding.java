package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** Fab list binding */
public abstract class FabListBinding extends ViewDataBinding {
  /** add button */
  public final FloatingActionButton addButton;
  /** image button */
  public final ImageButton imageButton;

  /** container layout */
  public final LinearLayout containerLayout;

  /** list view */
  public final RecyclerView listView;

  /** second list view */
  public final RecyclerView secondListView;

  /** title text */
  public final TextView titleText;

  /** subtitle text */
  public final TextView subtitleText;

  /**
   * Fab list binding
   *
   * @param bindingComponent binding component
   * @param view view
   * @param localFieldCount local field count
   * @param addButton add button
   * @param imageButton image button
   * @param containerLayout container layout
   * @param listView list view
   * @param secondListView second list view
   * @param titleText title text
   * @param subtitleText subtitle text
   */
  protected FabListBinding(
          Object bindingComponent,
          View view,
          int localFieldCount,
          FloatingActionButton addButton,
          ImageButton imageButton,
          LinearLayout containerLayout,
          RecyclerView listView,
          RecyclerView secondListView,
          TextView titleText,
          TextView subtitleText
  ) {
    // localFieldCount is passed through unchanged; subclasses own the observed slots.
    super(bindingComponent, view, localFieldCount);
    this.addButton = addButton;
    this.imageButton = imageButton;
    this.containerLayout = containerLayout;
    // listView and secondListView share a type, as do titleText and subtitleText, so their
    // argument order must match the layout or the views swap silently.
    this.listView = listView;
    this.secondListView = secondListView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}

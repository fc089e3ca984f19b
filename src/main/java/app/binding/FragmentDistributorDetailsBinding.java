package app.binding;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.distributor.DistributorHandler;
import com.google.android.material.imageview.ShapeableImageView;

import app.model2.RangeMetricRecord;

/**
 * Abstract binding for a distributor item layout. It only holds the views and the two bindable
 * inputs; a concrete subclass supplies executeBindings and the setters.
 */
public abstract class FragmentDistributorDetailsBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ShapeableImageView shapeableImageView;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  /**
   * Protected so the concrete subclass can read the current values when it binds.
   */
  @Bindable
  protected DistributorHandler distributor;

  @Bindable
  protected RangeMetricRecord item;

  /**
   * Views are assigned by position. Many parameters share a type, so a swapped argument in a
   * subclass call still compiles but wires the wrong view.
   */
  protected FragmentDistributorDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, Chronometer chronometer, LinearLayout linearLayout, ImageView imageView,
      ImageView imageView2, ImageView imageView3, ShapeableImageView shapeableImageView,
      LinearLayout linearLayout2, LinearLayout linearLayout3, ImageView imageView4,
      LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6,
      LinearLayout linearLayout7, LinearLayout linearLayout8, RecyclerView recyclerView,
      TextView textView, TextView textView2, TextView textView3, TextView textView4,
      TextView textView5, TextView textView6, TextView textView7, TextView textView8,
      TextView textView9, TextView textView10, TextView textView11, TextView textView12,
      TextView textView13) {
    // _localFieldCount is passed to ViewDataBinding unchanged. The views are stored only after the
    // base class is set up.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.chronometer = chronometer;
    this.linearLayout = linearLayout;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.shapeableImageView = shapeableImageView;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.imageView4 = imageView4;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.linearLayout6 = linearLayout6;
    this.linearLayout7 = linearLayout7;
    this.linearLayout8 = linearLayout8;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
  }

  /**
   * Null is accepted and clears the distributor input.
   */
  public abstract void setDistributor(@Nullable DistributorHandler distributor);

  /**
   * Null is accepted; the subclass decides what an empty item shows.
   */
  public abstract void setItem(@Nullable RangeMetricRecord item);
}

package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.Chip;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.dashboard2.DashboardViewModel;

/**
 * Abstract holder for the views of this layout, plus the loading flag and DashboardViewModel
 * variables that a concrete subclass binds through setLoading and setViewModel. Every field is
 * final and is assigned once, in the constructor.
 */
public abstract class FragmentDashboardBinding extends ViewDataBinding {
  public final Chip chip;

  /**
   * filterTop, summaryBinding, visitSummary and pieChart are nested bindings of included layouts,
   * not plain views.
   */
  public final ToolbarProfileBinding filterTop;

  public final RecyclerView recyclerView;

  public final CardView firstCard;

  public final ImageView firstImage;

  public final CardView secondCard;

  public final ImageView secondImage;

  public final LinearLayout layoutOne;

  public final LinearLayout layoutTwo;

  public final LinearLayout layoutThree;

  public final LinearLayout layoutFour;

  public final LinearLayout layoutFive;

  public final LinearLayout layoutSix;

  public final LinearLayout layoutSeven;

  public final CardView cardThird;

  public final LinearLayout layoutEight;

  public final LinearLayout layoutNine;

  public final LinearLayout layoutTen;

  public final RecyclerView listView;

  public final NestedScrollView scrollView;

  public final OrderSummaryBinding6 summaryBinding;

  public final VisitSummaryBinding visitSummary;

  public final LinearProgressIndicator progressIndicator;

  public final RecyclerView recyclerViewTwo;

  public final SwipeRefreshLayout refreshLayout;

  public final PieChartBinding pieChart;

  public final LinearLayout layoutEleven;

  public final TextView textOne;

  public final TextView textTwo;

  public final TextView textThree;

  public final TextView textFour;

  public final TextView textFive;

  public final TextView textSix;

  public final TextView textSeven;

  public final TextView textEight;

  /**
   * mLoading is false and mViewModel is null until their setters run.
   */
  protected boolean mLoading;

  protected DashboardViewModel mViewModel;

  /**
   * Arguments bind by position. The eight TextViews and eleven LinearLayouts share a type, so
   * swapping two of them still compiles but wires the wrong view. Keep this order in step with the
   * subclass that calls this constructor.
   */
  protected FragmentDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Chip chip, ToolbarProfileBinding filterTop, RecyclerView recyclerView, CardView firstCard,
      ImageView firstImage, CardView secondCard, ImageView secondImage, LinearLayout layoutOne,
      LinearLayout layoutTwo, LinearLayout layoutThree, LinearLayout layoutFour,
      LinearLayout layoutFive, LinearLayout layoutSix, LinearLayout layoutSeven, CardView cardThird,
      LinearLayout layoutEight, LinearLayout layoutNine, LinearLayout layoutTen,
      RecyclerView listView, NestedScrollView scrollView, OrderSummaryBinding6 summaryBinding,
      VisitSummaryBinding visitSummary, LinearProgressIndicator progressIndicator,
      RecyclerView recyclerViewTwo, SwipeRefreshLayout refreshLayout, PieChartBinding pieChart,
      LinearLayout layoutEleven, TextView textOne, TextView textTwo, TextView textThree,
      TextView textFour, TextView textFive, TextView textSix, TextView textSeven,
      TextView textEight) {
    // Java requires the superclass constructor to run first; _localFieldCount passes through
    // unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.chip = chip;
    this.filterTop = filterTop;
    this.recyclerView = recyclerView;
    this.firstCard = firstCard;
    this.firstImage = firstImage;
    this.secondCard = secondCard;
    this.secondImage = secondImage;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.layoutFour = layoutFour;
    this.layoutFive = layoutFive;
    this.layoutSix = layoutSix;
    this.layoutSeven = layoutSeven;
    this.cardThird = cardThird;
    this.layoutEight = layoutEight;
    this.layoutNine = layoutNine;
    this.layoutTen = layoutTen;
    this.listView = listView;
    this.scrollView = scrollView;
    this.summaryBinding = summaryBinding;
    this.visitSummary = visitSummary;
    this.progressIndicator = progressIndicator;
    this.recyclerViewTwo = recyclerViewTwo;
    this.refreshLayout = refreshLayout;
    this.pieChart = pieChart;
    this.layoutEleven = layoutEleven;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.textEight = textEight;
  }

  public abstract void setLoading(boolean loading);

  public abstract void setViewModel(DashboardViewModel viewModel);
}

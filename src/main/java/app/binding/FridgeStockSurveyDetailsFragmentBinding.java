package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.fridge2.StockSurveyDetailsViewModel;

/**
 * Abstract holder for a summary layout: five card containers, one image, a title, a list
 * container, a scroll container and sixteen text fields. The subclass binds amount, count and
 * orderSummary.
 */
public abstract class FridgeStockSurveyDetailsFragmentBinding extends ViewDataBinding {
  public final ConstraintLayout summaryCardOne;

  public final ConstraintLayout summaryCardTwo;

  public final ConstraintLayout summaryCardThree;

  public final ConstraintLayout summaryCardFour;

  public final ConstraintLayout summaryCardFive;

  public final ImageView summaryImage;

  public final TextView summaryTitle;

  public final LinearLayout summaryLayout;

  public final NestedScrollView summaryScroll;

  public final TextView textOne;

  public final TextView textTwo;

  public final TextView textThree;

  public final TextView textFour;

  public final TextView textFive;

  public final TextView textSix;

  public final TextView textSeven;

  public final TextView textEight;

  public final TextView textNine;

  public final TextView textTen;

  public final TextView textEleven;

  public final TextView textTwelve;

  public final TextView textThirteen;

  public final TextView textFourteen;

  public final TextView textFifteen;

  public final TextView textSixteen;

  /**
   * mAmount and mCount are boxed and start null, so any reader must check for null before
   * unboxing.
   */
  protected Double mAmount;

  protected Integer mCount;

  /**
   * Despite the name, this field holds a StockSurveyDetailsViewModel, and setOrderSummary takes
   * the same type.
   */
  protected StockSurveyDetailsViewModel mOrderSummary;

  /**
   * Parameters bind by position. textOne through textSixteen share one type, so a reordering still
   * compiles but shows values in the wrong fields.
   */
  protected FridgeStockSurveyDetailsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout summaryCardOne, ConstraintLayout summaryCardTwo,
      ConstraintLayout summaryCardThree, ConstraintLayout summaryCardFour,
      ConstraintLayout summaryCardFive, ImageView summaryImage, TextView summaryTitle,
      LinearLayout summaryLayout, NestedScrollView summaryScroll, TextView textOne, TextView textTwo,
      TextView textThree, TextView textFour, TextView textFive, TextView textSix,
      TextView textSeven, TextView textEight, TextView textNine, TextView textTen,
      TextView textEleven, TextView textTwelve, TextView textThirteen, TextView textFourteen,
      TextView textFifteen, TextView textSixteen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.summaryCardOne = summaryCardOne;
    this.summaryCardTwo = summaryCardTwo;
    this.summaryCardThree = summaryCardThree;
    this.summaryCardFour = summaryCardFour;
    this.summaryCardFive = summaryCardFive;
    this.summaryImage = summaryImage;
    this.summaryTitle = summaryTitle;
    this.summaryLayout = summaryLayout;
    this.summaryScroll = summaryScroll;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.textEight = textEight;
    this.textNine = textNine;
    this.textTen = textTen;
    this.textEleven = textEleven;
    this.textTwelve = textTwelve;
    this.textThirteen = textThirteen;
    this.textFourteen = textFourteen;
    this.textFifteen = textFifteen;
    this.textSixteen = textSixteen;
  }

  public abstract void setAmount(Double amount);

  public abstract void setCount(Integer count);

  public abstract void setOrderSummary(StockSurveyDetailsViewModel orderSummary);

  /** The screen's listener, a layout variable that no expression reads. */
  protected app.network.ResultListener mListener;

  public abstract void setListener(app.network.ResultListener listener);
}

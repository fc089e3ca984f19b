package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.offer.OrderViewModel;

/**
 * Abstract base for the order form layout. It holds one final reference per view and the four
 * bindable variables, which the concrete binding keeps in the protected fields.
 */
public abstract class CartDetailsFragmentBinding extends ViewDataBinding {

    protected boolean mIsSubmitted;

    protected boolean mIsEditable;

    protected OrderViewModel mSelectedItem;

    protected boolean mIsLoading;
    public final Button btnPrimary;
    public final Button btnSecondary;
    public final Button btnTertiary;
    public final Button btnQuaternary;
    public final CardView cardFirst;
    public final CardView cardSecond;
    public final CardView cardThird;
    public final EditText etFirst;
    public final EditText etSecond;
    public final EditText etThird;
    public final ImageView imageFirst;
    public final ImageView imageSecond;
    public final ImageView imageThird;
    public final ImageView imageFourth;
    public final ImageView imageFifth;
    public final ImageView imageSixth;
    public final LinearLayout layoutFirst;
    public final LinearLayout layoutSecond;
    public final CardView cardFourth;
    public final LinearLayout layoutThird;
    public final LinearLayout layoutFourth;
    public final LinearLayout layoutFifth;
    public final RadioButton radioFirst;
    public final RadioButton radioSecond;
    public final RadioGroup radioGroup;
    public final RecyclerView recyclerView;
    public final Spinner spinnerFirst;
    public final Spinner spinnerSecond;
    public final Spinner spinnerThird;
    public final Spinner spinnerFourth;
    public final Spinner spinnerFifth;
    public final TextView tvTotal;
    public final TextView textFirst;
    public final TextView textSecond;
    public final TextView textThird;
    public final TextView textFourth;
    public final TextView textFifth;
    public final TextView textSixth;

    /**
     * Arguments are assigned by position, and many share a type: four Buttons, six ImageViews,
     * five Spinners and six TextViews. Two same-typed arguments passed in the wrong order still
     * compile but wire the wrong view. cardFourth sits between layoutSecond and layoutThird, not
     * with the other CardViews.
     */
    protected CartDetailsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnPrimary
        , Button btnSecondary
        , Button btnTertiary
        , Button btnQuaternary
        , CardView cardFirst
        , CardView cardSecond
        , CardView cardThird
        , EditText etFirst
        , EditText etSecond
        , EditText etThird
        , ImageView imageFirst
        , ImageView imageSecond
        , ImageView imageThird
        , ImageView imageFourth
        , ImageView imageFifth
        , ImageView imageSixth
        , LinearLayout layoutFirst
        , LinearLayout layoutSecond
        , CardView cardFourth
        , LinearLayout layoutThird
        , LinearLayout layoutFourth
        , LinearLayout layoutFifth
        , RadioButton radioFirst
        , RadioButton radioSecond
        , RadioGroup radioGroup
        , RecyclerView recyclerView
        , Spinner spinnerFirst
        , Spinner spinnerSecond
        , Spinner spinnerThird
        , Spinner spinnerFourth
        , Spinner spinnerFifth
        , TextView tvTotal
        , TextView textFirst
        , TextView textSecond
        , TextView textThird
        , TextView textFourth
        , TextView textFifth
        , TextView textSixth
    ) {
        // _localFieldCount is the number of observable slots the concrete binding registers. It
        // must cover every local id that binding passes to onFieldChange.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPrimary = btnPrimary;
        this.btnSecondary = btnSecondary;
        this.btnTertiary = btnTertiary;
        this.btnQuaternary = btnQuaternary;
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
        this.cardThird = cardThird;
        this.etFirst = etFirst;
        this.etSecond = etSecond;
        this.etThird = etThird;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.imageFourth = imageFourth;
        this.imageFifth = imageFifth;
        this.imageSixth = imageSixth;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.cardFourth = cardFourth;
        this.layoutThird = layoutThird;
        this.layoutFourth = layoutFourth;
        this.layoutFifth = layoutFifth;
        this.radioFirst = radioFirst;
        this.radioSecond = radioSecond;
        this.radioGroup = radioGroup;
        this.recyclerView = recyclerView;
        this.spinnerFirst = spinnerFirst;
        this.spinnerSecond = spinnerSecond;
        this.spinnerThird = spinnerThird;
        this.spinnerFourth = spinnerFourth;
        this.spinnerFifth = spinnerFifth;
        this.tvTotal = tvTotal;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
        this.textSixth = textSixth;
    }

    public abstract void setIsSubmitted(boolean IsSubmitted);

    public abstract void setIsEditable(boolean IsEditable);

    public abstract void setIsLoading(boolean IsLoading);

    public abstract void setSelectedItem(OrderViewModel SelectedItem);

}

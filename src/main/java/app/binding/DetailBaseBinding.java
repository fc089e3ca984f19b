/*
 * Holds final references to a detail screen's views for data binding: one button, two constraint
 * layouts, three images, a scroll view and nine text views, plus a protected view-model slot. A
 * concrete subclass supplies the views through the constructor. The constructor hands the binding
 * component, root view and local field count to ViewDataBinding and then stores each view. Storing
 * a FridgeViewModel is left to the subclass through the abstract setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.fridge2.FridgeViewModel;

public abstract class DetailBaseBinding extends ViewDataBinding {
    public final Button submitButton;

    public final ConstraintLayout headerLayout;

    public final ConstraintLayout contentLayout;

    public final ImageView imageOne;

    public final ImageView imageTwo;

    public final ImageView imageThree;

    public final ScrollView scrollView;

    public final TextView textOne;

    public final TextView textTwo;

    public final TextView textThree;

    public final TextView textFour;

    public final TextView textFive;

    public final TextView textSix;

    public final TextView textSeven;

    public final TextView textEight;

    public final TextView textNine;

    /**
     * Only declared here and never assigned, so it stays null until a subclass stores a view model
     * in it.
     */
    protected FridgeViewModel mViewModel;

    /**
     * Each view argument is stored as given, with no null checks. _localFieldCount goes straight
     * to ViewDataBinding, which sizes its tracking of observed sources from it.
     */
    protected DetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button submitButton, ConstraintLayout headerLayout, ConstraintLayout contentLayout,
            ImageView imageOne, ImageView imageTwo, ImageView imageThree, ScrollView scrollView,
            TextView textOne, TextView textTwo, TextView textThree, TextView textFour, TextView textFive,
            TextView textSix, TextView textSeven, TextView textEight, TextView textNine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.scrollView = scrollView;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.textEight = textEight;
        this.textNine = textNine;
    }

    /**
     * Abstract, so each concrete layout binding decides how storing a FridgeViewModel marks it
     * dirty and schedules a rebind.
     */
    public abstract void setViewModel(FridgeViewModel viewModel);
}

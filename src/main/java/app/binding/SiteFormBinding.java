/*
 * Declares the binding for a form screen with nine views exposed as final fields and one bindable
 * DaClaimViewModel. Callers reach the views directly through the public fields and hand the view
 * model to setViewModel, and the subclass that implements it decides how model changes reach the
 * views.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import app.claims.DaClaimViewModel;

public abstract class SiteFormBinding extends ViewDataBinding {
    @NonNull
    public final Button submitButton;
    @NonNull
    public final TextInputEditText inputField;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final ImageView photoView;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView valueText;

    /**
     * Starts null because the constructor does not set it, so the view model arrives only through
     * setViewModel.
     */
    @Bindable
    protected DaClaimViewModel mViewModel;

    protected SiteFormBinding(Object bindingComponent, View root, int localFieldCount, Button submitButton, TextInputEditText inputField, Guideline guideline, ImageView photoView, ScrollView scrollView, TextView titleText, TextView subtitleText, TextView hintText, TextView valueText) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.inputField = inputField;
        this.guideline = guideline;
        this.photoView = photoView;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.valueText = valueText;
    }

    public abstract void setViewModel(@Nullable DaClaimViewModel viewModel);
}

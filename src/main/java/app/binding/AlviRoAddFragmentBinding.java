/*
 * Gives typed access to every view in R.layout.retailer_return_add_fragment that the data-binding
 * library hands over, and offers factory methods to inflate that layout. Both inflate overloads
 * end in ViewDataBinding.inflateInternal, and the library then builds the concrete subclass for
 * that layout id. That subclass passes the looked-up views into the protected constructor, which
 * stores them in public final fields. The viewModel and loading slots are only declared here.
 * Their setters are abstract, so the subclass defines what setting them does.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.retailer.returns.AlviRoAddViewModel;

import com.dalveno.robiSfa.R;

/**
 * Abstract binding for R.layout.retailer_return_add_fragment. It holds a
 * AlviRoAddViewModel and a loading flag, both set through the abstract setters.
 */
public abstract class AlviRoAddFragmentBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final Button btnSave;
  @NonNull
  public final EditText etName;
  @NonNull
  public final EditText etPhone;
  @NonNull
  public final ImageView ivAdd;
  @NonNull
  public final ImageView ivRemove;
  @NonNull
  public final ImageView ivProduct;
  @NonNull
  public final ImageView ivPhoto;
  @NonNull
  public final ImageView ivScan;
  @NonNull
  public final ImageView ivCamera;
  @NonNull
  public final ImageView ivCalendar;
  @NonNull
  public final ImageView ivClear;
  @NonNull
  public final ImageView ivSearch;
  @NonNull
  public final LinearLayout layoutHeader;
  @NonNull
  public final LinearLayout layoutItems;
  @NonNull
  public final LinearLayout layoutFooter;
  @NonNull
  public final LinearLayout layoutDetails;
  @NonNull
  public final LinearLayout layoutSummary;
  @NonNull
  public final Spinner spnReason;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final TextView tvDate;
  @NonNull
  public final TextView tvQuantity;
  @NonNull
  public final TextView tvAmount;
  @NonNull
  public final TextView tvTotal;
  @NonNull
  public final TextView tvDiscount;
  @NonNull
  public final TextView tvTax;
  @NonNull
  public final TextView tvNote;
  @NonNull
  public final TextView tvStatus;
  @NonNull
  public final TextView tvError;
  @NonNull
  public final TextView tvHint;
  /**
   * May be null when read: nothing in this class assigns it, and Java leaves an unassigned object
   * field null.
   */
  protected AlviRoAddViewModel viewModel;
  /**
   * Reads as false until assigned, since neither an initializer nor the constructor sets it here.
   */
  protected boolean loading;

  protected AlviRoAddFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSave, EditText etName, EditText etPhone, ImageView ivAdd,
      ImageView ivRemove, ImageView ivProduct, ImageView ivPhoto, ImageView ivScan,
      ImageView ivCamera, ImageView ivCalendar, ImageView ivClear, ImageView ivSearch,
      LinearLayout layoutHeader, LinearLayout layoutItems, LinearLayout layoutFooter,
      LinearLayout layoutDetails, LinearLayout layoutSummary, Spinner spnReason, TextView tvTitle,
      TextView tvDate, TextView tvQuantity, TextView tvAmount, TextView tvTotal,
      TextView tvDiscount, TextView tvTax, TextView tvNote, TextView tvStatus, TextView tvError,
      TextView tvHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.etName = etName;
    this.etPhone = etPhone;
    this.ivAdd = ivAdd;
    this.ivRemove = ivRemove;
    this.ivProduct = ivProduct;
    this.ivPhoto = ivPhoto;
    this.ivScan = ivScan;
    this.ivCamera = ivCamera;
    this.ivCalendar = ivCalendar;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.layoutHeader = layoutHeader;
    this.layoutItems = layoutItems;
    this.layoutFooter = layoutFooter;
    this.layoutDetails = layoutDetails;
    this.layoutSummary = layoutSummary;
    this.spnReason = spnReason;
    this.tvTitle = tvTitle;
    this.tvDate = tvDate;
    this.tvQuantity = tvQuantity;
    this.tvAmount = tvAmount;
    this.tvTotal = tvTotal;
    this.tvDiscount = tvDiscount;
    this.tvTax = tvTax;
    this.tvNote = tvNote;
    this.tvStatus = tvStatus;
    this.tvError = tvError;
    this.tvHint = tvHint;
  }

  /**
   * Abstract, so everything that passing a model (or null) does is defined in the concrete
   * subclass.
   */
  public abstract void setViewModel(@Nullable AlviRoAddViewModel viewModel);

  public abstract void setLoading(boolean loading);

  @NonNull
  public static AlviRoAddFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's process-wide default component on to the four-argument overload. If
    // none was ever set, that component is null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlviRoAddFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is cast to this abstract type. The binding the library creates for
    // R.layout.retailer_return_add_fragment must extend it, or a ClassCastException is thrown
    // here.
    return (AlviRoAddFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.retailer_return_add_fragment, root, attachToRoot, component);
  }
}

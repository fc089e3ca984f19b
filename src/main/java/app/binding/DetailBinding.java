/*
 * Abstract base for a detail screen's binding. It holds header and footer rows, action icons, a
 * scroll area, label and value texts, and an AlviRoDetailsViewModel variable. A concrete subclass
 * passes the located views to the constructor, and implements setOrderType to decide how the model
 * reaches those views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import retailer.returns.AlviRoDetailsViewModel;

public abstract class DetailBinding extends ViewDataBinding {
    public final ImageView ivBack;
    public final ImageView ivEdit;
    public final ImageView ivShare;
    public final ImageView ivDelete;
    public final ImageView ivAdd;
    public final LinearLayout llHeader;
    public final LinearLayout llFooter;
    public final ScrollView scrollContent;
    public final TextView tvTitle;
    public final TextView tvDate;
    public final TextView tvStatus;
    public final TextView tvTotal;
    public final TextView tvSubtotal;
    public final TextView tvCode;
    public final TextView labelCustomer;
    public final TextView tvCustomer;
    public final TextView labelEmployee;
    public final TextView tvEmployee;
    public final TextView labelEmployer;
    public final TextView tvEmployer;
    public final TextView tvTotalItems;
    /**
     * Protected so the concrete subclass can read the model while it applies values.
     */
    protected AlviRoDetailsViewModel orderType;

    /**
     * Arguments are taken by position, so a subclass must pass views in exactly this order.
     */
    protected DetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, ImageView ivEdit, ImageView ivShare, ImageView ivDelete, ImageView ivAdd, LinearLayout llHeader, LinearLayout llFooter, ScrollView scrollContent, TextView tvTitle, TextView tvDate, TextView tvStatus, TextView tvTotal, TextView tvSubtotal, TextView tvOrderId, TextView labelCustomer, TextView tvCustomer, TextView labelEmployee, TextView tvEmployee, TextView labelEmployer, TextView tvEmployer, TextView tvTotalItems) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivEdit = ivEdit;
        this.ivShare = ivShare;
        this.ivDelete = ivDelete;
        this.ivAdd = ivAdd;
        this.llHeader = llHeader;
        this.llFooter = llFooter;
        this.scrollContent = scrollContent;
        this.tvTitle = tvTitle;
        this.tvDate = tvDate;
        this.tvStatus = tvStatus;
        this.tvTotal = tvTotal;
        this.tvSubtotal = tvSubtotal;
        // The parameter named tvOrderId is stored in tvCode, so the view passed in that position
        // is what callers reach as tvCode.
        this.tvCode = tvOrderId;
        this.labelCustomer = labelCustomer;
        this.tvCustomer = tvCustomer;
        this.labelEmployee = labelEmployee;
        this.tvEmployee = tvEmployee;
        this.labelEmployer = labelEmployer;
        this.tvEmployer = tvEmployer;
        this.tvTotalItems = tvTotalItems;
    }

    /**
     * Declared here so code holding only a DetailBinding can supply the model without knowing the
     * concrete subclass.
     */
    public abstract void setOrderType(@Nullable AlviRoDetailsViewModel OrderType);
}

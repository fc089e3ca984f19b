/*
 * Holds the editable and display views of one detail line, with its two row containers and
 * divider, plus the bindable detail DTO they relate to. The DTO enters only through the abstract
 * setBrareZaDetail, whose effect on the views is left to a subclass. The constructor passes the
 * binding setup to ViewDataBinding and keeps the view references it is handed, in parameter order.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.BrareZaDetailDTO;

public abstract class BrareZaDetailBinding extends ViewDataBinding {

    @Bindable
    protected BrareZaDetailDTO brareZaDetail;
    public final EditText etQuantity;
    public final EditText etRate;

    public final EditText etDiscount;

    public final View divider;

    public final LinearLayout llDetailRow;

    public final LinearLayout llTotalRow;

    public final TextView tvItemName;

    public final TextView tvUnit;

    public final TextView tvAmount;

    public final TextView tvTax;

    public final TextView tvTotal;

    protected BrareZaDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etQuantity, EditText etRate, EditText etDiscount, View divider, LinearLayout llDetailRow, LinearLayout llTotalRow, TextView tvItemName, TextView tvUnit, TextView tvAmount, TextView tvTax, TextView tvTotal) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etQuantity = etQuantity;
        this.etRate = etRate;
        this.etDiscount = etDiscount;
        this.divider = divider;
        this.llDetailRow = llDetailRow;
        this.llTotalRow = llTotalRow;
        this.tvItemName = tvItemName;
        this.tvUnit = tvUnit;
        this.tvAmount = tvAmount;
        this.tvTax = tvTax;
        this.tvTotal = tvTotal;
    }

    /**
     * The parameter is marked nullable, so callers may clear the detail as well as set it.
     */
    public abstract void setBrareZaDetail(@Nullable BrareZaDetailDTO brareZaDetail);
}

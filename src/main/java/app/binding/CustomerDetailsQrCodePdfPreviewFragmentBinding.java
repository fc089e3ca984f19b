package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.order.viewmodel.CustomerViewModel;

/**
 * Holds the card's views. Subclasses bind viewModel through setViewModel, and the view fields are
 * fixed after construction.
 */
public abstract class CustomerDetailsQrCodePdfPreviewFragmentBinding extends ViewDataBinding {

    public final ImageView ivIconStart;
    public final ImageView ivIconEnd;
    public final LinearLayout llContainer;
    public final TextView tvLabel;
    public final TextView tvValue;
    public final TextView tvSubtitle;
    public final TextView tvCount;
    protected CustomerViewModel viewModel;

    protected CustomerDetailsQrCodePdfPreviewFragmentBinding(Object bindingComponent, View root,
                                  int localFieldCount,
                                  ImageView ivIconStart,
                                  ImageView ivIconEnd,
                                  LinearLayout llContainer,
                                  TextView tvLabel,
                                  TextView tvValue,
                                  TextView tvSubtitle,
                                  TextView tvCount
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivIconStart = ivIconStart;
        this.ivIconEnd = ivIconEnd;
        this.llContainer = llContainer;
        this.tvLabel = tvLabel;
        this.tvValue = tvValue;
        this.tvSubtitle = tvSubtitle;
        this.tvCount = tvCount;
    }

    /**
     * Accepts null, so implementations must cope with a card that has no model.
     */
    public abstract void setViewModel(@Nullable CustomerViewModel viewModel);
}

/*
 * Pairs a market's daily sales and collection summary with four text views for total sales, total
 * collection, due amount and due count. The summary arrives through the abstract setSummary.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.MarketDailySalesAndCollectionPerformanceDTO;

public abstract class MarketSalesPerformanceBinding extends ViewDataBinding {
    public final TextView totalSalesText;
    public final TextView totalCollectionText;
    public final TextView dueAmountText;
    public final TextView dueCountText;

    /**
     * Starts as null until a setter assigns it, so code reading it must allow for no summary yet.
     */
    protected MarketDailySalesAndCollectionPerformanceDTO summary;

    /**
     * Forwards the first three arguments to ViewDataBinding and keeps the four views in parameter
     * order.
     */
    protected MarketSalesPerformanceBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView totalSalesText, TextView totalCollectionText, TextView dueAmountText, TextView dueCountText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.totalSalesText = totalSalesText;
        this.totalCollectionText = totalCollectionText;
        this.dueAmountText = dueAmountText;
        this.dueCountText = dueCountText;
    }

    public abstract void setSummary(MarketDailySalesAndCollectionPerformanceDTO summary);
}

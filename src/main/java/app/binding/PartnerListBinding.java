/*
 * Abstract data binding base for a list layout with start and end images, a RecyclerView, a title
 * and a subtitle. It carries two bound variables, a ZaltaRoDashboardViewModel item and an enabled
 * flag, which subclasses set through the abstract setters.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.zaltaro.ZaltaRoDashboardViewModel;

public abstract class PartnerListBinding extends ViewDataBinding {

    protected boolean enabled;
    public final ImageView imageStart;
    protected ZaltaRoDashboardViewModel item;
    public final ImageView imageEnd;
    public final RecyclerView recyclerView;
    public final TextView titleView;
    public final TextView subtitleView;

    /**
     * The fifth view parameter, tptv, is stored as subtitleView.
     */
    protected PartnerListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageStart, ImageView imageEnd, RecyclerView recyclerView, TextView titleView, TextView tptv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageStart = imageStart;
        this.imageEnd = imageEnd;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = tptv;
    }

    public abstract void setItem(ZaltaRoDashboardViewModel item);

    public abstract void setEnabled(boolean enabled);
}

/*
 * Declares the abstract binding for the notice details activity layout, exposing an attachment
 * image and a container. It carries a bindable notice view model and a title, whose setters a
 * subclass implements. Both inflate methods build it from the activity layout with no parent and
 * no attaching, and the one-argument form uses the default DataBindingComponent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.R;

import notice.NoticeDetailViewModel;

@SuppressWarnings("all")
public abstract class NoticeDetailsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView attachmentImage;
    @NonNull
    public final LinearLayout container;
    @Bindable
    protected NoticeDetailViewModel notice;
    @Bindable
    protected String title;

    protected NoticeDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView attachmentImage, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.attachmentImage = attachmentImage;
        this.container = container;
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setNotice(@Nullable NoticeDetailViewModel notice);

    @NonNull
    public static NoticeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NoticeDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with attachToRoot false leaves the inflated view detached, so the caller
        // must place it, for example through setContentView.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_notice_details, null, false, component);
    }
}

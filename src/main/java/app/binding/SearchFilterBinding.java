/*
 * Abstract base for a list screen with a button, two icons, a RecyclerView and an empty-state
 * text, plus a show-check flag and a TodaysPjpViewModel as variables. The constructor passes the
 * binding component, root and field count to ViewDataBinding and stores the five views; both
 * setters are left to a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.pjp.TodaysPjpViewModel;

public abstract class SearchFilterBinding extends ViewDataBinding {

    @NonNull
    public final Button button;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView emptyText;
    /**
     * mShowCheck is false and mViewModel is null until a subclass setter assigns them.
     */
    protected boolean mShowCheck;
    protected TodaysPjpViewModel mViewModel;

    /**
     * leftIcon and rightIcon share a type, so swapping those two arguments still compiles but
     * wires the wrong views.
     */
    protected SearchFilterBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull Button button, @NonNull ImageView leftIcon, @NonNull ImageView rightIcon, @NonNull RecyclerView recyclerView, @NonNull TextView emptyText) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    public abstract void setShowCheck(boolean ShowCheck);

    public abstract void setViewModel(@Nullable TodaysPjpViewModel ViewModel);

}

package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class DashboardV3TargetAchievementLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LinearProgressIndicator progressIndicator;
    @NonNull
    public final TextView tvValue1;
    @NonNull
    public final TextView tvValue2;
    @NonNull
    public final TextView tvValue3;
    @NonNull
    public final TextView tvValue4;
    @NonNull
    public final TextView tvValue5;
    @NonNull
    public final TextView tvValue6;
    @NonNull
    public final TextView tvValue7;
    @NonNull
    public final TextView tvValue8;
    @Bindable
    protected String progressText;

    /**
     * Eight TextView parameters follow one another. A swapped pair still compiles, so keep
     * tvValue1 to tvValue8 in order.
     */
    protected DashboardV3TargetAchievementLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               LinearProgressIndicator progressIndicator, TextView tvValue1, TextView tvValue2,
                               TextView tvValue3, TextView tvValue4, TextView tvValue5, TextView tvValue6, TextView tvValue7, TextView tvValue8) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressIndicator = progressIndicator;
        this.tvValue1 = tvValue1;
        this.tvValue2 = tvValue2;
        this.tvValue3 = tvValue3;
        this.tvValue4 = tvValue4;
        this.tvValue5 = tvValue5;
        this.tvValue6 = tvValue6;
        this.tvValue7 = tvValue7;
        this.tvValue8 = tvValue8;
    }

    public abstract void setProgressText(String progressText);
}

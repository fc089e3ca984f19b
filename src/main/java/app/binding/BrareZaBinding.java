package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.BrareZaDTO;

/**
 * Abstract base holding three text views and the brareZa field. Concrete subclasses supply
 * setBrareZa.
 */
public abstract class BrareZaBinding extends ViewDataBinding {

    // About models;
    protected BrareZaDTO brareZa;

    // About UI
    public final TextView tvFirst;
    public final TextView tvSecond;
    public final TextView tvThird;

    protected BrareZaBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            TextView tvFirst,
            TextView tvSecond, TextView tvThird
    ) {
        // localFieldCount is passed through unchanged; it is the number of observable fields the
        // subclass tracks.
        super(bindingComponent, root, localFieldCount);
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.tvThird = tvThird;
    }

    public abstract void setBrareZa(BrareZaDTO brareZa);

}

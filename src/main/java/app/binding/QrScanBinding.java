/*
 * Holds final references to the views of the QR scanning screen: three buttons, an options
 * container, a ZXing scanner view, the root constraint layout and three text views, all passed in
 * once by a subclass constructor.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public abstract class QrScanBinding extends ViewDataBinding {
    public final Button buttonFirst;
    public final Button buttonSecond;
    public final Button buttonThird;
    public final LinearLayout containerLayout;
    public final ZXingScannerView scannerView;
    @NonNull
    public final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView statusText;

    protected QrScanBinding(final Object _bindingComponent, final View _root, final int _localFieldCount
            , final Button buttonFirst
            , final Button buttonSecond
            , final Button buttonThird
            , final LinearLayout linearOptions
            , final ZXingScannerView scannerView
            , final ConstraintLayout rootLayout
            , final TextView titleText
            , final TextView subtitleText
            , final TextView statusText) {
        // The base class records the component, root view and local field count before the view
        // fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonFirst = buttonFirst;
        this.buttonSecond = buttonSecond;
        this.buttonThird = buttonThird;
        // The options layout arrives as linearOptions and is exposed as containerLayout.
        this.containerLayout = linearOptions;
        this.scannerView = scannerView;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
    }
}

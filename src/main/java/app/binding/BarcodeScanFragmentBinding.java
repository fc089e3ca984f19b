/*
 * Inflates the barcode scan layout and resolves its eight required child views into public final
 * fields, so callers reach them without repeated lookups. inflate creates the view tree and hands
 * it to bind. bind looks up each view by id and builds the instance only when every view is
 * present; otherwise it throws, naming the first missing id. getRoot returns the ConstraintLayout
 * at the top of the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.dalveno.robiSfa.R;

public final class BarcodeScanFragmentBinding {
    /**
     * Top of the inflated layout. It is private and exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnAdd;

    @NonNull
    public final Button btnDiscard;

    @NonNull
    public final EditText etSerial;

    @NonNull
    public final ImageView ivEdit;

    @NonNull
    public final LinearLayout llCamera;

    @NonNull
    public final LinearLayout llSerialAddOrDiscard;

    @NonNull
    public final LinearLayout llSerialInfo;

    @NonNull
    public final TextView tvBarcodeResult;

    private BarcodeScanFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAdd,
            @NonNull Button btnDiscard, @NonNull EditText etSerial, @NonNull ImageView ivEdit,
            @NonNull LinearLayout llCamera, @NonNull LinearLayout llSerialAddOrDiscard,
            @NonNull LinearLayout llSerialInfo, @NonNull TextView tvBarcodeResult) {
        this.rootView = rootView;
        this.btnAdd = btnAdd;
        this.btnDiscard = btnDiscard;
        this.etSerial = etSerial;
        this.ivEdit = ivEdit;
        this.llCamera = llCamera;
        this.llSerialAddOrDiscard = llSerialAddOrDiscard;
        this.llSerialInfo = llSerialInfo;
        this.tvBarcodeResult = tvBarcodeResult;
    }

    @NonNull
    public static BarcodeScanFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters, but attaching is done explicitly below, so with
        // attachToParent true the parent must be non-null.
        View root = inflater.inflate(R.layout.barcode_scan_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BarcodeScanFragmentBinding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up at each step, so after a break it still names
        // the view that was not found.
        int id;
        // A null lookup leaves this labeled block immediately. Views are checked in field order,
        // so if btn_add and btn_discard are both absent, the error names btn_add.
        missingId: {
            id = R.id.btn_add;
            Button btnAdd = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnAdd == null) {
                break missingId;
            }

            id = R.id.btn_discard;
            Button btnDiscard = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnDiscard == null) {
                break missingId;
            }

            id = R.id.et_serial;
            EditText etSerial = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etSerial == null) {
                break missingId;
            }

            id = R.id.iv_edit;
            ImageView ivEdit = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivEdit == null) {
                break missingId;
            }

            id = R.id.ll_camera;
            LinearLayout llCamera = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llCamera == null) {
                break missingId;
            }

            id = R.id.ll_serial_add_or_discard;
            LinearLayout llSerialAddOrDiscard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llSerialAddOrDiscard == null) {
                break missingId;
            }

            id = R.id.ll_serial_info;
            LinearLayout llSerialInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llSerialInfo == null) {
                break missingId;
            }

            id = R.id.tv_barcode_result;
            TextView tvBarcodeResult = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBarcodeResult == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded. The root is cast to ConstraintLayout,
            // so a root of another type fails here with ClassCastException.
            return new BarcodeScanFragmentBinding((ConstraintLayout) rootView, btnAdd, btnDiscard,
                    etSerial, ivEdit, llCamera, llSerialAddOrDiscard, llSerialInfo, tvBarcodeResult);
        }
        // Turns the numeric id left by the failed step into its full resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

/*
 * Shows a bottom sheet with up to three tappable sections, where each section runs a
 * caller-supplied click listener and then dismisses the sheet. The caller creates the fragment
 * with newInstance and passes the listeners through setOptionListeners. onCreateView inflates the
 * layout, and onActivityCreated wires each section to its listener, hiding any section whose
 * listener is null. When the dialog is shown, the sheet is forced fully expanded so all sections
 * are visible without dragging.
 */
package app.workschedule;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dalveno.robiSfa.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.binding.TripSectionsBinding;

public class PartyTypeSelectionDialog extends BottomSheetDialogFragment  {

    /**
     * Set in onCreateView and read by bindOptions, so it must not be touched before the view has
     * been inflated.
     */
    private TripSectionsBinding binding;
    private View.OnClickListener option1Listener;
    private View.OnClickListener option2Listener;
    private View.OnClickListener option3Listener;

    public static PartyTypeSelectionDialog newInstance(){
        return new PartyTypeSelectionDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.party_type_selection_dialog_fragment, container, false);
        // Exposes this fragment to the layout as its handler variable.
        binding.setHandler(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so binding is already set. The listeners must have been passed
        // in through setOptionListeners by now, or every section is hidden.
        bindOptions();
    }

    /**
     * The second listener is bound to thirdSection and the third listener to secondSection, so the
     * order of arguments and the order on screen may differ.
     */
    private void bindOptions() {
        bindOption(binding.firstSection, option1Listener);
        bindOption(binding.thirdSection, option2Listener);
        bindOption(binding.secondSection, option3Listener);
    }

    /**
     * A null listener sets the section to GONE, so it takes no space in the layout. A non-null
     * listener sets the section back to VISIBLE before its click handler is attached.
     */
    private void bindOption(View section, View.OnClickListener listener) {
        if (listener == null) {
            section.setVisibility(View.GONE);
            return;
        }

        section.setVisibility(View.VISIBLE);
        section.setOnClickListener(v -> onOptionSelected(listener, v));
    }

    /**
     * Only stores the listeners, which take effect when bindOptions runs. Call this before the
     * fragment's activity is created. The listeners are kept in plain fields and are not written
     * to the saved instance state.
     */
    public void setOptionListeners(
            View.OnClickListener option1Listener,
            View.OnClickListener option2Listener,
            View.OnClickListener option3Listener) {
        this.option1Listener = option1Listener;
        this.option2Listener = option2Listener;
        this.option3Listener = option3Listener;
    }

    /**
     * The listener runs before dismiss, so it still sees the sheet open.
     */
    private void onOptionSelected(View.OnClickListener listener, View v) {
        listener.onClick(v);
        dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The expand hook goes on the show listener because the sheet container exists only once
        // the dialog is displayed.
        bottomSheetDialog.setOnShowListener(PartyTypeSelectionDialog::expandSheet);
        return bottomSheetDialog;
    }

    /**
     * Looks up the material dialog's design_bottom_sheet container. If it is missing, nothing
     * changes; otherwise the sheet opens fully expanded instead of at its peek height.
     */
    private static void expandSheet(DialogInterface dialog) {
        BottomSheetDialog d = (BottomSheetDialog) dialog;
        FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

}

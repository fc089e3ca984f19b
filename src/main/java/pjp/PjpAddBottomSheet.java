/*
 * Shows a bottom sheet that opens fully expanded, places a child fragment dated today in its
 * container, and watches the activity-scoped selection model. There are two ways to close it that
 * behave differently. A published selection dismisses it without calling the callback. A user
 * cancel calls the optional Listener's onDone first, then dismisses.
 */
package pjp;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.binding.PjpAddBottomSheetDialogFragmentBinding;
import app.model.CalendarDay;
import app.support.Listener;

import com.dalveno.generic.dto.microservice.MonthlyZaltaRoDetails;
import com.dalveno.generic.ui.zaltaRo.pjp.PjpZaltaRoAddFragment;
import com.dalveno.robiSfa.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;

/**
 * Bottom sheet that hosts PjpZaltaRoAddFragment for today's date. It closes once the
 * activity-scoped ZaltaRoSelectionViewModel publishes non-null details.
 */
public class PjpAddBottomSheet extends BottomSheetDialogFragment {

    private Context context;
    private PjpAddBottomSheetDialogFragmentBinding binding;
    /**
     * Shared through the activity, so a value set by another fragment that uses the same model
     * reaches this sheet.
     */
    private ZaltaRoSelectionViewModel viewModel;
    /**
     * Optional, and read only by closeSheet.
     */
    private Listener callback;

    /*----------------------------------------------------------------------------------------------
     *                                       HELPER METHODS-START
     *--------------------------------------------------------------------------------------------*/
    private void observeDetails() {
        LiveData<MonthlyZaltaRoDetails> monthlyZaltaRoDetails = viewModel.getSelectedDetails();
        observeData(monthlyZaltaRoDetails);
    }

    private void observeData(LiveData<MonthlyZaltaRoDetails> monthlyZaltaRoDetails) {
        // Tied to the view's lifecycle, so observation stops when the view is destroyed. LiveData
        // hands an active observer its latest value, so a non-null value already present closes
        // the sheet right after it opens.
        monthlyZaltaRoDetails.observe(
                getViewLifecycleOwner(),
                new Observer<MonthlyZaltaRoDetails>() {
                    @Override
                    public void onChanged(MonthlyZaltaRoDetails monthlyZaltaRoDetails) {
                        onDetailsLoaded(monthlyZaltaRoDetails);
                    }
                });
    }

    /**
     * Expand bottom sheet on showing.
     *
     * @param dialog dialog
     */
    private static void expandBottomSheet(DialogInterface dialog) {
        BottomSheetDialog d = (BottomSheetDialog) dialog;
        // When the Material sheet container is not found, the sheet keeps its default state.
        FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            // Expanded rather than left at the collapsed peek height, so the whole child fragment
            // shows at once.
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    private void onDetailsLoaded(MonthlyZaltaRoDetails monthlyZaltaRoDetails) {
        // Null is ignored, so only a real selection closes the sheet.
        if (monthlyZaltaRoDetails != null) {
            // Reset before dismissing; unlike closeSheet, this path does not call the callback.
            viewModel.setSelectedDetails(null);
            dismiss();
        }
    }

    /**
     * Make a new instance of fragment.
     *
     * @return instance
     */
    public static PjpAddBottomSheet newInstance() {
        PjpAddBottomSheet fragment = new PjpAddBottomSheet();
        return fragment;
    }

    /** Show market fragment. */
    private void showMarketFragment() {
        // Calendar.getInstance fixes the child fragment's day as today.
        CalendarDay calendarDay = new CalendarDay(Calendar.getInstance());
        PjpZaltaRoAddFragment marketFragment = PjpZaltaRoAddFragment.newInstance(calendarDay);

        // The child manager ties the fragment to this sheet, and replace keeps a single child in
        // the container even if this runs again.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.market_fragment_container, marketFragment);
        transaction.commit();
    }

    /*----------------------------------------------------------------------------------------------
     *                                       HELPER METHODS-END
     *--------------------------------------------------------------------------------------------*/

    /*----------------------------------------------------------------------------------------------
     *                                       ANDROID METHODS-START
     *--------------------------------------------------------------------------------------------*/
    /** {@inheritDoc} */
    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding =
                DataBindingUtil.inflate(
                        inflater, R.layout.pjp_add_bottom_sheet_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The show listener runs once the dialog's views exist, which is when the sheet container
        // can be found and expanded.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(
                new DialogInterface.OnShowListener() {

                    @Override
                    public void onShow(DialogInterface dialog) {
                        expandBottomSheet(dialog);
                    }
                });
        return dialog;
    }

    /** {@inheritDoc} */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // requireActivity scopes the model to the activity, so every fragment that asks the
        // activity for ZaltaRoSelectionViewModel gets this same instance.
        viewModel = new ViewModelProvider(requireActivity()).get(ZaltaRoSelectionViewModel.class);
        showMarketFragment();
        // observeDetails needs the viewModel set above and the view lifecycle, both of which exist
        // by this point.
        observeDetails();
    }
    /*----------------------------------------------------------------------------------------------
     *                                       ANDROID METHODS-END
     *--------------------------------------------------------------------------------------------*/

    public void closeSheet() {
        // The callback is optional; dismiss always runs.
        if (callback != null) {
            callback.onDone();
        }
        dismiss();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // Cancel covers a back press or a tap outside the sheet; routing it through closeSheet
        // means the callback still fires.
        super.onCancel(dialog);
        closeSheet();
    }

    public void setCallback(Listener callback) {
        this.callback = callback;
    }
}

package com.dalveno.generic.ui.distributor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.labelPrinter.LabelPrinterConnectActivity;
import com.dalveno.robiSfa.R;
import com.google.zxing.WriterException;

import java.util.Objects;

import app.binding.DistributorDetailsQrCodePdfPreviewFragmentBinding;
import app.distributor.SelectedDistributorViewModel;
import app.selection.SelectionState;
import app.support.QrCodeGenerator;
import app.util2.AppUtils;
import app.util2.UiHelper;

/**
 * Shows the distributor's visit QR code and the website QR code with its code, name and mobile; the
 * PDF action hands the distributor to the label printer.
 */
public class DistributorQrCodePreviewFragment extends Fragment {

    private DistributorDetailsQrCodePdfPreviewFragmentBinding binding;
    private SelectedDistributorViewModel viewModel;
    private Context context;

    private void loadDistributorArguments() {
        Bundle args = getArguments();
        DistributorDTO distributor = args == null ? null : (DistributorDTO) args.getSerializable("DISTRIBUTOR_DETAILS_KEY");
        viewModel.setDistributor(distributor == null ? new DistributorDTO() : distributor);
    }

    private void bindDistributorDetails() {
        DistributorDTO distributor = viewModel.getDistributor();
        binding.tvValue1.setText(UiHelper.formatResourceWithRef(context, R.string.common_id_tv, distributor.getCode()));
        binding.tvValue2.setText(UiHelper.blankToResourceString(context, distributor.getName()));
        binding.tvValue3.setText(UiHelper.blankToResourceString(context, distributor.getMobile()));
        binding.tvValue4.setText(UiHelper.nullToResourceString(context, context.getString(R.string.qr_raylife_url)));
        generateQrCodes();
    }

    private void generateQrCodes() {
        DistributorDTO distributor = viewModel.getDistributor();
        if (AppUtils.isEmpty(distributor.getCode())) {
            UiHelper.showLongToastRes(context, R.string.qr_validation_no_distributor_code);
            return;
        }
        try {
            binding.ivFirst.setImageBitmap(QrCodeGenerator.generateQrBitmap("/visitForDistributor/" + distributor.getCode(), 230, 160));
            binding.ivSecond.setImageBitmap(QrCodeGenerator.generateQrBitmap(
                    UiHelper.nullToResourceString(context, context.getString(R.string.qr_raylife_url)), 230, 160));
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    private void printLabel() {
        Intent intent = new Intent(context, LabelPrinterConnectActivity.class);
        SelectionState state = new SelectionState();
        state.setSelected(true);
        state.setDistributor(viewModel.getDistributor());
        intent.putExtra("PRINT_DATA", state);
        startActivity(intent);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(SelectedDistributorViewModel.class);
        binding.setItem(viewModel);
        loadDistributorArguments();
        bindDistributorDetails();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.customer_details_qr_code_pdf_preview_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        binding = DataBindingUtil.inflate(inflater, R.layout.distributor_details_qr_code_pdf_preview_fragment, container, false);
        binding.setLifecycleOwner(this);
        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_pdf) {
            printLabel();
            return true;
        }
        return false;
    }
}

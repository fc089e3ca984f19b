/*
 * Dialog listing one user's IMS figures per SKU, with totals at the bottom. newInstance packs the
 * SKU list, user and volume flag into an ImsSummaryArgs stored in the arguments Bundle.
 * onActivityCreated unpacks it, widens the window and fills the rows with populateSkuRows.
 * onCreateView must run first so binding exists, and onAttach supplies the context used to inflate
 * rows.
 */
package app.domain;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.dalveno.generic.dto.ImsSummaryBySkuDto;
import com.dalveno.generic.dto.ImsSummaryByUserDto;
import com.dalveno.robiSfa.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import app.binding.ImsSummaryOfUserWiseSkuDialogItemBinding;
import app.binding.VolumeBaseBinding;
import app.util2.AppUtils;

public class ImsSkuDialogFragment extends DialogFragment  {

    private VolumeBaseBinding binding;
    private Context context;
    private List<ImsSummaryBySkuDto> skuList;
    private ImsSummaryByUserDto.UserDto user;
    private boolean showVolume;

    /**
     * The data goes through setArguments so the framework can restore it when it recreates the
     * fragment with its no-argument constructor.
     */
    public static ImsSkuDialogFragment newInstance(List<ImsSummaryBySkuDto> skuList, ImsSummaryByUserDto.UserDto userDto, boolean canShowVolume) {
        ImsSkuDialogFragment fragment = new ImsSkuDialogFragment();
        // prepare bundle with data passed to this fragment
        Bundle bundle = new Bundle();
        ImsSummaryArgs args = new ImsSummaryArgs();
        args.setUser(userDto);
        args.setSkuList(skuList);
        args.setShowVolume(canShowVolume);
        bundle.putSerializable("FRAGMENT_DATA_HOLDER", args);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    /**
     * Null entries get no row and no number, yet they are counted by the skuList.size() bound at
     * the end.
     */
    private void populateSkuRows() {
        binding.container.removeAllViews();
        double totalAmount = 0;
        double totalVolume = 0;
        if (AppUtils.isNotEmpty(skuList)) {
            int i = 1;
            for (ImsSummaryBySkuDto dto : skuList) {
                if (dto != null) {
                    ImsSummaryOfUserWiseSkuDialogItemBinding itemBinding =
                            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ims_summary_of_user_wise_sku_dialog_item, null, false);

                    itemBinding.amountText.setText("Unit Count:");
                    itemBinding.setName(i + ". " + dto.getProduct().getName());
                    itemBinding.setAmount(dto.getImsVolume());
                    itemBinding.setSynced(showVolume);

                    itemBinding.setQuantity(dto.getImsUnits());
                    itemBinding.setTotal(dto.getImsAmount());

                    itemBinding.setCount(dto.getImsCount());
                    totalAmount += dto.getImsAmount();
                    totalVolume += dto.getImsVolume();
                    binding.container.addView(itemBinding.getRoot());
                    i++;
                }
            }
        }
        // The summed amount is bound through setVolume and the summed volume through
        // setPercentage, each rounded to two places.
        binding.setVolume(roundTwoDecimals(totalAmount));
        binding.setPercentage(roundTwoDecimals(totalVolume));
        // skuList is non-null here only because onActivityCreated replaces a missing list with an
        // empty one before calling this method.
        binding.setQuantity(skuList.size());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // get data passed via arguments (if any)
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            ImsSummaryArgs args = (ImsSummaryArgs) bundle.getSerializable("FRAGMENT_DATA_HOLDER");
            if (args != null) {
                this.skuList = args.getSkuList();
                this.user = args.getUser();
                this.showVolume = args.isShowVolume();
            }
        }
        if (skuList == null) {
            skuList = new ArrayList<>();
        }
        // Stretches the dialog to full screen width, with height fitting its content; this is
        // skipped when there is no dialog window.
        if (this.getDialog() != null && this.getDialog().getWindow() != null) {
            Window window = this.getDialog().getWindow();
            window.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
            );
        }
        binding.setVisible(showVolume);
        populateSkuRows();
        // Needs the arguments to carry a user, since getName is called on it without a check.
        binding.valueText.setText(user.getName());

        binding.icon.setOnClickListener(this::onCloseClicked);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.ims_summary_of_user_wise_sku_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }


    @Override
    public void onPause() {
        // Dismissing on pause means the dialog does not come back after the user leaves the screen
        // or the activity is recreated.
        super.onPause();
        this.dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * new BigDecimal(double) uses the exact binary value. So 1.005, stored as slightly less,
     * rounds HALF_UP to 1.0 rather than 1.01.
     */
    public double roundTwoDecimals(double value) {
        BigDecimal bigDecimal = new BigDecimal(value);
        return bigDecimal.setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}

/*
 * Bottom sheet where the user enters a sales and a collection target for each market on one day
 * and submits them. onAttach keeps the context and onCreateView inflates the layout.
 * onActivityCreated then gets two models: one scoped to this sheet for the day's date and
 * per-market entries, and one scoped to the activity for the full target list. It then prefills
 * from the arguments, builds one row per market and wires the header buttons. Text typed into a
 * row is written straight into that market's entry in the map. Save sends every entry through
 * DailyTargetSubmitter. On a successful result a dialog is shown whose button pushes the merged
 * list to the activity-scoped model and closes the sheet.
 */
package selftarget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.dailytarget.DailyTargetSubmitter;

import com.dalveno.generic.dto.DailySelfVelviRenRequestDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.robiSfa.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.support.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;

import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.UiHelper;

import app.binding.ForecastAddBinding;
import app.binding.MarketSalesAndCollectionAddListItemBinding;

public class DailySelfVelviRenDialog extends BottomSheetDialogFragment implements ResultListener {
    private boolean dataLoaded = false;
    /**
     * Set in onCreateView; every view access goes through it, so rows can only be built once the
     * view exists, which is the case by onActivityCreated.
     */
    private ForecastAddBinding binding;
    /**
     * Held from onAttach and used to inflate rows, read the user session and build the submitter.
     */
    private Context context;
    /**
     * Null, blank or unparseable text yields 0, so a cleared field records a target of 0.
     */
    private Double parseDoubleOrDefault(String text) {
        double parsedValue = 0;
        if (text!=null&&text.trim().length()>0) {
            try {
                parsedValue = Double.parseDouble(text);
            } catch (NumberFormatException e) {
                // Input such as "1.2.3" is only logged, and the method falls through to return 0.
                e.printStackTrace();
            }
        }
        return parsedValue;
    }

    private void submitTargets() {
        // The map is null when no rows were built (empty market list and no prefilled targets) or
        // after cancel, and then Save does nothing.
        if(viewModel.getTargets() != null) {
            DailySelfVelviRenRequestDTO requestDTO = buildSubmitDto();
            submitRequest(requestDTO);
        }
    }
    private DailySelfVelviRenViewModel viewModel;

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // Only the argument written by newInstance is read; without it the date and targets
            // stay unset and each row starts empty.
            if (args.containsKey(DAILY_SELF_MARKET_TARGET_KEY)) {
                DailySelfVelviRenRequestDTO requestDTO = (DailySelfVelviRenRequestDTO) args.getSerializable(DAILY_SELF_MARKET_TARGET_KEY);
                prefillTargets(requestDTO);
            }
        }

    }

    private void bindClickListeners() {
        binding.bottomSheetTop.iconImage.setOnClickListener(this::onCancelClick);
        binding.bottomSheetTop.actionButton.setOnClickListener(this::onSaveClick);
    }

    private void onCancelClick(final View view) {
        // Clearing the map before closing makes any later submitTargets call a no-op, and nothing
        // is pushed to the shared list.
        viewModel.setTargets(null);
        dismiss();
    }

    private void onSaveClick(final View view) {
        submitTargets();
    }
    private void onSuccessDismiss(final DialogInterface dialog, final int which){
        // getList holds the merged list that buildSubmitDto built during the same save: the old
        // targets of other days and markets plus the ones just submitted. If the shared list had
        // no value when the request was built, getList was not updated by that save.
        targetListViewModel.setTargets(viewModel.getList());
        dismiss();
    }

    /**
     * newInstance writes this argument and readArguments reads it, so both must use this same
     * constant.
     */
    private static final String DAILY_SELF_MARKET_TARGET_KEY = "DAILY_SELF_MARKET_TARGET";

    /**
     * Passing the DTO through arguments lets the framework restore it when it recreates the
     * fragment.
     */
    public static DailySelfVelviRenDialog newInstance(DailySelfVelviRenRequestDTO requestDTO) {
        DailySelfVelviRenDialog dialog = new DailySelfVelviRenDialog();
        Bundle args = new Bundle();
        args.putSerializable(DAILY_SELF_MARKET_TARGET_KEY, requestDTO);
        dialog.setArguments(args);
        return dialog;
    }
    private SelfTargetListViewModel targetListViewModel;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this sheet, so each opened sheet gets its own date and target map.
        viewModel = new ViewModelProvider(this).get(DailySelfVelviRenViewModel.class);
        // Scoped to the activity, so the same SelfTargetListViewModel is shared with other
        // fragments of that activity.
        ViewModelProvider viewModelProvider = new ViewModelProvider(this.requireActivity());
        targetListViewModel = viewModelProvider.get(SelfTargetListViewModel.class);

        // Rows come from the logged-in user's market list, not from the targets passed in. A
        // prefilled target for a market missing from this list gets no row, but it stays in the
        // map and is still submitted.
        List<MarketDTO> markets = UserSession.getUser(context).getMarketList();
        // Must run before populateMarkets so the date and existing targets are in place when the
        // rows are filled.
        readArguments();
        populateMarkets(markets);
        bindClickListeners();
    }

    private void populateMarkets(List<MarketDTO> markets) {
        binding.bottomSheetTop.setTitle(getResources().getString(R.string.set_user_self_target_collection));

        binding.tvDate.setText(DateUtils.formatLongDateFromString(viewModel.getDate()));
        // Clearing first keeps rows from doubling if this runs again on the same view.
        binding.llData.removeAllViews();
        if (AppUtils.isNotEmpty(markets)) {
            // Created here only when prefill left it null, so prefilled entries are kept and
            // reused below.
            if (viewModel.getTargets() == null) {
                viewModel.setTargets(new HashMap<>());
            }
            for (MarketDTO market : markets) {
                if (market == null) {
                    continue;
                }
                MarketSalesAndCollectionAddListItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.market_sales_and_collection_add_list_item, null, false);
                itemBinding.setText(market.getMarketName());
                // Reuses the prefilled entry for this market if there is one, otherwise a blank
                // one. Either way the market id and the sheet's date are stamped on it, so every
                // submitted entry carries them.
                DailySelfVelviRenRequestDTO item = viewModel.getTargets().get(market.getId());
                if (item == null) {
                    item = new DailySelfVelviRenRequestDTO();
                }
                item.setMarketId(market.getId());
                item.setDate(viewModel.getDate());
                // endInput shows the sales target and startInput the collection target; the
                // watchers below keep the same pairing. A value of 1500.0 shows as "1500.0".
                Double sales = item.getRetailerSalesTarget();
                if (sales != null) {
                    itemBinding.endInput.setText(String.valueOf(sales));
                }
                Double collection = item.getRetailerCollectionTarget();
                if (collection != null) {
                    itemBinding.startInput.setText(String.valueOf(collection));
                }
                // Putting the entry back is needed for the blank-entry case, which is not yet in
                // the map.
                viewModel.getTargets().put(market.getId(), item);
                // Rows are read-only when the day is in the past or the user lacks both target
                // permissions.
                if (!viewModel.isEditable()) {
                    itemBinding.endInput.setEnabled(false);
                    itemBinding.startInput.setEnabled(false);
                }
                // Added after the prefill setText calls, so prefilling does not fire it. From then
                // on each change writes the parsed collection value into the map entry.
                itemBinding.startInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        // The whole field text is parsed on each change, so clearing the field
                        // stores 0 rather than null.
                        double val = parseDoubleOrDefault(charSequence.toString());
                        // The entry is looked up again rather than captured, so the value goes to
                        // whatever object the map holds for this market at that moment.
                        DailySelfVelviRenRequestDTO item = viewModel.getTargets().get(market.getId());
                        if (item != null) {
                            item.setRetailerCollectionTarget(val);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                itemBinding.endInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        double val = parseDoubleOrDefault(charSequence.toString());
                        DailySelfVelviRenRequestDTO item = viewModel.getTargets().get(market.getId());
                        if (item != null) {
                            item.setRetailerSalesTarget(val);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                binding.llData.addView(itemBinding.getRoot());
                View divider = new View(context);
                // Blank spacer 8 pixels high, since layout params take pixels, not dp.
                divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 8));
                binding.llData.addView(divider);
            }
        }
    }

    private void submitRequest(DailySelfVelviRenRequestDTO requestDTO) {
        // This fragment is passed as the listener, so the outcome arrives in onResult.
        DailyTargetSubmitter submitter = new DailyTargetSubmitter(context, this);
        submitter.submit(requestDTO);
    }

    @Override
    public void onAttach(Context cntxt) {
        super.onAttach(cntxt);
        this.context = cntxt;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Not attached to the parent here; the returned root is placed by the dialog.
        binding = ForecastAddBinding.inflate(layoutInflater, viewGroup, false);
        return binding.getRoot();
    }


    @Override
    public void onResult(ResultEvent event) {
        if (event == null) {
            return;
        }
        // Only results tagged with the submitter's request id are handled; any other result is
        // ignored.
        if (AppUtils.isIntegerEqual(event.getRequestId(), DailyTargetSubmitter.requestTag)) {
            try {
                // An ErrorInfo payload marks a failed submit. Throwing jumps to the catch, which
                // only logs, so no dialog appears and the sheet stays open for another try.
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                // The button handler pushes the merged list to the shared model and closes the
                // sheet.
                UiHelper.showCancelableDialog(context
                        , R.string.dialog_title_success
                        , R.string.submit_successful
                        , false
                        , (dialog, which) -> { onSuccessDismiss(dialog, which); }
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void prefillTargets(DailySelfVelviRenRequestDTO requestDTO) {
        if(requestDTO != null) {
            // The date is set even when the list is empty; the map is replaced only when there is
            // at least one entry.
            viewModel.setDate(requestDTO.getDate());
            if(AppUtils.isNotEmpty(requestDTO.getList())) {
                Map<Long, DailySelfVelviRenRequestDTO> targets = new HashMap<>();
                for(DailySelfVelviRenRequestDTO item: requestDTO.getList()) {
                    // Entries are copied, so typing in the sheet changes the copies and not the
                    // DTOs held by the caller. For a repeated market id, the later entry replaces
                    // the earlier one.
                    DailySelfVelviRenRequestDTO target = copyTarget(item);
                    targets.put(item.getMarketId(), target);
                }
                viewModel.setTargets(targets);
            }
        }
    }
    /**
     * Collects every non-null entry in HashMap iteration order, not row order. A copy of the shared
     * view model's current list, with entries for the same date and markets replaced by these, is
     * kept for onSuccessDismiss.
     */
    private DailySelfVelviRenRequestDTO buildSubmitDto() {
        DailySelfVelviRenRequestDTO requestDTO = new DailySelfVelviRenRequestDTO();
        List<DailySelfVelviRenRequestDTO> targetList = new ArrayList<>();
        if(viewModel.getTargets() != null){
            for (Long marketId: viewModel.getTargets().keySet()){
                DailySelfVelviRenRequestDTO target = viewModel.getTargets().get(marketId);
                if(target != null){
                    targetList.add(target);
                }
            }
        }
        // Only the list is set; no date is set on the wrapper itself.
        requestDTO.setList(targetList);
        List<DailySelfVelviRenRequestDTO> targets = targetListViewModel.getTargets().getValue();
        if (targets != null) {
            List<DailySelfVelviRenRequestDTO> merged = new ArrayList<>();
            for (DailySelfVelviRenRequestDTO existing : targets) {
                // Example: the shared list holds markets 5 and 7 for this date and market 5 for
                // another date, and the map has markets 5 and 9. merged becomes 7 for this date
                // and 5 for the other date, followed by the new 5 and 9.
                if (existing == null || !Objects.equals(existing.getDate(), viewModel.getDate())
                        || viewModel.getTargets() == null
                        || !viewModel.getTargets().containsKey(existing.getMarketId())) {
                    merged.add(existing);
                }
            }
            merged.addAll(targetList);
            // Stored for onSuccessDismiss rather than pushed now, so the shared list changes only
            // once the submit succeeds.
            viewModel.setList(merged);
        }
        return requestDTO;
    }

    private DailySelfVelviRenRequestDTO copyTarget(DailySelfVelviRenRequestDTO requestDTO) {
        DailySelfVelviRenRequestDTO target = new DailySelfVelviRenRequestDTO();
        // Only these five fields are copied into the new entry.
        target.setMarketId(requestDTO.getMarketId());
        target.setMarket(requestDTO.getMarket());
        target.setDate(requestDTO.getDate());
        target.setRetailerSalesTarget(requestDTO.getRetailerSalesTarget());
        target.setRetailerCollectionTarget(requestDTO.getRetailerCollectionTarget());
        return target;
    }
}

/*
 * Collects a batch of expense-claim entries on the device and then submits them to the server one
 * request at a time. Each entry is created or edited in LanteRixAddActivity and comes back through
 * onActivityResult into expenseClaims. refreshItemList then rebuilds dataLayout from that list.
 * Submitting sends only the entry at index 0, and each accepted response removes it and sends the
 * next, so requests run strictly in sequence. Any failure stops the chain and leaves the unsent
 * entries queued. selectedDate comes from the launching intent or the date picker and is handed to
 * each new entry.
 */
package com.dalveno.generic.ui.lanteRix;

import app.base.ToolbarActivity;
import app.exception.EmptyResponseException;
import app.support.ApiClientFactory;
import app.api.LanteRixApi;
import app.network.TokenRefresher;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.UiHelper;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalveno.generic.dto.LanteRixDTO;
import com.dalveno.generic.dto.LanteRixDetailDTO;
import com.dalveno.generic.dto.ExpenseTypeDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.robiSfa.R;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class LanteRixMultipleAddActivity extends ToolbarActivity {
    /**
     * One request code tags both the add and the edit launches, so onActivityResult tells them
     * apart only by the returned position, not by this code.
     */
    private final int requestCode = 101;

    /**
     * Running sum rebuilt on every refresh: refreshItemList zeroes it and createItemView adds each
     * entry's first detail amount, e.g. first amounts 12.5 and 7.5 give 20.0.
     */
    Double totalAmount = 0d;

    /**
     * Shared with the date picker, which changes this same Calendar in place, and passed to
     * LanteRixAddActivity for new entries.
     */
    private Calendar selectedDate;
    /**
     * Pending submission queue, null until the first entry comes back; index 0 is always the next
     * entry to be sent.
     */
    private List<LanteRixDTO> expenseClaims;

    // View
    private FloatingActionButton addFab;
    private ImageView dateIcon;
    private LinearLayout dataLayout;
    private LinearLayout noDataLayout;
    private LinearLayout totalLayout;
    private Button submitButton;
    private TextView dateText;
    private TextView totalText;
    private View totalBorder;

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_expense_claim_multiple_add);
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        // A missing bundle or CALENDAR_KEY leaves selectedDate null, so the check below falls back
        // to the current date.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.selectedDate = (Calendar) bundle.getSerializable("CALENDAR_KEY");
        }

        if (this.selectedDate == null) {
            this.selectedDate = Calendar.getInstance();
        }
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        dateIcon.setOnClickListener(this::onDateIconClick);
        submitButton.setOnClickListener(this::onSubmitClick);
        addFab.setOnClickListener(this::onAddClick);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        dateText = findViewById(R.id.tv_date);
        totalText = findViewById(R.id.tv_total);
        totalBorder = findViewById(R.id.border_total);
        dateIcon = findViewById(R.id.iv_date);
        dataLayout = findViewById(R.id.ll_expense_claim_data);
        noDataLayout = findViewById(R.id.ll_expense_claim_no_data);
        totalLayout = findViewById(R.id.ll_total);
        submitButton = findViewById(R.id.btn_submit);
        addFab = findViewById(R.id.fab_add);
    }

    @Override
    protected void initStageExtra() {
        super.initStageExtra();
        // At launch expenseClaims is still null, so refreshItemList shows the no-data layout and
        // the date icon stays visible.
        updateDateText();
        // List
        refreshItemList();
    }

    /**
     * Sends only the first queued entry; handleSubmitResponse sends each later one after the
     * previous is accepted. An empty list stops at validateItems with a toast.
     */
    private void submitAllExpenseClaims() {
        boolean isValid = validateItems();
        if (!isValid) {
            return;
        }
        try {
            if (AppUtils.isNotEmpty(expenseClaims)) {
                LanteRixDTO lanteRix = expenseClaims.get(0);
                submitLanteRix(lanteRix);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Position -1 comes from openAddLanteRix and appends; any other position comes from
        // openEditLanteRix and replaces that slot.
        if (requestCode == this.requestCode) {
            // expense claim add activity
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        LanteRixDTO lanteRix = (LanteRixDTO) bundle.getSerializable("EXPENSE_CLAIM_DETAILS_KEY");
                        int position = bundle.getInt("EXPENSE_CLAIM_POSITION_KEY");
                        // The list is created lazily here because nothing earlier allocates it.
                        if (expenseClaims == null) {
                            expenseClaims = new ArrayList<>();
                        }
                        if (lanteRix != null) {
                            if (position == -1) {
                                expenseClaims.add(lanteRix);
                            } else {
                                expenseClaims.set(position, lanteRix);
                            }
                        }
                    }
                    // Refreshing after an add also hides the date icon, so the date cannot change
                    // once the batch has entries.
                    updateDateText();
                    refreshItemList();
                }
            }
        }
    }

    private void openAddLanteRix() {
        Intent intent = new Intent(this, LanteRixAddActivity.class);
        intent.putExtra("TYPE", "TYPE_FROM_EXPENSE_CLAIM_MULTIPLE_ADD");
        // -1 marks a new entry; the add screen returns it under the same key so onActivityResult
        // appends instead of replacing.
        intent.putExtra("EXPENSE_CLAIM_POSITION_KEY", -1);
        intent.putExtra("CALENDAR_KEY", selectedDate);
        startActivityForResult(intent, requestCode);
    }

    private void openEditLanteRix(LanteRixDTO lanteRix, int currentPosition) {
        Intent intent = new Intent(this, LanteRixAddActivity.class);
        intent.putExtra("IS_EDITABLE", true);
        intent.putExtra("TYPE", "TYPE_FROM_EXPENSE_CLAIM_MULTIPLE_ADD");
        // The existing entry and its index go out together, and the index comes back so the edited
        // copy replaces the original slot.
        intent.putExtra("EXPENSE_CLAIM_KEY", lanteRix);
        intent.putExtra("EXPENSE_CLAIM_POSITION_KEY", currentPosition);
        startActivityForResult(intent, requestCode);
    }

    private void openDatePicker() {
        showDatePickerDialog();
    }


    //region Listener
    private void onDateIconClick(View v) {
        this.openDatePicker();
    }

    private void onSubmitClick(View v) {
        this.submitAllExpenseClaims();
    }

    private void onAddClick(View v) {
        this.openAddLanteRix();
    }

    private void onItemClick(LanteRixDTO lanteRix, int currentPosition, View v) {
        this.openEditLanteRix(lanteRix, currentPosition);

    }

    //endregion

    //region Helpers
    private void updateDateText() {
        // Once any entry exists the date icon is hidden, and nothing here shows it again, even
        // after the queue empties on submit.
        if (this.selectedDate != null) {
            dateText.setText(String.format("%s", DateUtils.formatMonthDayYear(selectedDate)));
        }
        if (AppUtils.isNotEmpty(expenseClaims)) {
            dateIcon.setVisibility(View.GONE);
        }
    }


    //endregion

    //region UI helpers

    private View createItemView(LanteRixDTO lanteRix, int currentPosition) {
        // A null entry yields no view; refreshItemList still advances its position counter, so
        // each item's position stays equal to its list index.
        if (lanteRix == null) {
            return null;
        }
        LayoutInflater mInflater = LayoutInflater.from(this);
        View lanteRixItemView = mInflater.inflate(R.layout.listitem_expense_claim_monthly_report, null);
        CheckBox checkboxView = lanteRixItemView.findViewById(R.id.cb_item);
        View borderCheckBoxView = lanteRixItemView.findViewById(R.id.border_checkbox);
        View checkboxBorderLeftView = lanteRixItemView.findViewById(R.id.border_checkbox_left);
        TextView dateView = lanteRixItemView.findViewById(R.id.tv_date);
        TextView statusView = lanteRixItemView.findViewById(R.id.tv_status);
        TextView expenseTypeView = lanteRixItemView.findViewById(R.id.tv_type);
        TextView totalView = lanteRixItemView.findViewById(R.id.tv_amount);

        // The shared list-item layout also carries a checkbox, date and status; this screen hides
        // them all.
        dateView.setVisibility(View.GONE);
        checkboxView.setVisibility(View.GONE);
        checkboxBorderLeftView.setVisibility(View.GONE);
        borderCheckBoxView.setVisibility(View.GONE);
        statusView.setVisibility(View.GONE);

        // Names come only from non-null details whose expense type has a non-blank name;
        // blankToResourceString supplies a resource string when the joined text is blank.
        List<String> expenseTypes = new ArrayList<>();
        List<LanteRixDetailDTO> lanteRixDetails = lanteRix.getDetailList();
        if (AppUtils.isNotEmpty(lanteRixDetails)) {
            for (LanteRixDetailDTO detail : lanteRixDetails) {
                if (detail == null) {
                    continue;
                }
                ExpenseTypeDTO expenseType = detail.getExpenseType();
                if (expenseType == null || !AppUtils.hasText(expenseType.getName())) {
                    continue;
                }
                expenseTypes.add(expenseType.getName());
            }
        }
        expenseTypeView.setText(UiHelper.blankToResourceString(this, UiHelper.joinNonNull(expenseTypes)));

        // Only the first detail's amount is shown and added to the total, e.g. details 10.0 and
        // 5.0 display and add 10.0. A null amount makes the addition throw, which is caught here,
        // leaving the total unchanged.
        try {
            if (AppUtils.isNotEmpty(lanteRix.getDetailList())) {
                Double amount = lanteRix.getDetailList().get(0).getAmount();
                totalView.setText(UiHelper.formatResource(this, R.string.common_double_tv, amount));
                totalAmount += amount;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The captured position is what lets an edit result overwrite this exact entry.
        lanteRixItemView.setOnClickListener(v -> onItemClick(lanteRix, currentPosition, v));
        return lanteRixItemView;
    }

    private void refreshItemList() {
        // Reset before rebuilding so createItemView accumulates only the entries currently listed.
        totalAmount = 0d;
        if (AppUtils.isEmpty(expenseClaims)) {
            noDataLayout.setVisibility(View.VISIBLE);
            dataLayout.setVisibility(View.GONE);
            totalLayout.setVisibility(View.GONE);
        } else {
            noDataLayout.setVisibility(View.GONE);
            dataLayout.setVisibility(View.VISIBLE);
            totalLayout.setVisibility(View.VISIBLE);
            totalBorder.setVisibility(View.VISIBLE);
            // Old rows are cleared first; without this every refresh would append duplicate rows.
            dataLayout.removeAllViews();
            int currentPosition = 0;
            for (LanteRixDTO lanteRix : expenseClaims) {
                View view = createItemView(lanteRix, currentPosition);
                if (view != null) {
                    dataLayout.addView(view);
                }
                currentPosition++;
            }
            // Shown as the raw Double text, e.g. 20.0, not through the formatted resource used per
            // item.
            totalText.setText(String.valueOf(totalAmount));

        }
    }

    private void submitLanteRix(LanteRixDTO lanteRix) {
        LanteRixApi api = ApiClientFactory.createApi(this).create(LanteRixApi.class);
        Call<BaseAddResponse> call = api.addLanteRix(lanteRix);
        showProgress();
        // The progress indicator shown above is hidden first in both the response and failure
        // paths.
        call.enqueue(new Callback<BaseAddResponse>() {
            @Override
            public void onResponse(Call<BaseAddResponse> call, Response<BaseAddResponse> response) {
                hideProgress();
                // On 401 the token is refreshed and a message shown, but the entry is not resent;
                // it stays at index 0, so tapping submit again retries it.
                if (response.code() == 401) {
                    try {
                        TokenRefresher.refreshSilently(context);
                        showResourceMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (response.isSuccessful() || response.body() != null) {
                    handleSubmitResponse(response.body());
                } else {
                    // parse the error body
                    String errorStr;
                    try {
                        // A non-success response with no body has its error payload parsed by
                        // Jackson into the same response type, so it gets the same checks. A parse
                        // failure shows the exception message instead.
                        errorStr = response.errorBody().string();
                        ObjectMapper om = new ObjectMapper();
                        BaseAddResponse body = om.readValue(errorStr, BaseAddResponse.class);
                        handleSubmitResponse(body);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showTitledMessageOkDialog(R.string.dialog_title_error, e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseAddResponse> call, Throwable t) {
                // Network failure leaves the queue untouched, so every unsent entry remains for a
                // later submit.
                hideProgress();
                showTitledMessageOkDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    private void handleSubmitResponse(BaseAddResponse response) {
        // Any exception from checkResponse, a missing data object or a missing id shows an error
        // dialog and ends the chain with the current entry still at index 0.
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException("Data");
            }
            if (data.getId() == null) {
                throw new EmptyResponseException("Id");
            }
            // remove item from list
            expenseClaims.remove(0);
            refreshItemList();
            if (AppUtils.isNotEmpty(expenseClaims)) {
                // submit next expense claim
                submitLanteRix(expenseClaims.get(0));
            } else {
                // Reached only when the last queued entry has been accepted.
                showRefreshDialog(R.string.dialog_title_success, R.string.expense_claim_submit_success);
            }
        } catch (Exception ex) {
            showTitledMessageOkDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

    //endregion

    //region Date picker
    private void showDatePickerDialog() {
        DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Picker months are zero-based like Calendar.MONTH, so year, month and day are
                // copied straight in.
                if (selectedDate == null) {
                    selectedDate = Calendar.getInstance();
                }
                selectedDate.set(Calendar.YEAR, year);
                selectedDate.set(Calendar.MONTH, month);
                selectedDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateDateText();
            }
        };
        // Opens on the current selection, or on today if none is set.
        Calendar cal = selectedDate;
        if (cal == null) {
            cal = Calendar.getInstance();
        }
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dpd = new DatePickerDialog(this, onDateSetListener, year, month, day);
        dpd.show();
    }

    //endregion

    //region Validation

    private boolean validateItems() {
        // The only rule checked is that at least one entry is queued.
        boolean isValid = true;
        // item check
        if (AppUtils.isEmpty(expenseClaims)) {
            isValid = false;
            showToastResource(R.string.expense_claim_multiple_add_validation_no_item);
        }
        return isValid;
    }

    //endregion
}

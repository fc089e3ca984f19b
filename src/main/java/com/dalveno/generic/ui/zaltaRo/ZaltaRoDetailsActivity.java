/*
 * Shows the detail records of one day, lets the user add, edit, delete, approve or reject them,
 * and hands the changed list back to the caller. onInitHeader reads the date, records and flags
 * from the launching intent. onInitExtra reads permissions and a preference and decides which
 * buttons show. refreshDetails then builds one row per record that is not flagged deleted. Adds
 * and edits go through ZaltaRoAddActivity and come back in onActivityResult, approval goes out
 * through ApproveZaltaRoTask and comes back in onResult, and Done or a successful approval returns
 * the list, including deletion stubs, with the caller's position.
 */
package com.dalveno.generic.ui.zaltaRo;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.ProjectDTO;
import com.dalveno.generic.dto.ZaltaRoApproveDisapproveDTO;
import com.dalveno.generic.dto.ZaltaRoDetailCustomerDTO;
import com.dalveno.generic.dto.ZaltaRoDetailDTO;
import com.dalveno.generic.dto.ZaltaRoDetailDistributorDTO;
import com.dalveno.generic.dto.ZaltaRoDetailProjectDTO;
import com.dalveno.generic.dto.TourTypeDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.ui.lanteRix.LanteRixAddActivity;
import com.dalveno.robiSfa.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.base.ToolbarActivity;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import permission.ActionPermission;
import app.permission.ConfigSetting;
import app.support.LockStatusText;
import app.support.PermissionUtils;
import app.support.PreferenceAccessor;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.UiHelper;

import zaltaro.ApproveZaltaRoTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

/**
 * Implements ResultListener so that ApproveZaltaRoTask can deliver the approval answer to onResult
 * on this activity.
 */
public class ZaltaRoDetailsActivity extends ToolbarActivity implements ResultListener {

    /**
     * Taken from the intent and passed back unchanged in returnResult, so the caller can tell
     * which of its entries the returned list belongs to.
     */
    private int position;
    /**
     * The day being shown. It stamps the tour date on added and copied records, is the date sent
     * for approval and is passed on to the claim screen.
     */
    private Calendar calendar;
    /**
     * Can hold stub records that carry only an id and a deleted flag. These are never drawn but
     * are still returned to the caller, so a row index and a list index can differ.
     */
    private ArrayList<ZaltaRoDetailDTO> zaltaRoDetails;
    /**
     * The first record as it was at launch, read in onInitHeader and never updated later. In daily
     * approval mode its approval flag stands for the whole day's approval state.
     */
    private ZaltaRoDetailDTO firstDetail;
    private UserDTO user;
    private LinearLayout detailsLayout;
    private Button doneButton;
    private Button approveButton;
    private Button rejectButton;
    private TextView dateView;
    private TextView noDataView;
    private FloatingActionButton addFab;
    /**
     * These three flags come from view permissions in onInitExtra and decide whether the
     * distributor, customer and project name lists appear on a row.
     */
    private Boolean showDistributors = Boolean.FALSE;
    private Boolean showCustomers = Boolean.FALSE;
    private Boolean showProjects = Boolean.FALSE;
    /**
     * Read from the TOUR_PLAN_APPROVE_DAILY preference; when true, an approved first record locks
     * editing and switches the approve button for the reject button.
     */
    private boolean approveDaily = false;
    private boolean topLevelApproved = false;
    private boolean editableDate = false;
    /**
     * Request code for both the add and the edit launch of ZaltaRoAddActivity; the IS_EDITABLE
     * extra in the result tells the two apart.
     */
    final private int zaltaRoRequestCode = 101;
    /**
     * Slot in zaltaRoDetails being edited, or -1 when no edit is pending. removeEditedDetail uses
     * it and then resets it.
     */
    private int editIndex = -1;
    boolean editable = false;
    boolean claimFromZaltaRo = false;

    /**
     * Clears the list slot of the record that was just edited, before onActivityResult appends the
     * edited copy. An unsaved record is dropped. A saved one is swapped for a stub holding only
     * its id and a deleted flag, so the returned list still carries the removal of that id.
     * Example: [A(id 5), B(no id)] with editIndex 0 becomes [stub(5), B], then [stub(5), B, A'].
     */
    private void removeEditedDetail(ZaltaRoDetailDTO detailDTO) {
        // Nothing happens when no edit slot is set, the list is empty or nothing came back, so a
        // stray result cannot touch an unrelated slot.
        if (detailDTO == null ||
                !AppUtils.isNotEmpty(zaltaRoDetails) || editIndex == -1) {
            return;
        }
        // The id of the returned record, not of the one still in the list, decides between
        // removing the slot and putting a stub in it.
        if (detailDTO.getId() == null) {
            this.zaltaRoDetails.remove(editIndex);
        }
        else {
            ZaltaRoDetailDTO prevRecord = new ZaltaRoDetailDTO();
            prevRecord.setId(detailDTO.getId());
            prevRecord.setDeleted(Boolean.TRUE);
            this.zaltaRoDetails.set(editIndex, prevRecord);
        }
        editIndex = -1;
    }

    /**
     * Adds a record returned by the add screen, stamped with the shown date. It first scans the
     * list with the DTO's equals. An equal record that is flagged deleted is replaced by the new
     * one, which also takes over its id. Any other equal record blocks the add with a duplicate
     * error. The rows are redrawn even when the input was null.
     */
    private void addDetail(ZaltaRoDetailDTO zaltaRoDetail) {
        if (zaltaRoDetail != null) {
            zaltaRoDetail.setTourDate(DateUtils.formatDateOnly(calendar));
            if (zaltaRoDetails == null) zaltaRoDetails = new ArrayList<>();
            int index = -1;
            for (int i = 0; i < zaltaRoDetails.size(); i++) {
                if (zaltaRoDetail.equals(zaltaRoDetails.get(i))) {
                    index = i;
                    break;
                }
            }
            if (index == -1) zaltaRoDetails.add(zaltaRoDetail);
            else {
                // Duplicate.
                ZaltaRoDetailDTO duplicateRecord = zaltaRoDetails.get(index);
                // Reusing the deleted record's id in its own slot turns a deletion stub back into
                // a live record, instead of leaving both a stub and a new record for the same
                // entry.
                if (duplicateRecord.getDeleted() != null
                        && duplicateRecord.getDeleted()) {
                    zaltaRoDetail.setId(duplicateRecord.getId());
                    zaltaRoDetails.set(index, zaltaRoDetail);
                }
                else {
                    showResourceMessageDialog(R.string.dialog_title_error,
                            R.string.common_duplicate);
                }
            }
        }
        refreshDetails();
    }

    /**
     * Builds a fresh record with the shown date and the visible fields of the edited one. The id,
     * the deleted flag and the approval flag are not carried over, so an edited saved record comes
     * back as a new record next to its deletion stub. It returns null for null input.
     */
    private ZaltaRoDetailDTO copyDetail(ZaltaRoDetailDTO detailDTO) {
        ZaltaRoDetailDTO newDetail = null;
        if (detailDTO != null) {
            newDetail = new ZaltaRoDetailDTO();
            newDetail.setTourDate(DateUtils.formatDateOnly(calendar));
            newDetail.setIsHoliday(detailDTO.getIsHoliday());
            newDetail.setIsWeekend(detailDTO.getIsWeekend());
            newDetail.setMarket(detailDTO.getMarket());
            newDetail.setStartTime(detailDTO.getStartTime());
            newDetail.setEndTime(detailDTO.getEndTime());
            newDetail.setTourType(detailDTO.getTourType());
            newDetail.setDistributorList(detailDTO.getDistributorList());
            newDetail.setCustomerList(detailDTO.getCustomerList());
            newDetail.setProjectList(detailDTO.getProjectList());
            newDetail.setComment(detailDTO.getComment());
        }
        return newDetail;
    }

    /**
     * Starts the add screen with no extras. Its result arrives in onActivityResult under
     * zaltaRoRequestCode and, with IS_EDITABLE absent, goes through addDetail.
     */
    private void openAddZaltaRo() {
        Intent intent = new Intent(this, ZaltaRoAddActivity.class);
        startActivityForResult(intent, zaltaRoRequestCode);
    }

    private void approve() {
        submitApproval(true);
    }

    /**
     * Sends back the whole list, stubs included, with the caller's position, then closes the
     * screen. It is reached from the Done button and from the success dialog.
     */
    private void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("POSITION_KEY", position);
        intent.putExtra("TOUR_PLAN_DETAILS_KEY", zaltaRoDetails);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Opens the claim screen for one record, passing its id, a type marker, the shown day and the
     * record's market. onActivityResult here acts only on zaltaRoRequestCode, so the 1002 result
     * gets no handling in this class.
     */
    private void openLanteRix(ZaltaRoDetailDTO zaltaRoDetail) {
        Intent intent = new Intent(this, LanteRixAddActivity.class);
        intent.putExtra("TOUR_PLAN_DETAIL_KEY", zaltaRoDetail.getId());
        intent.putExtra("TYPE", "TYPE_FROM_TOUR_PLAN");
        intent.putExtra("CALENDAR_KEY", calendar);
        intent.putExtra("MARKET_KEY", zaltaRoDetail.getMarket());
        startActivityForResult(intent, 1002);
    }

    private void reject() {
        submitApproval(false);
    }

    private void onDoneClick(View arg0) {
        returnResult();
    }

    private void onApproveClick(View v) {
        approve();
    }

    private void onRejectClick(View v) {
        reject();
    }

    private void onAddClick(View v) {
        openAddZaltaRo();
    }

    private void onSuccessOk(DialogInterface dialog, int which) {
        returnResult();
    }

    /**
     * Returning true consumes the long press, so Android does not also deliver a normal click to
     * the row and open the editor.
     */
    private boolean onItemLongClick(int index, View v) {
        confirmDelete(index);
        return true;
    }

    private void onClaimClick(ZaltaRoDetailDTO zaltaRoDetail, View arg0) {
        openLanteRix(zaltaRoDetail);
    }

    private void onItemClick(int index, View v) {
        openEditDetail(index);
    }

    /**
     * Runs when the delete dialog is confirmed. A record without an id is removed outright; a
     * saved one is only flagged deleted, so the flag travels back to the caller. Removing a record
     * shifts later indexes, which is why the rows are redrawn at once with fresh index listeners.
     */
    private void deleteDetail(ZaltaRoDetailDTO detailDTO, int index, DialogInterface dialogInterface, int i) {
        if (detailDTO.getId() == null) {
            zaltaRoDetails.remove(index);
        }
        else {
            detailDTO.setDeleted(Boolean.TRUE);
        }
        refreshDetails();
    }

    /**
     * Opens the editor only under the same rule that hides the Done and add buttons in
     * onInitExtra. The date must be editable, the record set must be marked editable, the day must
     * not be approved higher up and, in daily mode, the first record must not be approved.
     */
    private void openEditDetail(int index) {
        boolean approvedEdit = editable && editableDate && !topLevelApproved;
        if (!approvedEdit || (approveDaily && firstDetail != null && AppUtils.isTrue(firstDetail.getIsApproved()))) {
            return;
        }
        // The index is the position in zaltaRoDetails, counting hidden deleted rows. It stays
        // valid because refreshDetails rebuilds every view after each change.
        editIndex = index;
        ZaltaRoDetailDTO detail = zaltaRoDetails.get(index);
        Intent intent = new Intent(this, ZaltaRoAddActivity.class);
        intent.putExtra("IS_EDITABLE", true);
        intent.putExtra("TOUR_PLAN_DETAILS_KEY", detail);
        startActivityForResult(intent, zaltaRoRequestCode);
    }

    /**
     * Shows the shown day as month, day and year in the header. Nothing is written if no date came
     * with the intent.
     */
    private void updateDateText() {
        if (calendar != null) {
            dateView.setText(String.format("%s", DateUtils.formatMonthDayYear(calendar)));
        }
    }

    /**
     * Builds one row for a record, or returns null for a null or deleted record so it takes no row
     * but keeps its list index. Holiday and weekend records show only their label, comment and
     * status. Other records show the market line, plus time, type, name lists and the claim icon
     * only when they hold data. The click listeners capture the record's index in the full list.
     */
    private View createDetailView(int index, final ZaltaRoDetailDTO zaltaRoDetail) {
        if (zaltaRoDetail != null) {
            if (AppUtils.isTrue(zaltaRoDetail.getDeleted())) return null;
            View view = LayoutInflater.from(this).inflate(R.layout.listitem_tour_plan_details,
                    null);
            TextView marketView = view.findViewById(R.id.tv_market);
            TextView startTimeView = view.findViewById(R.id.tv_start_time);
            TextView endTimeView = view.findViewById(R.id.tv_end_time);
            TextView tourTypeView = view.findViewById(R.id.tv_tour_type);
            TextView distributorCountView = view.findViewById(R.id.tv_distributor_count);
            TextView customerCountView = view.findViewById(R.id.tv_customer_count);
            TextView projectCountView = view.findViewById(R.id.tv_project_count);
            TextView statusView = view.findViewById(R.id.tv_status);
            TextView commentView = view.findViewById(R.id.tv_comment);
            ImageView claimView = view.findViewById(R.id.iv_expense_claim);

            // hidden until filled in below
            startTimeView.setVisibility(View.GONE);
            endTimeView.setVisibility(View.GONE);
            tourTypeView.setVisibility(View.GONE);
            distributorCountView.setVisibility(View.GONE);
            customerCountView.setVisibility(View.GONE);
            projectCountView.setVisibility(View.GONE);
            claimView.setVisibility(View.GONE);
            commentView.setVisibility(View.GONE);

            // A record that is both a holiday and a weekend gets both labels joined with a comma;
            // this branch has to come first, or the holiday branch would catch it alone.
            if (zaltaRoDetail.getIsHoliday() != null && zaltaRoDetail.getIsHoliday() &&
                    zaltaRoDetail.getIsWeekend() != null && zaltaRoDetail.getIsWeekend()) {
                marketView.setText(String.format("%s, %s",
                        getResources().getString(R.string.tour_plan_holiday),
                        getResources().getString(R.string.tour_plan_weekend)
                ));
            } else if (zaltaRoDetail.getIsHoliday() != null && zaltaRoDetail.getIsHoliday()) {
                marketView.setText(R.string.tour_plan_holiday);
            } else if (zaltaRoDetail.getIsWeekend() != null && zaltaRoDetail.getIsWeekend()) {
                marketView.setText(R.string.tour_plan_weekend);
            }else {
                MarketDTO market = zaltaRoDetail.getMarket();
                String solnoToName = null;
                String marketName = null;
                if (market != null) {
                    solnoToName = market.getSolnoTo() != null ?
                            zaltaRoDetail.getMarket().getSolnoTo().getSolnoToName() : null;
                    marketName = zaltaRoDetail.getMarket().getMarketName();
                }
                marketView.setText(String.format("%s: %s",
                        solnoToName,
                        marketName
                ));
                if (AppUtils.hasNonEmptyText(zaltaRoDetail.getStartTime())) {
                    startTimeView.setText(String.format(
                            getResources().getString(R.string.tour_plan_start_time_tv),
                            DateUtils.formatTime12hNullSafe(DateUtils.parseTime(zaltaRoDetail.getStartTime()))
                    ));
                    startTimeView.setVisibility(View.VISIBLE);
                }
                if (AppUtils.hasNonEmptyText(zaltaRoDetail.getEndTime())) {
                    endTimeView.setText(String.format(
                            getResources().getString(R.string.tour_plan_end_time_tv),
                            DateUtils.formatTime12hNullSafe(DateUtils.parseTime(zaltaRoDetail.getEndTime()))
                    ));
                    endTimeView.setVisibility(View.VISIBLE);
                }
                TourTypeDTO tourType = zaltaRoDetail.getTourType();
                if (tourType != null && AppUtils.hasNonEmptyText(tourType.getName())) {
                    tourTypeView.setText(UiHelper.formatResourceWithRef(this,
                            R.string.tour_plan_tour_type_tv,
                            tourType.getName()
                    ));
                    tourTypeView.setVisibility(View.VISIBLE);
                }

                // The count is the size of the whole list, but null entries and entries without a
                // distributor are skipped in the names. For example, three entries with one
                // missing distributor print 3 (A, B). The counter j puts a comma before every name
                // after the first.
                Integer count = AppUtils.sizeOf(zaltaRoDetail.getDistributorList());
                if (count != 0 && showDistributors) {
                    String tmp = String.format("%s (", count.toString());
                    String distList = "";
                    ZaltaRoDetailDistributorDTO distDetail;
                    Iterator<ZaltaRoDetailDistributorDTO> i = zaltaRoDetail.getDistributorList().iterator();
                    int j = 0;
                    while (i.hasNext()) {
                        distDetail = i.next();
                        if (distDetail == null) continue;
                        DistributorDTO dist = distDetail.getDistributor();
                        if (dist == null) continue;
                        if (j++ > 0) distList = String.format("%s, ", distList);
                        distList = String.format("%s%s", distList, dist.getName());
                    }
                    distList = String.format("%s%s", tmp, distList);
                    distList += ")";
                    distributorCountView.setText(String.format(
                            getResources().getString(R.string.tour_plan_distributor_count_tv),
                            distList
                    ));
                    distributorCountView.setVisibility(View.VISIBLE);
                }
                // The customer and project blocks below repeat the distributor logic: a count of
                // every entry, names only from entries with an object, and each block shown only
                // when its permission flag is set.
                count = AppUtils.sizeOf(zaltaRoDetail.getCustomerList());
                if (count != 0 && showCustomers) {
                    String tmp = String.format("%s (", count.toString());
                    String custList = "";
                    ZaltaRoDetailCustomerDTO custDetail;
                    Iterator<ZaltaRoDetailCustomerDTO> i = zaltaRoDetail.getCustomerList().iterator();
                    int j = 0;
                    while (i.hasNext()) {
                        custDetail = i.next();
                        if (custDetail == null) continue;
                        CustomerDTO cust = custDetail.getCustomer();
                        if (cust == null) continue;
                        if (j++ > 0) custList = String.format("%s, ", custList);
                        custList = String.format("%s%s", custList, cust.getCustomerName());
                    }
                    custList = String.format("%s%s", tmp, custList);
                    custList += ")";
                    customerCountView.setText(String.format(
                            getResources().getString(R.string.tour_plan_customer_count_tv),
                            custList
                    ));
                    customerCountView.setVisibility(View.VISIBLE);
                }
                count = AppUtils.sizeOf(zaltaRoDetail.getProjectList());
                if (count != 0 && showProjects) {
                    String tmp = String.format("%s (", count.toString());
                    String projectList = "";
                    ZaltaRoDetailProjectDTO projectDetail;
                    Iterator<ZaltaRoDetailProjectDTO> i = zaltaRoDetail.getProjectList().iterator();
                    int j = 0;
                    while (i.hasNext()) {
                        projectDetail = i.next();
                        if (projectDetail == null) continue;
                        ProjectDTO project = projectDetail.getProject();
                        if (project == null) continue;
                        if (j++ > 0) projectList = String.format("%s, ", projectList);
                        projectList = String.format("%s%s", projectList, project.getName());
                    }
                    projectList = String.format("%s%s", tmp, projectList);
                    projectList += ")";
                    projectCountView.setText(String.format(
                            getResources().getString(R.string.tour_plan_project_count_tv),
                            projectList
                    ));
                    projectCountView.setVisibility(View.VISIBLE);
                }

                // The claim icon is offered only when the intent asked for it, and only on
                // non-holiday, non-weekend rows, since it is set inside that branch.
                if (claimFromZaltaRo) {
                    claimView.setVisibility(View.VISIBLE);
                    claimView.setOnClickListener(v -> onClaimClick(zaltaRoDetail, v));
                }
            }
            // The comment line appears for every record kind, holidays and weekends included,
            // whenever the comment has text.
            if (AppUtils.hasText(zaltaRoDetail.getComment())) {
                commentView.setVisibility(View.VISIBLE);
                commentView.setText(UiHelper.formatResourceWithRef(this,
                        R.string.comment_tv,
                        zaltaRoDetail.getComment()
                ));
            }

            // Status.
            statusView.setText(LockStatusText.lockedStatusText(this,
                    zaltaRoDetail.getIsApproved(), editableDate, topLevelApproved));

            // Tap edits and long press deletes; both handlers apply their own edit rule, so the
            // listeners are set on every row regardless of permissions.
            view.setOnClickListener(v -> onItemClick(index, v));
            view.setOnLongClickListener(v -> onItemLongClick(index, v));
            return view;
        }
        return null;
    }

    /**
     * Rebuilds every row from scratch after each change, so the indexes captured by the listeners
     * always match the current list. A list holding only deleted stubs counts as non-empty, so it
     * shows an empty details area rather than the no-data text.
     */
    private void refreshDetails() {
        if (AppUtils.isEmpty(zaltaRoDetails)) {
            noDataView.setVisibility(View.VISIBLE);
            detailsLayout.setVisibility(View.GONE);
        } else {
            noDataView.setVisibility(View.GONE);
            detailsLayout.setVisibility(View.VISIBLE);
            detailsLayout.removeAllViews();
            View view;
            for (int i = 0; i < zaltaRoDetails.size(); i++) {
                view = createDetailView(i, zaltaRoDetails.get(i));
                if (view != null) detailsLayout.addView(view);
            }
        }
    }

    /**
     * The whole day is approved or rejected for the shown user. If user is null, an empty UserDTO
     * without id is sent. The answer arrives in onResult.
     */
    private void submitApproval(Boolean approve) {
        ApproveZaltaRoTask task = new ApproveZaltaRoTask(ZaltaRoDetailsActivity.this,
                ZaltaRoDetailsActivity.this);
        // Only the user's id is copied into a new UserDTO, so the request carries the shown user's
        // id and none of their other fields.
        ZaltaRoApproveDisapproveDTO dto = new ZaltaRoApproveDisapproveDTO();
        UserDTO u = new UserDTO();
        if (user != null) u.setId(user.getId());
        dto.setUser(u);
        // The day is sent in ISO date form, so approval covers the whole date and not the
        // individual records.
        dto.setDate(DateUtils.formatIsoDate(calendar));
        dto.setIsApproved(approve);
        task.approveZaltaRo(dto);
    }

    /**
     * Asks before deleting a record, under the same edit rule as openEditDetail, so a locked day
     * ignores long presses without any message. The dialog names the record by its holiday label,
     * then its weekend label, then its market name; a record that is both holiday and weekend is
     * titled as a holiday.
     */
    private void confirmDelete(int index) {
        Calendar today = DateUtils.startOfDay(Calendar.getInstance());
        Calendar targetDay = DateUtils.startOfDay(calendar);
        int compare = targetDay.compareTo(today);
        boolean approvedEdit = editable && editableDate && !topLevelApproved;
        if (!approvedEdit ||
                (approveDaily && firstDetail != null && AppUtils.isTrue(firstDetail.getIsApproved()))) {
            return;
        }
        ZaltaRoDetailDTO detail = zaltaRoDetails.get(index);
        String title;
        if (detail.getIsHoliday() != null && detail.getIsHoliday()) {
            title = getResources().getString(R.string.tour_plan_holiday);
        } else if (detail.getIsWeekend() != null && detail.getIsWeekend()) {
            title = getResources().getString(R.string.tour_plan_weekend);
        } else {
            title = detail.getMarket() != null ? detail.getMarket().getMarketName() : null;
        }
        showYesNoDialog(
                R.string.dialog_title_warning,
                String.format(
                        getResources().getString(R.string.tour_plan_delete_message),
                        title
                ),
                (dialog, which) -> deleteDetail(detail, index, dialog, which),
                null
        );
    }

    /**
     * Copies the server's approval answer onto every record, deletion stubs included, so the list
     * returned to the caller reflects the new state. An empty list is left alone.
     */
    private void setAllApproved(boolean value) {
        if (!AppUtils.isNotEmpty(zaltaRoDetails)) return;
        for (ZaltaRoDetailDTO record: zaltaRoDetails) {
            record.setIsApproved(value);
        }
    }

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_tour_plan_details);
    }

    @Override
    protected void onInitHeader() {
        // A missing bundle leaves every flag false, the position 0 and the date null, so nothing
        // on the screen becomes editable.
        super.onInitHeader();
        // fetch intent data.
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            editable = bundle.getBoolean("IS_EDITABLE", false);
            position = bundle.getInt("POSITION_KEY", 0);
            calendar = (Calendar) bundle.getSerializable("CALENDAR_KEY");
            zaltaRoDetails = (ArrayList<ZaltaRoDetailDTO>) bundle
                    .getSerializable("TOUR_PLAN_DETAILS_KEY");
            claimFromZaltaRo = bundle.getBoolean("CLAIM_FROM_TOUR_PLAN_KEY");
            user = (UserDTO) bundle.getSerializable("USER_DETAILS_KEY");
            topLevelApproved = bundle.getBoolean("TOP_LEVEL_TOUR_PLAN_APPROVED");
            editableDate = bundle.getBoolean("TOUR_PLAN_EDITABLE_DATE");
        }
        // From here on zaltaRoDetails is never null.
        if (zaltaRoDetails == null) zaltaRoDetails = new ArrayList<>();
        if (AppUtils.isNotEmpty(zaltaRoDetails)) {
            // firstDetail is picked only here, so later adds and deletes do not change which
            // record decides daily approval.
            firstDetail = zaltaRoDetails.get(0);
        }
    }

    @Override
    protected void onInitData() {
        // The buttons assigned here must already have been found in onInitLayout, or these calls
        // fail on null views.
        super.onInitData();
        // setup listeners.
        doneButton.setOnClickListener(this::onDoneClick);
        approveButton.setOnClickListener(this::onApproveClick);
        rejectButton.setOnClickListener(this::onRejectClick);
        addFab.setOnClickListener(this::onAddClick);
    }

    @Override
    public void onResult(ResultEvent result) {
        // Only answers carrying ApproveZaltaRoTask's request tag are handled; any other request id
        // is ignored.
        if (result == null) return;
        if (AppUtils.isIntegerEqual(result.getRequestId(), ApproveZaltaRoTask.requestTag)) {
            try {
                // An ErrorInfo payload is turned into an exception, so failures skip the flag
                // update and the dialog. A null payload fails the same way when unboxed in
                // setAllApproved.
                if (result.getData() instanceof ErrorInfo) throw new Exception();
                setAllApproved((Boolean) result.getData());
                // The dialog is shown with false passed as its cancel flag, and its OK handler
                // returns the list to the caller, so a successful approval also closes the screen.
                UiHelper.showCancelableDialog(this, R.string.dialog_title_success,
                        R.string.operation_successful, false,
                        (dialog, which) -> onSuccessOk(dialog, which)
                );
            }
            catch (Exception ex) {
                // Every failure ends here with only a printed stack trace, so the user stays on
                // the screen with the records unchanged.
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        dateView = findViewById(R.id.tv_date);
        noDataView = findViewById(R.id.tv_no_data);
        detailsLayout = findViewById(R.id.ll_tour_plan_details);
        doneButton = findViewById(R.id.btn_done);
        approveButton = findViewById(R.id.btn_approve);
        rejectButton = findViewById(R.id.btn_reject);
        addFab = findViewById(R.id.fab_add);
    }

    @Override
    protected void initStageExtra() {
        super.initStageExtra();
        // Runs after the intent data is read, so the header date and the rows reflect the list the
        // caller passed in.
        updateDateText();
        refreshDetails();
    }

    @Override
    protected void onInitExtra() {
        super.onInitExtra();
        showDistributors = PermissionUtils.hasPermission(this, ActionPermission.VIEW_DISTRIBUTOR);
        showCustomers = PermissionUtils.hasPermission(this, ActionPermission.VIEW_CUSTOMER);
        showProjects = PermissionUtils.hasPermission(this, ActionPermission.VIEW_PROJECT);
        approveDaily = PreferenceAccessor.getBooleanPref(this, ConfigSetting.TOUR_PLAN_APPROVE_DAILY);

        // Example: editable and editableDate true, topLevelApproved false and daily mode on. If
        // firstDetail is approved, editAllowed becomes false and both Done and add are hidden.
        // With daily mode off, the first record's approval has no effect.
        boolean editAllowed = editable && editableDate && !topLevelApproved;
        if (approveDaily) {
            editAllowed = editAllowed && (
                    firstDetail == null || firstDetail.getIsApproved() == null || !firstDetail.getIsApproved()
            );
        }
        setViewShown(doneButton, editAllowed);
        setViewShown(addFab, editAllowed);

        // Approve appears only in daily mode, with a first record, an editable date and no higher
        // approval, while the first record is not yet approved. Reject, below, needs the same
        // conditions with the first record approved, so at most one of the two is shown. Both also
        // go through the APPROVE_TOUR_PLAN check in showViewIfGrantedAnd.
        showViewIfGrantedAnd(approveButton, ActionPermission.APPROVE_TOUR_PLAN,
                approveDaily && firstDetail != null && editableDate && !topLevelApproved &&
                        (
                                firstDetail.getIsApproved() == null || !firstDetail.getIsApproved()
                        ));
        showViewIfGrantedAnd(rejectButton, ActionPermission.APPROVE_TOUR_PLAN,
                approveDaily && firstDetail != null && editableDate && !topLevelApproved &&
                        (firstDetail.getIsApproved() != null && firstDetail.getIsApproved()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only add and edit results with RESULT_OK and data are used; a cancelled add or edit
        // leaves the list as it was, and editIndex stays set until the next edit.
        if (requestCode == zaltaRoRequestCode && resultCode == RESULT_OK
                && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                ZaltaRoDetailDTO zaltaRoDetail = (ZaltaRoDetailDTO) bundle
                        .getSerializable("TOUR_PLAN_DETAILS_KEY");
                // An edit result is handled by clearing the old slot and appending a copy, with no
                // duplicate check. An add result goes through addDetail, which does check for
                // duplicates and flagged deletions.
                boolean isEditable = bundle.getBoolean("IS_EDITABLE", false);
                if (isEditable) {
                    removeEditedDetail(zaltaRoDetail);
                    if (zaltaRoDetails != null) {
                        zaltaRoDetails.add(copyDetail(zaltaRoDetail));
                    }
                }
                else addDetail(zaltaRoDetail);
                // addDetail already redraws, so an add draws the rows twice; an edit relies on
                // this call alone to draw the moved record.
                refreshDetails();
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Only delegates to the base class; setup happens in the ToolbarActivity stages overridden
        // above.
        super.onCreate(bundle);
    }
}

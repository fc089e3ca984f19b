/*
 * Holds the state behind a paged list of project last-visit records. Location, maximum distance, a
 * report filter, a filter type and a project-id set become QueryBuilder.Spec queries against
 * ProjectLastVisitCache. reload and loadMore query on the disk-IO executor and hand results to the
 * main thread, where the paging state and accumulated items are updated before a PageResult is
 * posted; loadAll walks every page and posts the whole list instead. applyFilter stores the filter
 * and recomputes per-status counts the same way. Permission and preference flags are read once at
 * construction.
 */
package com.dalveno.generic.ui.project;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.microservice.WorkScheduleDto;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.support.PermissionUtils;
import app.support.PreferenceAccessor;

import app.cache.LocationLogRepository;
import app.cache.ProjectLastVisitCache;
import app.cache.VisitTypeCache;

import app.util.QueryBuilder;

import app.executor.ExecutorProvider;

import app.permission.ApprovalStatus;
import app.permission.ConfigSetting;
import permission.ActionPermission;

import app.dashboard.filter.ReportState;

import app.model2.DatedTitleRecord;
import app.model2.Record;
import app.model2.ScoredTitleRecord;

import app.project.viewmodel.SiteFilterAction;
import app.project.viewmodel.SubmitMode;

import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.EngagementHelper;
import app.util2.RecordIds;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ProjectEngagementViewModel extends AndroidViewModel {
    /**
     * Rows per page; a page shorter than this means no rows are left.
     */
    private static final int PAGE_SIZE = 200;

    // dependencies & caches
    private Double latitude;
    private Double longitude;
    private Double maxDistance;
    private ProjectLastVisitCache repository;

    // counts (LiveData)
    private LiveData<Integer> countLiveData;
    /**
     * Created lazily on the first getProjectIdsLiveData call and reused afterwards.
     */
    private LiveData<Set<Long>> projectIdsLiveData;

    // UI-toggles / permissions
    private boolean canCreate;
    private boolean canEditVisit;
    private boolean saveEngagement;
    private boolean visitSummaryAddable;
    private boolean checkInImageRequired;

    // filters / paging / meta
    private LiveData<List<ScoredTitleRecord>> dataLiveData;
    private boolean hasFilter;
    /**
     * loading, hasMore and finished gate loadMore; any of them stops a further page request.
     */
    private boolean loading;
    private boolean hasMore = true; // more to load initially
    private boolean finished;
    private int sortOrder = 0;

    /**
     * Holds null instead of an empty set, so projectIdsList yields null when no ids are chosen.
     */
    private Set<Long> projectIds;

    private ReportState filter;
    /**
     * Default 3 falls into the default branch of buildRequest, which uses distance mode when a
     * valid location is set.
     */
    private int filterType = 3; // sort/filter mode
    /**
     * Number of rows loaded so far, and so the offset of the next page.
     */
    private int loadedCount;

    // result/data
    private MediatorLiveData<List<Record>> resultsLiveData = new MediatorLiveData<>();

    private final ExecutorProvider executor = new ExecutorProvider();
    // accumulates items across pages; read through getLoadedItems()
    private final List<Record> loadedItems = new ArrayList<>();

    // page, list and count events to the UI
    private final MutableLiveData<PageResult> pageEvents = new MutableLiveData<>();
    private final MutableLiveData<List<Record>> listEvents = new MutableLiveData<>();
    private final MutableLiveData<VisitCounts> countEvents = new MutableLiveData<>();

    /**
     * The application must be a DalveNoApplication, whose database backs the repository.
     */
    public ProjectEngagementViewModel(Application application) {
        this(
                application,
                ProjectLastVisitCache.getInstance(
                        ((DalveNoApplication) application).getDatabase()
                )
        );
    }

    /**
     * Permissions and preferences are read only here, so later changes reach a new instance only.
     */
    ProjectEngagementViewModel(Application application, ProjectLastVisitCache repository) {
        super(application);
        this.repository = repository;
        countLiveData = repository.getLastVisitCount();
        loadPermissions(application.getApplicationContext());
        loadFlags(application.getApplicationContext());
    }

    public List<Long> filterIds(List<Record> records, Long projectId) {
        return RecordIds.getIdsFor(records, projectId, DateUtils.currentDate());
    }

    public Long resolveProjectId(List<String> ids) {
        return EngagementHelper.getVisitProjectId(ids);
    }

    // ============
    // LiveData (READERS)
    // ============
    public LiveData<PageResult> getPageLiveData() {
        return pageEvents;
    }

    public LiveData<List<Record>> getListLiveData() {
        return listEvents;
    }

    public LiveData<VisitCounts> getCountLiveData() {
        return countEvents;
    }

    public LiveData<Set<Long>> getProjectIdsLiveData() {
        if (projectIdsLiveData == null) {

            // Subscribe to today's cached work schedule
            LiveData<DatedTitleRecord> workScheduleLiveData = LocationLogRepository
                    .getInstance(((DalveNoApplication) getApplication()).getDatabase())
                    .getByIdInRange("WORK_SCHEDULE_OF_TODAY_DATE_AND_TIME");

            projectIdsLiveData = Transformations.map(workScheduleLiveData, generalCache -> parseProjectIds(generalCache));

        }
        return projectIdsLiveData;
    }

    public LiveData<List<ScoredTitleRecord>> getDataLiveData() {
        // Stays null until loadDataSource has been called.
        return dataLiveData;
    }

    public boolean isVisitSummaryAddable() {
        return visitSummaryAddable;
    }

    public boolean isCheckInImageRequired() {
        return checkInImageRequired;
    }

    // ============
    // UI state / flags
    // ============

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Double getMaxDistance() {
        return maxDistance;
    }


    public boolean canEdit() {
        return canEditVisit;
    }

    public boolean getCanCreate() {
        return canCreate;
    }

    public SubmitMode getSaveAction() {
        // Driven by the SAVE_ENGAGEMENT preference, which defaults to false and so to
        // UPLOAD_INSTANTLY.
        return saveEngagement ? SubmitMode.SAVE_LOCAL_AND_SCHEDULE_WORKER : SubmitMode.UPLOAD_INSTANTLY;
    }

    public SiteFilterAction getAddAction() {
        return visitSummaryAddable
                ? SiteFilterAction.NAVIGATE_TO_VISIT_ADD
                : SiteFilterAction.CONFIRM_AND_SUBMIT;
    }

    /**
     * True when the current location can be used for the distance filter.
     */
    public boolean hasCurrentLocation() {
        return !AppUtils.isInvalidLatLng(latitude, longitude);
    }

    /**
     * Checks the engagement's coordinates against the current location and the
     * configured maximum distance.
     */
    public boolean isWithinRange(Record engagement) {
        // A null engagement passes null coordinates; the range decision, including the
        // visitSummaryAddable flag, is made inside EngagementHelper.
        return EngagementHelper.isWithinDistance(
                maxDistance,
                engagement ==null?null: engagement.getLatitude(),
                engagement ==null?null: engagement.getLongitude(),
                latitude,
                longitude,
                visitSummaryAddable
        );
    }

    public boolean isResetLoading() {
        return loading;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    // ============
    // List loading / paging
    // ============
    public void reload() {
        // Clears every paging gate and requests offset 0; the page arrives in onFirstPage, which
        // replaces loadedItems.
        finished = false;
        loadedCount = 0;
        hasMore = true;
        loading = true;

        QueryBuilder.Spec request = buildRequest(PAGE_SIZE, 0);

        executor.getDiskIoExecutor().execute(() -> fetchFirstPage(request));
    }

    public void loadMore() {
        // Example: after a full first page loadedCount is 200, so the next request uses offset
        // 200; if it returns 50 rows, loadedCount becomes 250 and hasMore false.
        if (loading || !hasMore || finished) return;

        loading = true;
        int pageOffset = loadedCount;
        QueryBuilder.Spec request = buildRequest(PAGE_SIZE, pageOffset);

        executor.getDiskIoExecutor().execute(() -> fetchNextPage(request, pageOffset));
    }

    public void loadAll() {
        // Setting finished blocks loadMore until reload or resetFinished runs; paging counters and
        // loadedItems are left alone.
        finished = true;
        QueryBuilder.Spec request = buildRequest(PAGE_SIZE, 0);
        executor.getDiskIoExecutor().execute(() -> fetchAll(request));
    }

    public List<Record> getLoadedItems() {
        // Returns a copy, so callers cannot change the accumulated list.
        return new ArrayList<>(loadedItems);
    }

    public void loadDataSource() {
        dataLiveData =
                VisitTypeCache.getInstance(
                        ((DalveNoApplication) getApplication()).getDatabase()
                ).getVisitTypeNames();
    }

    // ============
    // Reactions
    // ============

    public void selectProject(Long projectId) {
        String today = DateUtils.currentDate();
        // Today's date is passed as both date arguments of the update.
        repository.updateLastVisit(projectId, today, today);
    }

    // ============
    // Setters / filters
    // ============

    public boolean hasProjectIds() {
        return AppUtils.isNotEmpty(projectIds);
    }

    /**
     * True while no more than one page has been loaded.
     */
    public boolean isBelowPageLimit() {
        // Example: 0 or 200 loaded rows give true, 201 or more give false.
        return loadedCount <= PAGE_SIZE;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setMaxDistance(Double maxDistance) {
        this.maxDistance = maxDistance;
    }

    public void setSortOrder(int sort) {
        this.sortOrder = sort;
    }

    public void setProjectIds(long[] projectIds) {
        // Null or empty input clears the ids, so requests then carry no project id list.
        if (projectIds == null || projectIds.length == 0) {
            this.projectIds = null;
        } else {
            this.projectIds = new HashSet<>();
            for (long projectId : projectIds) {
                this.projectIds.add(projectId);
            }
        }
    }

    public void setProjectIdSet(Set<Long> value) {
        this.projectIds = AppUtils.isEmpty(value) ? null : new HashSet<>(value);
    }

    /**
     * Stores the filter and recomputes counts only; the list is refreshed by a later reload.
     */
    public void applyFilter(ReportState filter, boolean hasFilter, int filterType) {
        this.filter = filter;
        this.hasFilter = hasFilter;
        this.filterType = filterType;
        refreshCounts();
    }

    public void resetFinished() {
        finished = false;
    }

    private void loadPermissions(Context context) {
        canCreate = PermissionUtils.hasPermission(context, ActionPermission.CREATE_PROJECT_ENGAGEMENT);
        canEditVisit = PermissionUtils.hasPermission(context, ActionPermission.CREATE_PROJECT_ENGAGEMENT);
    }

    /**
     * Counts each bucket on the background executor and posts the result.
     */
    private void refreshCounts() {
        // Every request is built here on the calling thread, so the background task works on a
        // snapshot of the filter state. Counts use limit 0 and offset 0. The approved request
        // keeps the list's own flag, and the waiting copy is forced to TRUE. Rejected (no flag)
        // and draft (flag TRUE) requests exist only while hasFilter is set; otherwise those counts
        // are 0.
        QueryBuilder.Spec approvedReq = buildRequest(0, 0);
        final Boolean Filter_Is_Approved = approvedReq.flag;
        final boolean changeFilterArgs = hasFilter;

        QueryBuilder.Spec waitingReq = buildRequest(0, 0);
        waitingReq.flag = Boolean.TRUE;
        final Boolean Filter_Waiting_Aprroval = waitingReq.flag;

        QueryBuilder.Spec rejectedReq =
                changeFilterArgs ? buildRequestWithFlag(null) : null;

        QueryBuilder.Spec draftVisitReq =
                changeFilterArgs
                        ? buildRequestWithFlag(Filter_Waiting_Aprroval)
                        : null;

        executor.getDiskIoExecutor().execute(
                () -> computeCounts(
                        approvedReq,
                        Filter_Is_Approved,
                        waitingReq,
                        rejectedReq,
                        draftVisitReq
                )
        );
    }

    // ============
    // Internal: fetching (background)
    // ============

    /**
     * Runs on diskIoExecutor; delivers the first page to pageEvents.
     */
    private void fetchFirstPage(QueryBuilder.Spec request) {
        // Runs in the background; the handler runs on the main thread, so the paging fields and
        // LiveData are changed only there.
        List<Record> page = repository.getLastVisitList(request);
        executor.getMainThreadExecutor().execute(() -> onFirstPage(page));
    }

    /**
     * Runs on diskIoExecutor; delivers a subsequent page to pageEvents.
     */
    private void fetchNextPage(QueryBuilder.Spec request, int pageOffset) {
        List<Record> page = repository.getLastVisitList(request);
        executor.getMainThreadExecutor().execute(() -> onNextPage(pageOffset, page));
    }

    /**
     * Runs on diskIoExecutor; walks every filtered page and delivers the full list to listEvents.
     */
    private void fetchAll(QueryBuilder.Spec request) {
        List<Record> all = new ArrayList<>();
        int pageOffset = 0;
        while (true) {
            // One Spec is reused and only its offset changes. Example: 450 matching rows give
            // pages of 200, 200 and 50, and the short page ends the loop; an exact multiple ends
            // it with one extra empty page.
            request.offset = pageOffset;
            List<Record> page =
                    repository.getLastVisitList(
                            request
                    );
            all.addAll(page);
            if (page.size() < PAGE_SIZE) break;
            pageOffset += page.size();
        }
        executor.getMainThreadExecutor().execute(() -> postList(all));
    }

    /**
     * Runs on diskIoExecutor; counts each flag bucket and delivers to countEvents.
     */
    private void computeCounts(
            QueryBuilder.Spec approvedReq,
            Boolean approvedFlag,
            QueryBuilder.Spec waitingReq,
            QueryBuilder.Spec rejectedReq,
            QueryBuilder.Spec draftReq
    ) {
        int approved = repository.countLastVisits(approvedReq);
        // When the list's own flag is FALSE (filter type 2 with a filter), the waiting count is
        // not queried and stays 0.
        int waiting = Boolean.FALSE.equals(approvedFlag) ? 0 : repository.countLastVisits(waitingReq);
        int rejected = rejectedReq != null ? repository.countLastVisits(rejectedReq) : 0;
        int draft = draftReq != null ? repository.countLastVisits(draftReq) : 0;

        VisitCounts result = new VisitCounts(approved, waiting, rejected, draft);
        executor.getMainThreadExecutor().execute(() -> postCounts(result));
    }

    // ============
    // Internal: main-thread result handlers
    // ============
    private void onFirstPage(List<Record> page) {
        loading = false;
        // hasMore is true only for a full page, so a page of 120 rows ends paging at once.
        loadedCount = page.size();
        hasMore = page.size() == PAGE_SIZE;
        loadedItems.clear();
        loadedItems.addAll(page);
        pageEvents.setValue(new PageResult(true, page));
    }

    private void onNextPage(int pageOffset, List<Record> page) {
        loading = false;
        // Uses the offset captured when the request was made, not the current loadedCount.
        loadedCount = pageOffset + page.size();
        hasMore = page.size() == PAGE_SIZE;
        loadedItems.addAll(page);
        pageEvents.setValue(new PageResult(false, page));
    }

    private void postList(List<Record> all) {
        listEvents.setValue(all);
    }

    private void postCounts(VisitCounts counts) {
        countEvents.setValue(counts);
    }

    // ============
    // Internal: request builders
    // ============
    private QueryBuilder.Spec buildRequest(int limit, int offset) {
        // Example: with hasFilter true, type 1 gives flag TRUE and mode 1, type 2 gives flag FALSE
        // and mode 1, type 4 gives mode 0, and any other type uses applyDistance; all of these
        // carry project ids. Without a filter, type 0 adds project ids with mode 1, type 4 gives
        // mode 0, and other types use applyDistance without ids.
        QueryBuilder.Spec r = new QueryBuilder.Spec();
        fillFilter(r, this.filter);
        r.date = DateUtils.currentDate();
        r.limit = limit;
        r.offset = offset;

        // the filter type selects the approval flag, the project ids and the location mode
        if (hasFilter) {
            r.projectIdList = projectIdsList();
            switch (this.filterType) {
                case 1:
                    r.flag = Boolean.TRUE;
                    break;
                case 2:
                    r.flag = Boolean.FALSE;
                    break;
                case 4:
                    r.mode = 0;
                    return r;
                default:
                    applyDistance(r);
                    return r;
            }
        } else {
            switch (this.filterType) {
                case 0:
                    r.projectIdList = projectIdsList();
                    break;
                case 4:
                    r.mode = 0;
                    return r;
                default:
                    applyDistance(r);
                    return r;
            }
        }

        // Reached only for filtered types 1 and 2 and for unfiltered type 0.
        r.mode = 1;
        return r;
    }

    private QueryBuilder.Spec buildRequestWithFlag(Boolean changeMode) {
        // Used only for counts; limit, offset and mode are not set, and project ids are always
        // added.
        QueryBuilder.Spec r = new QueryBuilder.Spec();
        fillFilter(r, this.filter);
        r.date = DateUtils.currentDate();
        r.projectIdList = projectIdsList();
        r.flag = changeMode;
        return r;
    }

    private List<Long> projectIdsList() {
        return AppUtils.isEmpty(projectIds) ? null : new ArrayList<>(projectIds);
    }

    /**
     * Copies the report filter's approval status and selections onto the query;
     * missing selections stay null.
     */
    private void fillFilter(QueryBuilder.Spec r, ReportState f) {
        // A null filter is treated as an empty ReportState, so the selection codes come out as
        // null.
        if (f == null) f = new ReportState();
        String code = f.getCode();
        r.isApproved = ApprovalStatus.getIsApprovedFromApprovalStatus(code);

        r.waitingForApproval = AppUtils.equalsIgnoreCase(code, ApprovalStatus.WAITING_FOR_APPROVAL.name());

        r.primaryCode = f.getPrimary() != null ? f.getPrimary().getTargetId() : null;
        r.secondaryCode = f.getSecondary() != null ? f.getSecondary().getSequence() : null;
        r.tertiaryCode = f.getTertiary() != null ? f.getTertiary().getOwnerId() : null;
        r.selection = f.getSelection() != null ? f.getSelection().getOwnerId() : null;
    }

    /**
     * Adds the current location to r when it is usable, otherwise falls back to mode 1.
     */
    private void applyDistance(QueryBuilder.Spec r) {
        // Mode 2 carries the coordinates; an invalid location gives mode 1 with no coordinates.
        if (!AppUtils.isInvalidLatLng(latitude, longitude)) {
            r.mode = 2;
            r.latitude = latitude;
            r.longitude = longitude;
        } else {
            r.mode = 1;
        }
    }

    /**
     * Unwraps the stringified work-schedule cache and flattens every schedule's
     * project ids into a set.
     */
    private static Set<Long> parseProjectIds(DatedTitleRecord workScheduleCache) {
        // A null cache, blank label, JSON that fails to parse (logged) or schedules without ids
        // all give an empty set; null schedules and null ids are skipped, and duplicates collapse.
        Set<Long> set = new HashSet<>();
        if (workScheduleCache == null) return set;
        String json = workScheduleCache.getLabel();
        if (AppUtils.isBlankText(json)) return set;
        try {
            List<WorkScheduleDto> workSchedules =
                    new Gson().fromJson(json, new TypeToken<List<WorkScheduleDto>>() {
                    }.getType());
            if (AppUtils.isNotEmpty(workSchedules)) {
                for (WorkScheduleDto workSchedule : workSchedules) {
                    if (workSchedule != null && AppUtils.isNotEmpty(workSchedule.getProjectIds())) {
                        for (Long projectId : workSchedule.getProjectIds()) {
                            if (projectId != null) set.add(projectId);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return set;
    }

    // ============
    // Value object
    // ============

    /**
     * One loaded page; the UI handles it once.
     */
    public static class PageResult {
        /**
         * Tells the UI whether to replace its list (first page) or append to it.
         */
        public final boolean firstPage;
        public final List<Record> items;
        private boolean consumed;

        PageResult(boolean firstPage, List<Record> items) {
            this.firstPage = firstPage;
            // Null items become an empty list, so the UI never receives null.
            this.items = items == null ? new ArrayList<>() : items;
        }

        /**
         * @return true the first time it is called, false afterwards.
         */
        public boolean consume() {
            // LiveData gives its last value again to each new observer, so this lets the UI act on
            // a page only once.
            if (consumed) return false;
            consumed = true;
            return true;
        }
    }

    /**
     * pendingCount holds the waiting-for-approval count from computeCounts.
     */
    public static class VisitCounts {
        public final int approvedCount;

        public final int pendingCount;

        public final int rejectedCount;

        public final int draftCount;

        VisitCounts(int approvedCount, int pendingCount, int rejectedCount, int draftCount) {
            this.approvedCount = approvedCount;
            this.pendingCount = pendingCount;
            this.rejectedCount = rejectedCount;
            this.draftCount = draftCount;
        }
    }

    private void loadFlags(Context context) {
        // visitSummaryAddable decides getAddAction and is passed into isWithinRange;
        // checkInImageRequired is only exposed through its getter.
        visitSummaryAddable = PreferenceAccessor.getBooleanPref(context, ConfigSetting.VISIT_SUMMARY_CAN_BE_ADDED_WITH_ENGAGEMENT);
        saveEngagement = PreferenceAccessor.getBooleanPrefOr(context, ConfigSetting.SAVE_ENGAGEMENT, false);
        checkInImageRequired = PreferenceAccessor.getBooleanPref(context, ConfigSetting.CHECK_IN_IMAGE_REQUIRED);
    }
}

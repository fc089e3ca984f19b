package com.dalveno.generic.ui.sync;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.microservice.BrareZaDocumentTypeDto;
import com.dalveno.generic.dto.DistributionCenterDTO;
import com.dalveno.generic.dto.ModularSettingsDTO;
import com.dalveno.generic.dto.microservice.DistributorDto;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.dto.SolteTorListDTO;
import com.dalveno.generic.dto.VisitStatusDTO;
import com.dalveno.generic.dto.VisitTypeDTO;
import com.dalveno.generic.dto.microservice.MyProductListDto.ProductGroupDto;
import com.dalveno.generic.dto.microservice.MyProductListDto.ProductLineDto;
import com.dalveno.generic.dto.microservice.ProductBrandDto;
import com.dalveno.generic.dto.microservice.MyProductListDto.ProductTypeDto;
import com.dalveno.generic.dto.microservice.ProjectConsultantDto;
import com.dalveno.generic.dto.microservice.ProjectOwnerTypeDto;
import com.dalveno.generic.dto.microservice.ProjectStatusDto;
import com.dalveno.generic.dto.microservice.ProjectTypeDto;
import com.dalveno.generic.dto.microservice.SolnoToModelDto;
import com.dalveno.generic.dto.microservice.SubordinateListDto;
import com.dalveno.generic.dto.microservice.SyncJalmeRelDto;
import com.dalveno.generic.dto.microservice.UserRoleDto;
import com.dalveno.generic.response.OrganizationSettingsListResponse;
import com.dalveno.generic.response.ProductTypeListResponse;
import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

import app.api.OrganizationSettingsService;
import app.api.ProductTypeSyncService;
import app.brand.ProductBrandLoader;
import app.cache.BrareZaDocumentTypeRepository;
import app.cache.DistributionCenterRepository;
import app.cache.DistributorRepository;
import app.cache.ProductBrandCache;
import app.cache.ProductGroupCache;
import app.cache.ProductLineCache;
import app.cache.ProductTypeRepository;
import app.cache.ProjectConsultantRepository;
import app.cache.ProjectOwnerTypeCache;
import app.cache.ProjectStatusRepository;
import app.cache.ProjectTypeRepository;
import app.cache.SolteTorRepository;
import app.cache.SubordinateRepository;
import app.cache.SyncJalmeRelRepository;
import app.cache.UserRoleRepository;
import app.cache.VisitStatusRepository;
import app.cache.VisitTypeCache;
import app.consultant.ProjectConsultantLoader;
import app.dao.DistributorDao;
import app.dao.MarketDao;
import app.dao.SolnoToDao;
import app.data.requests.RetailerSyncTask;
import app.distributioncenter.DistributionCenterPresenter;
import app.jalmerel.JalmeRelPresenter;
import app.lookup.ProductLineLoader;
import app.mapper.DistributorMapper;
import app.mapper.MarketMapper;
import app.mapper.ProductBrandMapper;
import app.mapper.ProductGroupMapper;
import app.network.ApiCallback;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.product.ProductSyncStreamer;
import app.productgroup.ProductGroupListLoader;
import app.siteowner.SiteOwnerTypePresenter;
import app.soltetor.SolteTorPresenter;
import app.solnoto.SolnoToLoader;
import app.support.ApiClientFactory;
import app.support.AppPrefs;
import app.userrole.SubordinateLoader;
import app.support.UserSession;
import com.dalveno.generic.dto.UserDTO;
import user.UserListPresenter;
import user.UserSelfPresenter;
import app.util2.AppUtils;
import app.visitstatus.VisitStatusListPresenter;
import app.visittype.VisitTypePresenter;
import distributor.SyncAppListLoader;
import galvelin.GalveLinTypePresenter;
import project.status.ProjectStatusListTask;
import retrofit2.Call;
import retrofit2.Response;
import sitetype.SiteTypeListTask;

/**
 * Downloads the master data that the other screens read from the local databases, one request
 * after the other, and shows how far it has come. After the first sync (IS_FIRST_SYNC, from login)
 * it opens Home; a sync started from Home or Settings returns to its caller. The "should sync"
 * flag stays set until every step has succeeded, so an interrupted sync is offered again.
 */
public class SyncActivity extends DalveNoBaseActivity implements ResultListener {

    private static final Integer productTypeTag = ProductTypeSyncService.class.getName().hashCode();
    private static final Integer organizationSettingsTag = OrganizationSettingsService.class.getName().hashCode();

    /**
     * The request tag each step reports with, in the order the steps run.
     */
    private static final Integer[] stepTags = {
            JalmeRelPresenter.listTag,
            SubordinateLoader.loaderId,
            ProductBrandLoader.loadTag,
            ProductGroupListLoader.loaderId,
            ProductLineLoader.requestTag,
            productTypeTag,
            DistributionCenterPresenter.listTag,
            SolteTorPresenter.classTag,
            VisitStatusListPresenter.requestTag,
            ProjectStatusListTask.requestCode,
            SiteTypeListTask.requestCode,
            SiteOwnerTypePresenter.TAG,
            ProjectConsultantLoader.requestTag,
            GalveLinTypePresenter.tag,
            ProductSyncStreamer.eventId,
            RetailerSyncTask.syncRequestCode,
            SyncAppListLoader.requestTag,
            UserSelfPresenter.requestId,
            VisitTypePresenter.classTag,
            SolnoToLoader.requestKey,
            organizationSettingsTag,
            UserListPresenter.requestId,
    };

    private ProgressBar progressBar;
    private TextView statusText;
    private AppDatabase database;
    private boolean isFirstSync;
    private int currentStep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync);
        runInitSteps();
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        progressBar = findViewById(R.id.pb_sync);
        statusText = findViewById(R.id.tv_sync_status);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        isFirstSync = getIntent().getBooleanExtra("IS_FIRST_SYNC", false);
        database = ((DalveNoApplication) getApplication()).getDatabase();
        progressBar.setMax(stepTags.length);
    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        AppPrefs.setShouldSync(this, true);
        startStep(0);
    }

    private void startStep(int step) {
        currentStep = step;
        progressBar.setProgress(step);
        statusText.setText(getString(R.string.sync_progress, step + 1, stepTags.length));
        switch (step) {
            case 0:
                new JalmeRelPresenter(this, this).setShowProgress(false).load();
                break;
            case 1:
                new SubordinateLoader(this, this).setShowProgress(false).load();
                break;
            case 2:
                new ProductBrandLoader(this, this).setShowProgress(false).execute();
                break;
            case 3:
                new ProductGroupListLoader(this, this).setShowProgress(false).init();
                break;
            case 4:
                ProductLineLoader productLineLoader = new ProductLineLoader(this, this);
                productLineLoader.setShowProgress(false);
                productLineLoader.fetchProductLines(new SearchCriteriaDTO());
                break;
            case 5:
                requestProductTypes();
                break;
            case 6:
                new DistributionCenterPresenter(this, this).setShowProgress(false).load();
                break;
            case 7:
                new SolteTorPresenter(this, this).setShowProgress(false).requestData();
                break;
            case 8:
                new VisitStatusListPresenter(this, this).setShowProgress(false).loadData();
                break;
            case 9:
                new ProjectStatusListTask(this, this).setShowProgress(false).load();
                break;
            case 10:
                new SiteTypeListTask(this, this).setShowProgress(false).execute();
                break;
            case 11:
                new SiteOwnerTypePresenter(this, this).setShowProgress(false).loadData();
                break;
            case 12:
                new ProjectConsultantLoader(this, this).setShowProgress(false).loadData();
                break;
            case 13:
                new GalveLinTypePresenter(this, this).setShowProgress(false).loadData();
                break;
            case 14:
                new ProductSyncStreamer(this, this).startSync(database);
                break;
            case 15:
                new RetailerSyncTask(this, this).startSync(database);
                break;
            case 16:
                new SyncAppListLoader(this, this).setShowProgress(false).execute();
                break;
            case 17:
                new UserSelfPresenter(this, this).setShowProgress(false).loadData();
                break;
            case 18:
                new VisitTypePresenter(this, this).setShowProgress(false).execute();
                break;
            case 19:
                new SolnoToLoader(this, this).setShowProgress(false).loadData();
                break;
            case 20:
                requestOrganizationSettings();
                break;
            case 21:
                new UserListPresenter(this, this).setShowProgress(false).loadData();
                break;
            default:
                onSyncFinished();
                break;
        }
    }

    /**
     * Product types have no presenter of their own; the answer comes back through onResult like
     * the other steps.
     */
    private void requestProductTypes() {
        Call<ProductTypeListResponse> call = ApiClientFactory.createDefaultApi(this)
                .create(ProductTypeSyncService.class).syncProductTypes(0L, 0L);
        call.enqueue(new ApiCallback<ProductTypeListResponse>(this) {
            @Override
            public void onError(Throwable t) {
                onResult(new ResultEvent(new ErrorInfo(), productTypeTag));
            }

            @Override
            public void onSuccess(Response<ProductTypeListResponse> response) {
                ProductTypeListResponse body = response.body();
                if (body == null || body.getData() == null || body.getData().getContent() == null) {
                    onResult(new ResultEvent(new ErrorInfo(), productTypeTag));
                    return;
                }
                onResult(new ResultEvent(body.getData().getContent(), productTypeTag));
            }
        });
    }

    /**
     * The organization's active settings, grouped by module, which the screens read as preferences.
     */
    private void requestOrganizationSettings() {
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(Boolean.TRUE);
        Call<OrganizationSettingsListResponse> call = ApiClientFactory.createApi(this)
                .create(OrganizationSettingsService.class).listOrganizationSettings(searchCriteria);
        call.enqueue(new ApiCallback<OrganizationSettingsListResponse>(this) {
            @Override
            public void onError(Throwable t) {
                onResult(new ResultEvent(new ErrorInfo(), organizationSettingsTag));
            }

            @Override
            public void onSuccess(Response<OrganizationSettingsListResponse> response) {
                OrganizationSettingsListResponse body = response.body();
                if (body == null || body.getData() == null || body.getData().getContent() == null) {
                    onResult(new ResultEvent(new ErrorInfo(), organizationSettingsTag));
                    return;
                }
                onResult(new ResultEvent(body.getData().getContent(), organizationSettingsTag));
            }
        });
    }

    /**
     * Events of an earlier step or another sender are ignored. An ErrorInfo stops the sync at the
     * failed step.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onResult(ResultEvent resultEvent) {
        if (resultEvent == null || currentStep >= stepTags.length
                || !AppUtils.isIntegerEqual(resultEvent.getRequestId(), stepTags[currentStep]))
            return;
        Object data = resultEvent.getData();
        if (data instanceof ErrorInfo) {
            onSyncFailed();
            return;
        }
        switch (currentStep) {
            case 0:
                SyncJalmeRelRepository.getInstance(database).refresh((List<SyncJalmeRelDto>) data);
                // The market pickers read the plain market table.
                new MarketDao(this).clear();
                new MarketDao(this).insertMarkets(MarketMapper.toMarketDTOList(MarketMapper.toSyncJalmeRelModelList((List<SyncJalmeRelDto>) data)));
                break;
            case 1:
                UserRoleRepository.getInstance(database).refresh((List<UserRoleDto>) data);
                // The subordinate role ids, comma separated, that the approve and reject checks read.
                List<String> roleIds = new ArrayList<>();
                for (UserRoleDto role : (List<UserRoleDto>) data) roleIds.add(String.valueOf(role.getId()));
                AppPrefs.setSubordinateRoleList(this, String.join(",", roleIds));
                break;
            case 2:
                ProductBrandCache.getInstance(database).saveBrands(
                        ProductBrandMapper.toProductBrandDTOs((List<ProductBrandDto>) data));
                break;
            case 3:
                ProductGroupCache.getInstance(database).saveGroups(
                        ProductGroupMapper.toProductGroupDTOs((List<ProductGroupDto>) data));
                break;
            case 4:
                ProductLineCache.getInstance(database).saveLines((List<ProductLineDto>) data);
                break;
            case 5:
                ProductTypeRepository.getInstance(database).refresh((List<ProductTypeDto>) data);
                break;
            case 6:
                DistributionCenterRepository.getInstance(database).refresh((List<DistributionCenterDTO>) data);
                break;
            case 7:
                SolteTorRepository.getInstance(database).refresh((List<SolteTorListDTO>) data);
                break;
            case 8:
                VisitStatusRepository.getInstance(database).refresh((List<VisitStatusDTO>) data);
                break;
            case 9:
                ProjectStatusRepository.getInstance(database).refresh((List<ProjectStatusDto>) data);
                break;
            case 10:
                ProjectTypeRepository.getInstance(database).refresh((List<ProjectTypeDto>) data);
                break;
            case 11:
                ProjectOwnerTypeCache.getInstance(database).saveOwnerTypes((List<ProjectOwnerTypeDto>) data);
                break;
            case 12:
                ProjectConsultantRepository.getInstance(database).refresh((List<ProjectConsultantDto>) data);
                break;
            case 13:
                BrareZaDocumentTypeRepository.getInstance(database).refresh((List<BrareZaDocumentTypeDto>) data);
                break;
            case 16:
                new DistributorDao(this).deleteAll();
                new DistributorDao(this).insertAll(DistributorMapper.fromMicroserviceList((List<DistributorDto>) data));
                // Home's distributor list reads the Room cache, which its refresh fills from the same list.
                DistributorRepository.getInstance(database).refreshDistributors((List<DistributorDto>) data);
                break;
            case 17:
                // The signed-in user with the role's modules and permissions that Home's menus read.
                UserSession.saveUserSession(this, (UserDTO) data);
                break;
            case 18:
                VisitTypeCache.getInstance(database).saveVisitTypes((List<VisitTypeDTO>) data);
                break;
            case 19:
                List<SolnoToDTO> levels = new ArrayList<>();
                for (SolnoToModelDto level : (List<SolnoToModelDto>) data) {
                    SolnoToDTO dto = new SolnoToDTO().setRank(level.getLevelRank());
                    dto.setId(level.getId());
                    dto.setSolnoToName(level.getName());
                    levels.add(dto);
                }
                new SolnoToDao(this).clearAll();
                new SolnoToDao(this).insertAll(levels);
                break;
            case 20:
                UserSession.saveModularSettings(this, (List<ModularSettingsDTO>) data);
                break;
            case 21:
                // The team that Team's header counts and the IMS screens offer.
                SubordinateRepository.getInstance(database).refresh((List<SubordinateListDto>) data);
                break;
            default:
                // The product and retailer streams save their rows themselves.
                break;
        }
        startStep(currentStep + 1);
    }

    /**
     * The sync time is stored as epoch milliseconds in text, the form the dashboards and Settings
     * read back.
     */
    private void onSyncFinished() {
        String now = String.valueOf(System.currentTimeMillis());
        AppPrefs.setLastSyncTime(this, now);
        AppPrefs.setLastSyncDate(this, now);
        AppPrefs.setShouldSync(this, false);
        progressBar.setProgress(stepTags.length);
        statusText.setText(R.string.sync_done);
        if (isFirstSync) {
            startActivity(new Intent(this, HomeActivity.class));
        }
        finish();
    }

    /**
     * Retry runs the failed step again; cancel leaves the screen with the sync still pending.
     */
    private void onSyncFailed() {
        statusText.setText(R.string.sync_failed);
        showResourceYesNoDialog(R.string.dialog_title_error, R.string.sync_failed,
                (dialog, which) -> startStep(currentStep),
                (dialog, which) -> finish());
    }
}

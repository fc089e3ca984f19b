/*
 * Collects the inputs of an IMS add request and builds an ImsAddRequestDto from them: order and
 * delivery dates, distributor, sales rep, ordered items, memo count and per-product order and
 * delivery quantities. The constructor preselects the session user as rep when the session says
 * they are one, preselects the distributor when exactly one is stored, and reads whether
 * quantities must stay within stock. Quantities live in itemMap and stock in stockMap, which
 * loadStockMap fills. The two check methods compare these maps before buildAddRequest copies
 * everything out, and most values pass through LiveData with postValue.
 */
package app.domain;

import android.app.Application;
import android.content.Context;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.ImsStockCheckDTO;
import com.dalveno.generic.dto.microservice.ImsAddRequestDto;
import com.dalveno.generic.dto.microservice.OrderedItemsForDeliveryInfoDto;

import app.cache.SubordinateRepository;
import app.dao.DistributorDao;
import app.mapper.UserMapper;
import app.model2.Account;
import app.permission.ConfigSetting;
import app.support.PreferenceAccessor;
import app.support.UserSession;
import app.util2.AppUtils;
import app.util2.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ImsOrderViewModel extends AndroidViewModel {
    public MutableLiveData<Calendar> orderDate;
    public MutableLiveData<Calendar> deliveryDate;
    private int tabIndex;
    /**
     * Set once in the constructor. isSrSelected returns this flag, not whether srLive currently
     * holds a rep.
     */
    private boolean hasSr;
    private MutableLiveData<DistributorDTO> distributor;
    private MutableLiveData<Account> srLive;
    private LiveData<List<Account>> srListLive;
    private MutableLiveData<OrderedItemsForDeliveryInfoDto> orderedItems;
    private MutableLiveData<List<ImsStockCheckDTO>> stockCheckList;
    private ObservableField<String> memoInput;
    private MutableLiveData<Boolean> canSubmit;
    /**
     * One entry per product id, created the first time a quantity is set and never removed.
     * buildAddRequest hands these same Item objects to the request after stamping their product
     * ids.
     */
    private Map<Long, ImsAddRequestDto.Item> itemMap;
    /**
     * Filled by loadStockMap and read only by hasDeliveryExceedingStock; a product with no entry
     * counts as zero stock.
     */
    private Map<Long, Double> stockMap;
    private boolean quantityMustNotExceedStock;

    public ImsOrderViewModel(final Application application) {
        super(application);
        orderDate = new MutableLiveData<>();
        deliveryDate = new MutableLiveData<>();
        distributor = new MutableLiveData<>();
        srLive = new MutableLiveData<>();
        orderedItems = new MutableLiveData<>();
        stockCheckList = new MutableLiveData<>();
        memoInput = new ObservableField<>();
        canSubmit = new MutableLiveData<>();
        itemMap = new HashMap<>();
        stockMap = new HashMap<>();
        Context ctx = getApplication().getApplicationContext();

        hasSr = UserSession.isSalesRep(ctx);
        if (hasSr) {
            setSr(UserMapper.toUserBasicModel(UserSession.getUser(ctx)));
        }
        // get subordinate list
        DalveNoApplication dalveNoApplication = (DalveNoApplication) getApplication();
        SubordinateRepository subordinateRepository = SubordinateRepository.getInstance(dalveNoApplication.getDatabase());
        srListLive = subordinateRepository.getBySr();

        // get distributor list
        DistributorDao dao = new DistributorDao(ctx);
        List<DistributorDTO> distributorList = dao.getAll();
        // Only a single stored distributor is chosen automatically; zero or several leave the
        // choice to the user.
        if (distributorList != null && distributorList.size() == 1) {
            DistributorDTO singleDistributor = distributorList.get(0);
            this.setDistributor(singleDistributor);
        }
        // Read once here, so changing the setting later does not affect this ViewModel.
        quantityMustNotExceedStock = PreferenceAccessor.getBooleanPref(
                ctx, ConfigSetting.IMS_QTY_MUST_NOT_EXCEED_STOCK_QTY
        );
    }

    public void setTabIndex(int index) {
        this.tabIndex = index;
    }

    public void setOrderedItems(OrderedItemsForDeliveryInfoDto orderedItems) {
        this.orderedItems.postValue(orderedItems);
    }

    /**
     * Setting an order quantity clears any delivery quantity. hasMissingDeliveryQuantity then
     * reports this product until setDeliveryQuantity is called again.
     */
    public void setOrderQuantity(Long productId, Integer orderQuantity) {
        ImsAddRequestDto.Item item = itemMap.get(productId);
        if (item == null) item = new ImsAddRequestDto.Item();
        item.setOrderQuantity(orderQuantity);
        item.setDeliveryQuantity(null);
        itemMap.put(productId, item);
    }

    public void setDeliveryQuantity(Long productId, Integer deliveryQuantity) {
        ImsAddRequestDto.Item item = itemMap.get(productId);
        // A product seen first here gets an Item with only a delivery quantity; an existing Item
        // keeps its order quantity.
        if (item == null) item = new ImsAddRequestDto.Item();
        item.setDeliveryQuantity(deliveryQuantity);
        itemMap.put(productId, item);
    }

    public void setDistributor(DistributorDTO distributor) {
        this.distributor.postValue(distributor);
    }

    public void setSr(Account sr) {
        this.srLive.postValue(sr);
    }

    public void setStockCheckList(List<ImsStockCheckDTO> stocks) {
        this.stockCheckList.postValue(stocks);
    }

    public LiveData<Calendar> getOrderDateLive() {
        return orderDate;
    }

    public ObservableField<String> getMemoInput() {
        return memoInput;
    }

    public LiveData<Calendar> getDeliveryDateLive() {
        return deliveryDate;
    }

    public LiveData<Boolean> getCanSubmitLive() {
        return canSubmit;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public LiveData<OrderedItemsForDeliveryInfoDto> getOrderedItemsLive() {
        return orderedItems;
    }

    public LiveData<DistributorDTO> getDistributorLive() {
        return this.distributor;
    }

    public MutableLiveData<Account> getSrLive() {
        return srLive;
    }

    public LiveData<List<Account>> getSrListLive() {
        return srListLive;
    }

    public LiveData<List<ImsStockCheckDTO>> getStockCheckLive() {
        return stockCheckList;
    }

    /**
     * Checks if there is any item which has delivery quantity greater than stock quantity
     *
     * @return <code>true</code> if there is item which has quantity greater than stock quantity otherwise <code>false</code>
     */
    public boolean hasDeliveryExceedingStock() {
        if (!itemMap.isEmpty()) {
            for (Iterator<Map.Entry<Long, ImsAddRequestDto.Item>> it = itemMap.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<Long, ImsAddRequestDto.Item> entry = it.next();
                long productId = entry.getKey();
                int deliveryQuantity = entry.getValue().getDeliveryQuantity();
                // Zero deliveries are skipped, so they pass even with no stock row.
                if (deliveryQuantity == 0) continue;
                Double stockQuantity = stockMap.get(productId);
                if (stockQuantity == null) {
                    stockQuantity = 0d;
                }
                // Delivery 5 against stock 4.0 returns true. Delivery 5 for a product absent from
                // stockMap compares against 0 and also returns true.
                if (deliveryQuantity > stockQuantity) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasMissingDeliveryQuantity() {
        if (!itemMap.isEmpty()) {
            for (Iterator<Map.Entry<Long, ImsAddRequestDto.Item>> it = itemMap.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<Long, ImsAddRequestDto.Item> entry = it.next();
                Integer deliveryQuantity = entry.getValue().getDeliveryQuantity();
                // Stops at the first Item whose delivery quantity is null, such as one touched
                // only by setOrderQuantity.
                if (deliveryQuantity == null) return true;
            }
        }
        return false;
    }

    public boolean isQuantityMustNotExceedStock() {
        return quantityMustNotExceedStock;
    }

    public boolean isSrSelected() {
        return hasSr;
    }

    /**
     * Null lists and null entries are skipped. The map is not cleared, so a later list overwrites
     * matching products and leaves the rest with their old stock.
     */
    public void loadStockMap(List<ImsStockCheckDTO> stocks) {
        if (stocks != null) {
            for (ImsStockCheckDTO s : stocks) {
                if (s != null) {
                    this.stockMap.put(s.getProductId(), s.getStockQuantity());
                }
            }
        }
    }

    public void setOrderDate(Calendar calendar) {
        // Posted, so getOrderDateLive().getValue() may return the old date until the main thread
        // runs.
        orderDate.postValue(calendar);
    }

    public void setDeliveryDate(Calendar calendar) {
        deliveryDate.postValue(calendar);
    }

    public void setCanSubmit(Boolean canSubmit) {
        this.canSubmit.postValue(canSubmit);
    }

    /**
     * Reads the current LiveData values, so a field posted by a setter but not yet delivered on
     * the main thread still has its previous value here.
     */
    public ImsAddRequestDto buildAddRequest() {
        ImsAddRequestDto addRequest = new ImsAddRequestDto();
        Calendar calendar = getOrderDateLive().getValue();
        addRequest.setOrderDate(DateUtils.formatIsoDate(calendar));
        calendar = getDeliveryDateLive().getValue();
        addRequest.setDeliveryDate(DateUtils.formatIsoDate(calendar));
        DistributorDTO distributor = getDistributorLive().getValue();
        if (distributor != null) {
            addRequest.setDistributorId(distributor.getId());
        }
        Account sr = getSrLive().getValue();
        if (sr != null) {
            addRequest.setSrId(sr.getUserId());
        }
        OrderedItemsForDeliveryInfoDto orderedItems = getOrderedItemsLive().getValue();
        // Order ids and the market id are set only when the ordered items carry a non-empty order
        // id list; a market without order ids is ignored.
        if (orderedItems != null && AppUtils.isNotEmpty(orderedItems.getOrderIds())) {
            addRequest.setOrderIds(orderedItems.getOrderIds());
            if (orderedItems.getMarket() != null) {
                addRequest.setSrMarketId(orderedItems.getMarket().getId());
            }
        }
        String memo = getMemoInput().get();
        if (AppUtils.hasNonEmptyText(memo)) {
            // The memo text must be a whole number. Any other text makes Integer.parseInt throw
            // NumberFormatException out of this method.
            addRequest.setMemoCount(Integer.parseInt(memo));
        }
        // A new random GUID on every call, so building twice from the same input gives two
        // different guids.
        addRequest.setGuid(UUID.randomUUID().toString());
        //items
        if (!itemMap.isEmpty()) {
            List<ImsAddRequestDto.Item> items = new ArrayList<>();
            // Items come out in HashMap iteration order, not in the order the quantities were
            // entered.
            for (Iterator<Map.Entry<Long, ImsAddRequestDto.Item>> it = itemMap.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<Long, ImsAddRequestDto.Item> entry = it.next();
                Long productId = entry.getKey();
                ImsAddRequestDto.Item item = entry.getValue();
                item.setProductId(productId);
                items.add(item);
            }
            addRequest.setItems(items);
        }
        return addRequest;
    }
}

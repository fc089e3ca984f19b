/*
 * Collects the edits for one IMS entry and turns them into an ImsEditRequest. The screen feeds it
 * the loaded details, delivery date, memo count and per-line quantities. Per-line data lives in
 * itemsById, keyed by IMS detail id, while stock figures from setStockQuantities live in
 * stockQuantities, keyed by product id. hasMissingDeliveryQty and hasQtyExceedingStock check the
 * lines against stock before buildEditRequest copies the id, date, memo count and each line's
 * delivery quantity into the request. The session, the stock preference and the distributor list
 * are read once in the constructor.
 */
package app.domain;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.ImsDetailsDTO;
import com.dalveno.generic.dto.ImsEditRequest;
import com.dalveno.generic.dto.ImsStockCheckDTO;
import com.dalveno.generic.dto.microservice.ImsAddRequestDto;
import com.dalveno.generic.dto.microservice.OrderedItemsForDeliveryInfoDto;

import app.support.PreferenceAccessor;

import app.cache.SubordinateRepository;

import app.dao.DistributorDao;

import app.permission.ConfigSetting;

import app.model2.Account;

import app.mapper.UserMapper;

import app.support.UserSession;

import app.util2.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImsEditViewModel extends AndroidViewModel {
    private final boolean canUseWarehouse;
    /**
     * Value of the IMS_QTY_MUST_NOT_EXCEED_STOCK_QTY preference at construction, exposed by
     * isQtyLimitedByStock and not re-read if the preference changes later.
     */
    private final boolean qtyLimitedByStock;
    public MutableLiveData<Calendar> startDate = new MutableLiveData<>();
    public MutableLiveData<Calendar> deliveryDate = new MutableLiveData<>();
    private ImsDetailsDTO details;
    private MutableLiveData<DistributorDTO> selectedDistributor = new MutableLiveData<>();
    private MutableLiveData<Account> selectedWarehouse = new MutableLiveData<>();
    private LiveData<List<Account>> warehouses;

    private MutableLiveData<OrderedItemsForDeliveryInfoDto> deliveryInfo = new MutableLiveData<>();

    private MutableLiveData<Boolean> validationFlag = new MutableLiveData<>();
    /**
     * One entry per IMS detail id; addOrderedItem or setDeliveryQuantity creates the entry on
     * first use, and later calls update that same Item in place.
     */
    private Map<Long, ImsAddRequestDto.Item> itemsById = new HashMap<>();

    private ObservableField<String> memoCount = new ObservableField<>();
    private MutableLiveData<List<ImsStockCheckDTO>> stockChecks = new MutableLiveData<>();
    /**
     * Product id to stock quantity; entries are only added or overwritten, never removed, so stock
     * from earlier setStockQuantities calls stays.
     */
    private Map<Long, Double> stockQuantities = new HashMap<>();

    public ImsEditViewModel(@NonNull Application application) {
        super(application);
        Context context = getApplication().getApplicationContext();
        canUseWarehouse = UserSession.isSalesRep(context);
        if (canUseWarehouse) {
            // A sales rep starts with their own account as the selected warehouse; other users get
            // no selection.
            setSelectedWarehouse(UserMapper.toUserBasicModel(UserSession.getUser(context)));
        }
        // The cast requires the Application to be a DalveNoApplication, otherwise it throws
        // ClassCastException.
        warehouses = SubordinateRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase()).getBySr();

        // Preselect the distributor when there is only one
        List<DistributorDTO> distributors = new DistributorDao(context).getAll();
        // Zero or several distributors, or a null list, leave the selection empty for the user to
        // choose.
        if (distributors != null && distributors.size() == 1) {
            setSelectedDistributor(distributors.get(0));
        }
        qtyLimitedByStock = PreferenceAccessor.getBooleanPref(context, ConfigSetting.IMS_QTY_MUST_NOT_EXCEED_STOCK_QTY);
    }

    public ObservableField<String> getMemoCount() {
        return memoCount;
    }

    public LiveData<Calendar> getDeliveryDate() {
        return deliveryDate;
    }

    public ImsDetailsDTO getDetails() {
        return details;
    }

    public ImsEditRequest buildEditRequest() {
        ImsEditRequest request = new ImsEditRequest();
        // details must have been set through setDetails first; a null details throws
        // NullPointerException here.
        request.setId(details.getId());
        request.setDeliveryDate(DateUtils.formatIsoDate(deliveryDate.getValue()));

        String memoCount = this.memoCount.get();
        if (memoCount != null && !memoCount.isEmpty()) {
            // Only null and empty text are skipped. Any other text must parse as an int, or Integer.parseInt
            // throws NumberFormatException.
            request.setMemoCount(Integer.parseInt(memoCount));
        }
        // With no lines recorded, items is left unset on the request rather than set to an empty
        // list. Line order follows HashMap iteration, not the order lines were added.
        if (!itemsById.isEmpty()) {
            List<ImsEditRequest.ItemDto> list = new ArrayList<>();
            for (Map.Entry<Long, ImsAddRequestDto.Item> entrySet : itemsById.entrySet()) {
                Long id = entrySet.getKey();
                Integer qty = entrySet.getValue().getDeliveryQuantity();
                ImsEditRequest.ItemDto item = new ImsEditRequest.ItemDto();
                item.setImsDetailsId(id);
                // May be null when only addOrderedItem ran for this line; hasMissingDeliveryQty
                // reports that case.
                item.setDeliveryQuantity(qty);
                list.add(item);
            }
            request.setItems(list);
        }
        return request;
    }

    public LiveData<List<ImsStockCheckDTO>> getStockChecks() {
        return stockChecks;
    }

    /**
     * Returns true at the first line whose delivery quantity is above the stock known for its
     * product, and a product missing from stockQuantities counts as stock 0. Example: delivery 5
     * against stock 4.5 gives true, delivery 0 with no stock entry gives false, delivery 3 with no
     * entry gives true. The delivery quantity is unboxed to int, so a null one throws
     * NullPointerException; check hasMissingDeliveryQty first.
     */
    public boolean hasQtyExceedingStock() {
        if (!itemsById.isEmpty()) {
            for (Map.Entry<Long, ImsAddRequestDto.Item> entrySet : itemsById.entrySet()) {
                long productId = entrySet.getValue().getProductId();
                int deliveryQty = entrySet.getValue().getDeliveryQuantity();
                Double stockQty = stockQuantities.get(productId);
                if (stockQty == null) {
                    stockQty = 0d;
                }
                if (deliveryQty > stockQty) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when any line still has a null delivery quantity, as addOrderedItem leaves it; an empty
     * map gives false.
     */
    public boolean hasMissingDeliveryQty() {
        if (!itemsById.isEmpty()) {
            for (Map.Entry<Long, ImsAddRequestDto.Item> entrySet : itemsById.entrySet()) {
                Integer qty = entrySet.getValue().getDeliveryQuantity();
                if (qty == null) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isQtyLimitedByStock() {
        return qtyLimitedByStock;
    }

    /**
     * Null lists and null elements are skipped; a repeated product id keeps the last value seen.
     */
    public void setStockQuantities(List<ImsStockCheckDTO> stockChecks) {
        if (stockChecks != null) {
            for (ImsStockCheckDTO item : stockChecks) {
                if (item != null) {
                    stockQuantities.put(item.getProductId(), item.getStockQuantity());
                }
            }
        }
    }

    public void setMemoCount(String memoCount) {
        this.memoCount.set(memoCount);
    }

    public void setDeliveryDate(Calendar date) {
        deliveryDate.setValue(date);
    }

    public void setDetails(ImsDetailsDTO details) {
        this.details = details;
    }

    /**
     * Creates or reuses the line for imsDetailId and always clears its delivery quantity, so call
     * it before setDeliveryQuantity for the same line, not after.
     */
    public void addOrderedItem(Long imsDetailId, Integer qty, long productId) {
        ImsAddRequestDto.Item item = itemsById.get(imsDetailId);
        if (item == null) {
            item = new ImsAddRequestDto.Item();
        }
        item.setOrderQuantity(qty);
        item.setDeliveryQuantity(null);
        item.setProductId(productId);
        itemsById.put(imsDetailId, item);
    }

    /**
     * A line created here gets only a delivery quantity; hasQtyExceedingStock looks stock up by
     * the line's product id, which only addOrderedItem sets.
     */
    public void setDeliveryQuantity(Long imsDetailId, Integer qty) {
        ImsAddRequestDto.Item item = itemsById.get(imsDetailId);
        if (item == null) {
            item = new ImsAddRequestDto.Item();
        }
        item.setDeliveryQuantity(qty);
        itemsById.put(imsDetailId, item);
    }

    public void setSelectedDistributor(DistributorDTO selectedDistributor) {
        this.selectedDistributor.setValue(selectedDistributor);
    }

    public void setSelectedWarehouse(Account account) {
        this.selectedWarehouse.setValue(account);
    }

    public void setStockChecks(List<ImsStockCheckDTO> stockChecks) {
        this.stockChecks.setValue(stockChecks);
    }
}

/*
 * Keeps the editable state of one order in LiveData, an ObservableField and maps keyed by product
 * id, and converts that state to and from FenroBexDTO. loadFromDTO fills the state from a received
 * DTO: toOrderDetails records each line's detail id per product, and loadReturnItems records each
 * returned item, its unit and its return value. buildFenroBexWithReturns builds a new DTO through
 * buildFenroBexDTO and puts the recorded detail ids back on matching lines. It then appends
 * deleted markers for lines and return items the user removed, and attaches the return list.
 * Between these steps, putProductUnit and removeProductData change which products count as
 * returned.
 */
package app.order6;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ReturnReasonDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.dto.FenroBexDetailDTO;
import com.dalveno.generic.dto.microservice.OrderReturnItemDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.permission.OrderType;

import app.model.Checklist;

import app.model.Site;

import app.model2.WeightedGroupRecord;

import app.util2.AppUtils;

import app.mapper.ProductMapper;

/**
 * Holds the state of one secondary order being edited: its lines, remarks, campaigns and returned
 * items keyed by product id. It turns that state into a FenroBexDTO to send. clearAll
 * empties every field so one instance can serve the next order.
 */
public class FenroBexViewModel extends ViewModel {

  private MutableLiveData<List<OrderDetailsBaseDTO>> orderDetailsData = new MutableLiveData<>();
  private MutableLiveData<Site> fenroBexData = new MutableLiveData<>();
  private final ObservableField<String> remarks = new ObservableField<>();
  /**
   * Product id to server detail id. toOrderDetails adds to it and only clearAll empties it, so ids
   * from every loaded DTO pile up until the next clearAll.
   */
  private Map<Long, Long> detailIdByProductId = new HashMap<>();
  private List<CampaignDTO> campaignList;

  private MutableLiveData<Checklist> returnItemsData = new MutableLiveData<>();
  /**
   * A product id present as a key here counts as still returned. A product with a zero or null
   * unit stays a key, so it is neither sent by addReturnItems nor marked deleted by
   * addRemovedReturnItems.
   */
  private Map<Long, Double> unitByProductId = new HashMap<>();
  private Map<Long, WeightedGroupRecord> productByProductId = new HashMap<>();
  /**
   * Return items exactly as loaded. buildReturnItem reuses them so a resent item keeps its
   * existing fields, and addRemovedReturnItems sends the ones no longer in unitByProductId with
   * deleted set.
   */
  private Map<Long, OrderReturnItemDto> returnItemByProductId = new HashMap<>();

  /**
   * Changes the stored item in place, so the deleted flag stays on the object kept in
   * returnItemByProductId.
   */
  private OrderReturnItemDto markAsDeleted(OrderReturnItemDto dto) {
    dto.setDeleted(true);
    return dto;
  }

  /**
   * Adds every loaded return item whose product id is no longer a key of the unit map, flagged
   * deleted. Example: items for products 1 and 2 are loaded and removeProductData(2) is called, so
   * product 2's item is sent with deleted true.
   */
  private void addRemovedReturnItems(
      Map<Long, Double> unitByProductId, List<OrderReturnItemDto> list) {
    if (returnItemByProductId == null || returnItemByProductId.isEmpty()) {
      return;
    }
    for (Map.Entry<Long, OrderReturnItemDto> entry : returnItemByProductId.entrySet()) {
      Long key = entry.getKey();
      if (unitByProductId != null && unitByProductId.containsKey(key)) {
        continue;
      }
      list.add(markAsDeleted(entry.getValue()));
    }
  }

  /**
   * Adds one item per product whose unit is above zero and whose record is known; other entries
   * are skipped.
   */
  private void addReturnItems(Map<Long, Double> unitByProductId, List<OrderReturnItemDto> list) {
    if (unitByProductId == null || unitByProductId.isEmpty()) {
      return;
    }
    Set<Map.Entry<Long, Double>> entrySet = unitByProductId.entrySet();
    for (Map.Entry<Long, Double> entry : entrySet) {
      Long productId = entry.getKey();
      Double returnUnit = entry.getValue();
      if (!isPositive(returnUnit)) {
        continue;
      }
      WeightedGroupRecord productModel = getProduct(productId);
      if (productModel == null) {
        continue;
      }
      list.add(buildReturnItem(productId, returnUnit, productModel));
    }
  }

  /**
   * deleted is reset to false because an earlier build may have flagged this same stored object
   * while its product was removed, before the product was added back.
   */
  private OrderReturnItemDto buildReturnItem(
      Long productId, Double returnUnit, WeightedGroupRecord productModel) {
    OrderReturnItemDto returnItem = returnItemByProductId.get(productId);
    if (returnItem == null) {
      returnItem = new OrderReturnItemDto();
    }
    returnItem.setDeleted(false);
    returnItem.setUnit(returnUnit);
    returnItem.setProduct(ProductMapper.toProductDTO(productModel));

    Double returnValue = getReturnValue(productId);
    // A product with no recorded return value is sent with 0.
    returnItem.setReturnValue(returnValue != null ? returnValue : 0);

    return returnItem;
  }

  /**
   * Only the unit and record are dropped; the loaded item and its return value stay, so the next
   * build sends that item as deleted.
   */
  public void removeProductData(Long productId) {
    unitByProductId.remove(productId);
    productByProductId.remove(productId);
  }

  /**
   * Spreads the line's total discount over its quantity. Example: price 100, discount 30, quantity
   * 3 gives 100 - 30 / 3 = 90. A missing input or a price or quantity of zero or less returns the
   * price unchanged, which also keeps the division away from zero.
   */
  private Double calculateUnitPriceAfterDiscount(Double price, Double discount, Double quantity) {
    if (price == null
        || price <= 0
        || discount == null
        || quantity == null
        || quantity <= 0) {
      return price;
    }
    return price - (discount / quantity);
  }

  /**
   * Returns null for a null line. Id, code and name are copied only when the line has a product,
   * but the retailer price always comes from the line's price.
   */
  private ProductDTO toProductDTO(FenroBexDetailDTO dto) {
    ProductDTO product = null;
    if (dto != null) {
      product = new ProductDTO();
      ProductDTO dtoProduct = dto.getProduct();
      if (dtoProduct != null) {
        product.setId(dtoProduct.getId());
        product.setCode(dtoProduct.getCode());
        product.setName(dtoProduct.getName());
      }
      product.setRetailerPrice(dto.getPrice());
    }
    return product;
  }

  private boolean isPositive(Double value) {
    return value != null && value > 0;
  }

  /**
   * returnItemsData is cleared with postValue, so the null arrives after this method returns; the
   * other LiveData are cleared at once with setValue, which must run on the main thread.
   */
  public void clearAll() {
    setOrderDetails(null);
    setFenroBex(null);
    setRemarks(null);
    detailIdByProductId.clear();
    campaignList = null;

    returnItemsData.postValue(null);
    unitByProductId.clear();
    productByProductId.clear();
    returnItemByProductId.clear();
    returnReason = null;
    returnValueByProductId.clear();
  }

  public void setRemarks(String value) {
    remarks.set(value);
  }

  public void setFenroBex(Site fenroBex) {
    fenroBexData.setValue(fenroBex);
  }

  public void setOrderDetails(List<OrderDetailsBaseDTO> orderDetails) {
    orderDetailsData.setValue(orderDetails);
  }

  /**
   * postValue lets this run off the main thread, but getValue still returns the old checklist
   * until the posted value is applied.
   */
  public void setReturnItems(Checklist checklist) {
    returnItemsData.postValue(checklist);
  }

  public void setCampaignList(List<CampaignDTO> campaignList) {
    this.campaignList = campaignList;
  }

  private Map<Long, Double> returnValueByProductId = new HashMap<>();

  public void setReturnValueByProduct(Long productId, Double value) {
    returnValueByProductId.put(productId, value);
  }

  private ReturnReasonDTO returnReason;

  public void setReturnReason(ReturnReasonDTO returnReason) {
    this.returnReason = returnReason;
  }

  /**
   * Both maps are keyed by the record's owner id. A null record is ignored, and a null value is
   * stored as is.
   */
  public void putProductUnit(WeightedGroupRecord item, Double value) {
    if (item != null) {
      unitByProductId.put(item.getOwnerId(), value);
      productByProductId.put(item.getOwnerId(), item);
    }
  }

  public ObservableField<String> getRemarks() {
    return remarks;
  }

  /**
   * Returns null rather than an empty list when the DTO or its line list is missing or empty.
   * Lines without an id or a product are converted but not recorded in detailIdByProductId.
   */
  public List<OrderDetailsBaseDTO> toOrderDetails(FenroBexDTO dto) {
    if (dto == null) {
      return null;
    }
    if (!AppUtils.isNotEmpty(dto.getFenroBexDetailList())) {
      return null;
    }
    List<OrderDetailsBaseDTO> baseDTOList = new ArrayList<>();
    for (FenroBexDetailDTO obj : dto.getFenroBexDetailList()) {
      OrderDetailsBaseDTO orderDetailsBaseDTO = new OrderDetailsBaseDTO();
      orderDetailsBaseDTO.setId(obj.getId());
      // remember the detail id of each product
      if (obj.getId() != null && obj.getProduct() != null) {
        detailIdByProductId.put(obj.getProduct().getId(), orderDetailsBaseDTO.getId());
      }
      orderDetailsBaseDTO.setProduct(toProductDTO(obj));
      orderDetailsBaseDTO.setQuantity(obj.getQuantity());
      orderDetailsBaseDTO.setSubTotal(obj.getSubTotal());
      // The offer price is the per-unit price net of the line's total discount.
      Double calculatedOfferPrice =
          calculateUnitPriceAfterDiscount(obj.getPrice(), obj.getDiscountTotal(), obj.getQuantity());
      orderDetailsBaseDTO.setOfferPrice(calculatedOfferPrice);
      baseDTOList.add(orderDetailsBaseDTO);
    }
    return baseDTOList;
  }

  /**
   * Returns null when no order is set. For each recorded product, the first current line with that
   * product gets the old detail id back, and each detail id with no matching line is appended as a
   * deleted entry. Example: recorded {10→501, 11→502} and current lines for products 10 and 12
   * give the product 10 line id 501, leave the product 12 line as built, and append id 502 with
   * deleted true.
   */
  public FenroBexDTO buildFenroBexWithReturns() {
    FenroBexDTO fenroBexDTO = buildFenroBexDTO();
    if (fenroBexDTO == null) {
      return null;
    }

    Set<Long> obsoleteDetailIds = new HashSet<>();
    for (Map.Entry<Long, Long> entry : detailIdByProductId.entrySet()) {
      Long productId = entry.getKey();
      Long detailId = entry.getValue();
      boolean found = false;
      // buildFenroBexDTO always sets a list, even an empty one, so obsolete ids are
      // collected on every build.
      if (fenroBexDTO.getFenroBexDetailList() != null) {
        for (FenroBexDetailDTO detailDTO :
            fenroBexDTO.getFenroBexDetailList()) {
          if (detailDTO.getProduct() != null
              && productId != null
              && productId.equals(detailDTO.getProduct().getId())) {
            detailDTO.setId(detailId);
            found = true;
            break;
          }
        }
        if (!found) {
          obsoleteDetailIds.add(detailId);
        }
      }
    }

    // details no longer in the order are sent as deleted
    List<FenroBexDetailDTO> detailList = fenroBexDTO.getFenroBexDetailList();
    for (Long detailId : obsoleteDetailIds) {
      FenroBexDetailDTO baseEntityDTO = new FenroBexDetailDTO();
      baseEntityDTO.setId(detailId);
      baseEntityDTO.setDeleted(true);
      if (detailList != null) {
        detailList.add(baseEntityDTO);
      }
    }
    fenroBexDTO.setFenroBexDetailList(detailList);

    // Kept products with a positive unit come first, then removed loaded items flagged deleted.
    Map<Long, Double> unitByProductId = getUnitByProductId();
    List<OrderReturnItemDto> returnList = new ArrayList<>();
    addReturnItems(unitByProductId, returnList);
    addRemovedReturnItems(unitByProductId, returnList);
    fenroBexDTO.setReturnReason(getReturnReason());
    fenroBexDTO.setReturnList(returnList);

    return fenroBexDTO;
  }

  public LiveData<Site> getFenroBexLiveData() {
    return fenroBexData;
  }

  public LiveData<List<OrderDetailsBaseDTO>> getOrderDetailsLiveData() {
    return orderDetailsData;
  }

  public Double getUnit(Long productId) {
    return unitByProductId.get(productId);
  }

  public WeightedGroupRecord getProduct(Long productId) {
    return productByProductId.get(productId);
  }

  public LiveData<Checklist> getReturnItemsLiveData() {
    // Each call refills the checklist from productByProductId, in the map's iteration order, and
    // marks it selected. When none exists yet, the new checklist is posted, so the returned
    // LiveData may still hold null until the post is applied.
    Checklist checklist = returnItemsData.getValue();
    if (checklist == null) {
      checklist = new Checklist();
      setReturnItems(checklist);
    }
    checklist.setSelected(true);
    checklist.setItems(new ArrayList<>(productByProductId.values()));
    return returnItemsData;
  }

  /**
   * Builds a fresh DTO from the current LiveData values without restoring detail ids;
   * buildFenroBexWithReturns does that. Null rows are skipped, and the detail list is empty
   * rather than null when there are none. Campaigns and remarks are set only when non-empty.
   */
  public FenroBexDTO buildFenroBexDTO() {
    Site fenroBex = getFenroBexLiveData().getValue();
    if (fenroBex == null) {
      return null;
    }
    FenroBexDTO orderDTO = new FenroBexDTO();
    orderDTO.setId(fenroBex.getId());
    orderDTO.setCustomer(fenroBex.getCustomer());
    orderDTO.setDistributor(fenroBex.getDistributor());
    orderDTO.setMarket(fenroBex.getMarket());
    List<FenroBexDetailDTO> orderDetailList = new ArrayList<>();
    List<OrderDetailsBaseDTO> orderDetails = getOrderDetailsLiveData().getValue();
    if (orderDetails != null) {
      for (OrderDetailsBaseDTO obj : orderDetails) {
        if (obj != null) {
          orderDetailList.add(new FenroBexDetailDTO(obj));
        }
      }
    }
    orderDTO.setFenroBexDetailList(orderDetailList);
    if (AppUtils.isNotEmpty(campaignList)) {
      orderDTO.setAppliedCampaignList(campaignList);
    }
    // The payment type field is filled from the order's address.
    orderDTO.setPaymentType(fenroBex.getAddress());
    Double weight = fenroBex.getWeight() == null ? 0 : fenroBex.getWeight();
    Double volume = fenroBex.getVolume() == null ? 0 : fenroBex.getVolume();
    // Weight goes into latitude and volume into longitude, with null becoming 0. loadFromDTO reads
    // them back in the same pairing, so the two methods must change together.
    orderDTO.setLatitude(weight);
    orderDTO.setLongitude(volume);
    if (AppUtils.hasNonEmptyText(this.remarks.get())) {
      orderDTO.setRemarks(this.remarks.get());
    }
    // Every DTO built here is typed as ORDER.
    orderDTO.setOrderType(OrderType.ORDER.name());
    return orderDTO;
  }

  public List<CampaignDTO> getCampaignList() {
    return campaignList;
  }

  public Map<Long, Double> getUnitByProductId() {
    return unitByProductId;
  }


  public ReturnReasonDTO getReturnReason() {
    return returnReason;
  }

  public Double getReturnValue(Long productId) {
    return returnValueByProductId.get(productId);
  }


  /**
   * A new Site is set even when dto is null, so buildFenroBexDTO then returns a DTO with empty
   * fields rather than null. Return items and remarks are loaded after the order details. The
   * order is marked unapproved, its reference comes from the creation time, and its remark holds
   * the creator's user name.
   */
  public void loadFromDTO(FenroBexDTO dto) {
    Site salesOrder = new Site();
    if (dto != null) {
      salesOrder.setId(dto.getId());
      List<OrderDetailsBaseDTO> details = toOrderDetails(dto);
      setOrderDetails(details);
      salesOrder.setDetails(details);
      salesOrder.setApproved(false);
      salesOrder.setReference(dto.getCreatedAt());
      salesOrder.setMarket(dto.getMarket());
      salesOrder.setCustomer(dto.getCustomer());
      if (dto.getCreatedBy() != null) {
        salesOrder.setRemark(dto.getCreatedBy().getUserName());
      }
      salesOrder.setDistributor(dto.getDistributor());
      salesOrder.setWeight(dto.getLatitude());
      salesOrder.setVolume(dto.getLongitude());
      setReturnReason(dto.getReturnReason());
      loadReturnItems(dto);
      setRemarks(dto.getRemarks());
    }
    setFenroBex(salesOrder);
  }

  /**
   * Return items without a product are skipped. Each remaining one is stored under its product id,
   * registered with its unit through putProductUnit, and given its return value. A checklist of
   * all kept records is then posted.
   */
  public void loadReturnItems(FenroBexDTO dto) {
    if (dto == null || !AppUtils.isNotEmpty(dto.getReturnList())) {
      return;
    }
    List<OrderReturnItemDto> returnList = dto.getReturnList();
    if (!AppUtils.isNotEmpty(returnList)) {
      return;
    }
    List<WeightedGroupRecord> productList = new ArrayList<>();
    for (OrderReturnItemDto obj : returnList) {
      ProductDTO product = obj.getProduct();
      if (product == null) {
        continue;
      }
      WeightedGroupRecord record = ProductMapper.toProductModel(product);
      productList.add(record);

      if (returnItemByProductId == null) {
        returnItemByProductId = new HashMap<>();
      }
      returnItemByProductId.put(product.getId(), obj);
      putProductUnit(record, obj.getUnit());
      setReturnValueByProduct(obj.getProduct().getId(), obj.getReturnValue());
    }
    Checklist checklist = new Checklist();
    checklist.setSelected(true);
    checklist.setItems(productList);
    setReturnItems(checklist);
  }
}

/*
 * Persists sales orders, held as Site objects, in the SQLite orders table through BaseDao's
 * database helpers and its shared cursor field. toContentValues and cursorToOrder are mirror
 * mappings between Site properties and order columns. They flatten order details into three
 * parallel comma-joined lists and campaigns into an id list. insertOrder, updateOrder and the two
 * list queries depend on them, so a column changed in one needs the matching change in the other.
 * Construction first adds any missing columns so later statements can name them. The query and
 * write methods catch exceptions inside their try blocks, so failures there show up as defaults
 * such as 0 or an empty list.
 */
package app.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.db.BaseDao;
import app.model.Site;
import app.util2.AppUtils;
import app.util2.DateUtils;

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.CreditOptionDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ProductGroupDTO;
import com.dalveno.generic.dto.TransportModeDTO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class OrderStore extends BaseDao {
    // Set once the reference columns have been checked in this process
    private static volatile boolean migrated = false;

    /**
     * Each construction checks the image path column, opening and closing the database to do it.
     * The reference columns are checked only by the first construction in a process.
     */
    public OrderStore(Context context) {
        super(context);
        addImagePathColumn();
        addReferenceColumns();
    }

    private void addColumnIfMissing(SQLiteDatabase database, String column, String type) {
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("PRAGMA table_info(orders)", null);
            while (cursor != null && cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                if (AppUtils.equalsText(name, column)) {
                    return;
                }
            }
            database.execSQL("ALTER TABLE orders ADD COLUMN " + column + " " + type);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void addReferenceColumns() {
        if (migrated) {
            return;
        }
        // The open database is passed down so all three checks share one connection.
        SQLiteDatabase database = openDatabase();
        try {
            addColumnIfMissing(database, "primary_order_type_id", "INTEGER");
            addColumnIfMissing(database, "distribution_center_id", "INTEGER");
            addColumnIfMissing(database, "distribution_point_id", "INTEGER");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
            // The flag is set in finally, so after one attempt, successful or not, later instances
            // in the same process skip these checks.
            migrated = true;
        }
    }

    private void addImagePathColumn() {
        SQLiteDatabase database = openDatabase();
        try {
            addColumnIfMissing(database, "secondary_order_image_path", "TEXT");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
    }

    /**
     * Returns null only for a null order. Optional references are put only when present. On
     * update, a missing distributor, dealer, customer, market, product group, transport mode,
     * order date, sequence, return id, target id, description or invoice id leaves the stored
     * column unchanged. Columns put unconditionally, such as credit_option, comment and
     * campaign_list, are overwritten, with NULL where the value is absent.
     */
    private ContentValues toContentValues(Site salesOrder) {
        if (salesOrder == null) {
            return null;
        }
        ContentValues contentValues = new ContentValues();
        // GUID
        if (salesOrder.getCode() != null) {
            contentValues.put("guid", salesOrder.getCode());
        }
        // DISTRIBUTOR
        if (salesOrder.getDistributor() != null) {
            contentValues.put("distributor_id", salesOrder.getDistributor().getId());
        }
        // DEALER
        if (salesOrder.getDealer() != null) {
            contentValues.put("dealer_id", salesOrder.getDealer().getId());
        }
        // CUSTOMER
        if (salesOrder.getCustomer() != null) {
            contentValues.put("customer_id", salesOrder.getCustomer().getId());
        }
        // IS PRIMARY
        contentValues.put("is_primary", salesOrder.getApproved());
        // FOR DEALER
        contentValues.put("for_dealer", salesOrder.getDelivered());
        // MARKET
        if (salesOrder.getMarket() != null) {
            contentValues.put("market_id", salesOrder.getMarket().getId());
        }
        // PRODUCT GROUP
        if (salesOrder.getProductGroup() != null) {
            contentValues.put("product_group_id", salesOrder.getProductGroup().getId());
        }
        // ORDER DETAILS
        List<OrderDetailsBaseDTO> orderDetailsBaseDTOS = salesOrder.getDetails();
        // With no details the three list columns are not put, so an insert leaves them NULL and an
        // update keeps the old lists.
        if (orderDetailsBaseDTOS != null && orderDetailsBaseDTOS.size() > 0) {
            String productId = "";
            String productQuantity = "";
            String productDiscount = "";
            // The three strings grow in step. A separator is added for every index after the
            // first, even when that detail has no product, so positions stay aligned across the
            // lists. For (product 5, quantity 2.0, discount 0.0), (no product), (product 7,
            // quantity 1.0, discount 10.0), the lists become "5,,7", "2.0,,1.0" and "0.0,,10.0".
            for (int i = 0; i < orderDetailsBaseDTOS.size(); i++) {
                if (i != 0) {
                    productId += ",";
                    productQuantity += ",";
                    productDiscount += ",";
                }
                OrderDetailsBaseDTO orderDetailsBaseDTO = orderDetailsBaseDTOS.get(i);
                if (orderDetailsBaseDTO.getProduct() != null) {
                    productId += orderDetailsBaseDTO.getProduct().getId();
                    productQuantity += orderDetailsBaseDTO.getQuantity();
                    productDiscount += orderDetailsBaseDTO.getDiscount();
                }
            }

            contentValues.put("product_id_list", productId);
            contentValues.put("product_quantity_list", productQuantity);
            contentValues.put("product_discount_list", productDiscount);
        }
        // CAMPAIGN
        List<Long> campaigns = new ArrayList<Long>();
        if(AppUtils.isNotEmpty(salesOrder.getCampaigns())) {
            for (CampaignDTO campaignDTO : salesOrder.getCampaigns()) {
                if (campaignDTO == null || campaignDTO.getId() == null) {
                    continue;
                }
                campaigns.add(campaignDTO.getId());
            }
        }
        contentValues.put("campaign_list", joinValues(campaigns));
        // ADDITIONAL DISCOUNT
        contentValues.put("additional_discount", salesOrder.getDiscount());
        // ADJUSTMENT
        contentValues.put("adjustment", salesOrder.getExtraDiscount());
        // TOTALAMOUNT
        contentValues.put("total_amount", salesOrder.getFreight());
        // CREATEDBY
        contentValues.put("created_by", salesOrder.getRemark());
        // CREATEDAT
        contentValues.put("created_at", salesOrder.getReference());
        // LATITUDE
        contentValues.put("latitude", salesOrder.getWeight());
        // LONGITUDE
        contentValues.put("longitude", salesOrder.getVolume());
        // PAYMENT TYPE
        contentValues.put("payment_type", salesOrder.getAddress());
        // TRANSPORT MODE
        if (salesOrder.getTransportMode() != null) {
            contentValues.put("transport_mode_id", salesOrder.getTransportMode().getId());
        }
        // ORDER DATE
        if (salesOrder.getOrderDate() != null) {
            // The order date is stored as milliseconds in delivery_date, and cursorToOrder turns
            // it back into a Calendar.
            contentValues.put("delivery_date", DateUtils.toMillis(salesOrder.getOrderDate()));
        }
        if (salesOrder.getSequence() != null) {
            contentValues.put("primary_order_type_id", salesOrder.getSequence());
        }
        if (salesOrder.getReturnId() != null) {
            contentValues.put("distribution_center_id", salesOrder.getReturnId());
        }
        if (salesOrder.getTargetId() != null) {
            contentValues.put("distribution_point_id", salesOrder.getTargetId());
        }
        BaseEntityDTO creditOption = salesOrder.getCreditOption();
        // Only the credit option's id is kept; a null option writes NULL, which clears it on
        // update.
        contentValues.put("credit_option", creditOption != null ? creditOption.getId() : null);
        contentValues.put("comment", salesOrder.getNote());
        contentValues.put("secondary_order_image_path", salesOrder.getSummary());
        // xid is written only for non-blank text, so a blank description never overwrites a stored
        // one.
        if (AppUtils.hasNonEmptyText(salesOrder.getDescription())) {
            contentValues.put("xid", salesOrder.getDescription());
        }
        if (salesOrder.getInvoiceId() != null) {
            contentValues.put("current_time", salesOrder.getInvoiceId());
        }
        return contentValues;
    }

    /**
     * Maps the row the inherited cursor is positioned on, so it is called only from the query
     * loops below. Distributor, dealer, customer and market objects are always created, even when
     * their column is NULL. Product group, transport mode and credit option are set only when
     * their id is present. So an order saved without a distributor comes back with a
     * DistributorDTO, not null.
     */
    private Site cursorToOrder() {
        Site salesOrder = new Site();
        // ID
        salesOrder.setId(getLong("id"));
        // GUID
        salesOrder.setCode(getString("guid"));
        // DISTRIBUTOR
        DistributorDTO distributorDTO = new DistributorDTO();
        distributorDTO.setId(getLong("distributor_id"));
        salesOrder.setDistributor(distributorDTO);
        // DEALER
        DealerDTO dealerDTO = new DealerDTO();
        dealerDTO.setId(getLong("dealer_id"));
        salesOrder.setDealer(dealerDTO);
        // CUSTOMER
        CustomerDTO customerDTO = new CustomerDTO();
        customerDTO.setId(getLong("customer_id"));
        salesOrder.setCustomer(customerDTO);
        // IS PRIMARY
        salesOrder.setApproved(getBoolean("is_primary"));
        // FOR DEALER
        salesOrder.setDelivered(getBoolean("for_dealer"));
        // MARKET
        MarketDTO marketDTO = new MarketDTO();
        marketDTO.setId(getLong("market_id"));
        salesOrder.setMarket(marketDTO);
        // PRODUCT GROUP
        Long productGroupId = getLong("product_group_id");
        if (productGroupId != null) {
            ProductGroupDTO productGroupDTO = new ProductGroupDTO();
            productGroupDTO.setId(productGroupId);
            salesOrder.setProductGroup(productGroupDTO);
        }
        // ORDER DETAILS
        String productIdList = getString("product_id_list");
        String productQuantityList = getString("product_quantity_list");
        String productDiscountList = getString("product_discount_list");
        List<OrderDetailsBaseDTO> orderDetailsList = new ArrayList<OrderDetailsBaseDTO>();
        // Entry i of each split list belongs to the same detail, and entries with blank id text
        // are skipped.
        String[] productIdArray = AppUtils.splitByComma(productIdList);
        String[] productQuantityArray = AppUtils.splitByComma(productQuantityList);
        String[] productDiscountArray = AppUtils.splitByComma(productDiscountList);
        for (int i = 0; i < productIdArray.length; i++) {
            if (!AppUtils.hasNonEmptyText(productIdArray[i])) {
                continue;
            }
            OrderDetailsBaseDTO orderDetailsBaseDTO = new OrderDetailsBaseDTO();
            ProductDTO productDTO = new ProductDTO();
            try {
                // A non-numeric id is printed, and the detail is still added, without a product.
                productDTO.setId(Long.valueOf(productIdArray[i]));
                orderDetailsBaseDTO.setProduct(productDTO);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // QUANTITY
            if (AppUtils.hasNonEmptyText(productQuantityArray[i])) {
                try {
                    orderDetailsBaseDTO.setQuantity(Double.valueOf(productQuantityArray[i]));
                } catch (NumberFormatException e) {
                    orderDetailsBaseDTO.setQuantity(1D);
                }
            }
            // DISCOUNT
            if (AppUtils.hasNonEmptyText(productDiscountArray[i])) {
                try {
                    orderDetailsBaseDTO.setDiscount(Double.valueOf(productDiscountArray[i]));
                } catch (NumberFormatException e) {
                    orderDetailsBaseDTO.setDiscount(0D);
                }
            }
            orderDetailsList.add(orderDetailsBaseDTO);
        }
        salesOrder.setDetails(orderDetailsList);
        // CAMPAIGN
        List<CampaignDTO> campaignsList = new ArrayList<CampaignDTO>();
        List<Long> campaignIdList = getLongList("campaign_list");
        if(AppUtils.isNotEmpty(campaignIdList)) {
            for (Long campaignId : campaignIdList) {
                CampaignDTO campaignDTO = new CampaignDTO();
                campaignDTO.setId(campaignId);
                campaignsList.add(campaignDTO);
            }
        }
        salesOrder.setCampaigns(campaignsList);
        // ADDITIONAL DISCOUNT
        salesOrder.setDiscount(getDouble("additional_discount"));
        // ADJUSTMENT
        salesOrder.setExtraDiscount(getDouble("adjustment"));
        // TOTALAMOUNT
        salesOrder.setFreight(getDouble("total_amount"));
        // CREATEDBY
        salesOrder.setRemark(getString("created_by"));
        // CREATEDAT
        salesOrder.setReference(getString("created_at"));
        // LATITUDE
        salesOrder.setWeight(getDouble("latitude"));
        // LONGITUDE
        salesOrder.setVolume(getDouble("longitude"));
        // PAYMENT TYPE
        salesOrder.setAddress(getString("payment_type"));
        // TRANSPORT MODE
        TransportModeDTO transportModeDTO = new TransportModeDTO();
        Long transportModeDtoId = getLong("transport_mode_id");
        if (transportModeDtoId != null) {
            transportModeDTO.setId(transportModeDtoId);
            salesOrder.setTransportMode(transportModeDTO);
        }
        // ORDER DATE
        Long orderDatetimeMillis = getLong("delivery_date");
        if (orderDatetimeMillis != null) {
            salesOrder.setOrderDate(DateUtils.calendarFromMillis(orderDatetimeMillis));
        }
        salesOrder.setSequence(getLong("primary_order_type_id"));
        salesOrder.setReturnId(getLong("distribution_center_id"));
        salesOrder.setTargetId(getLong("distribution_point_id"));
        Long creditOptionId = getLong("credit_option");
        if (creditOptionId != null) {
            CreditOptionDTO creditOptionDTO = new CreditOptionDTO();
            creditOptionDTO.setId(creditOptionId);
            salesOrder.setCreditOption(creditOptionDTO);
        }
        salesOrder.setNote(getString("comment"));
        salesOrder.setSummary(getString("secondary_order_image_path"));
        salesOrder.setDescription(getString("xid"));
        salesOrder.setInvoiceId(getLong("current_time"));
        return salesOrder;
    }

    /**
     * Counts the orders with the given primary and dealer flags and sums their total_amount in one
     * query. The flags are inlined as the literals 1 or 0, and the query runs on the inherited
     * cursor field. SUM yields NULL when no row matches, while COUNT yields 0.
     */
    public app.model.LineQuantity getSummary(boolean isPrimary, boolean forDealer) {
        app.model.LineQuantity lineQuantity = new app.model.LineQuantity();
        SQLiteDatabase database = openDatabase();
        String query = "SELECT COUNT(*) AS order_count, SUM(total_amount) AS amount FROM orders WHERE " +
                "is_primary=" + (isPrimary ? "1" : "0") + " AND " +
                "for_dealer" + "=" + (forDealer ? "1" : "0");
        try {
            cursor = database.rawQuery(query, null);
            // An aggregate query without GROUP BY returns exactly one row, so the first row always
            // exists.
            cursor.moveToFirst();
            lineQuantity.setQuantity(cursor.getInt(0));
            lineQuantity.setPrice(cursor.getDouble(1));
        } catch (Exception e) {
            // the summary keeps its default values
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            database.close();
        }
        return lineQuantity;
    }

    /**
     * Returns the new row id, or -1 if SQLiteDatabase.insert fails. It returns 0 for a null order,
     * or when an exception is caught before the insert returns.
     */
    public long insertOrder(Site salesOrder) {
        if (salesOrder == null) {
            return 0;
        }
        long id = 0;
        SQLiteDatabase database = openDatabase();
        try {
            database.beginTransaction();
            ContentValues contentValues = toContentValues(salesOrder);
            if (contentValues != null) {
                id = database.insert("orders", null, contentValues);
            }
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
        return id;
    }

    /**
     * Returns the number of rows changed. The WHERE argument is built from getId, so an order
     * without an id becomes the text "null", matches no row and returns 0.
     */
    public int updateOrder(Site salesOrder) {
        if (salesOrder == null) {
            return 0;
        }
        int count = 0;
        SQLiteDatabase database = openDatabase();
        try {
            database.beginTransaction();
            // The inner finally ends the transaction even when the mapping or the update throws,
            // before the outer handler prints the error and closes the database.
            try {
                ContentValues contentValues = toContentValues(salesOrder);
                if(contentValues != null) {
                    count = database.update("orders", contentValues, "id=?",
                            new String[]{"" + salesOrder.getId()});
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
        return count;
    }

    public void deleteOrder(Long orderId) {
        super.deleteById("orders", orderId);
    }

    public void deleteAll() {
        super.deleteAll("orders");
    }

    /**
     * Uses a local cursor, not the shared field, and returns 0 when the query fails.
     */
    public int count() {
        int count = 0;
        SQLiteDatabase database = openDatabase();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT COUNT(*) FROM orders", null);
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            database.close();
        }
        return count;
    }

    public List<Site> getOrders(boolean isPrimary, boolean forDealer) {
        List<Site> list = new ArrayList<Site>();
        SQLiteDatabase database = openDatabase();
        // Assigns the shared cursor field because cursorToOrder reads it; the flags go in as the
        // bound arguments "1" or "0".
        cursor = database
                .query("orders", null, "is_primary=? AND for_dealer=?",
                        new String[]{(isPrimary ? "1" : "0"), (forDealer ? "1" : "0")},
                        null, null, null);
        try {
            while (cursor.moveToNext()) {
                list.add(cursorToOrder());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            database.close();
        }
        return list;
    }

    /**
     * Returns the orders with the given flags whose created_at falls on or after the start of the
     * current day.
     */
    public List<Site> getOrdersSince(boolean isPrimary, boolean forDealer) {
        List<Site> list = new ArrayList<Site>();
        SQLiteDatabase database = openDatabase();
        // created_at is compared as text against DateUtils.startOfDayDateTime, so the filter holds
        // only when created_at, written from getReference, uses the same sortable date-time
        // format.
        String query = "SELECT * FROM orders WHERE " +
                "is_primary" + "=" + (isPrimary ? "1" : "0") + " AND " +
                "for_dealer" + "=" + (forDealer ? "1" : "0") + " AND " +
                "created_at" + " >= '" + DateUtils.startOfDayDateTime(Calendar.getInstance()) + "'";
        cursor = database.rawQuery(query, null);
        try {
            while (cursor.moveToNext()) {
                list.add(cursorToOrder());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            database.close();
        }
        return list;
    }
}

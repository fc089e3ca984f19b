/*
 * Stores and queries customer rows in a local SQLite table named customer. Each CustomerDTO's
 * nested type, organization, markets, distributors and creator are flattened into plain columns on
 * write, and the DTO is rebuilt when a row is read. Market and distributor ids are kept as joined
 * text lists. Filters match one id as a whole list item through a LIKE pattern over the list
 * wrapped in separator text. The constructor adds the last-order and created-by columns when the
 * table lacks them. Each public method that opens a database handle closes it when done, and the
 * row readers depend on the inherited cursor field that the calling query must set.
 */
package app.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import app.db.BaseDao;
import app.dashboard.filter.MarketFilter;
import app.dashboard2.CustomerTypeCount;
import app.model.CustomerFilter;
import app.support.MarketDtoUtils;
import app.util2.AppUtils;
import app.util2.DateUtils;

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerTypeDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.OrganizationDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.microservice.CustomerAssetInfo;
import com.dalveno.generic.dto.microservice.RetailerLastVisitOrderDto;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Extends BaseDao for the database handle, the cursor field and the column getters such as
 * getString. It adds a CustomerDistributorDao that writes customer-to-distributor links next to
 * the customer rows.
 */
public class CustomerDao extends BaseDao {

    /**
     * Jackson mapper that turns market lists into market_json text on write and back into
     * MarketDTO arrays on read; it is created once per DAO and reused.
     */
    ObjectMapper mapper;
    /**
     * Writes distributor links: saveAll passes it the open database inside its transaction, and
     * update passes it the customer and its distributor list.
     */
    private CustomerDistributorDao distributors;
    public CustomerDao(Context context) {
        super(context);
        mapper = new ObjectMapper();
        distributors = new CustomerDistributorDao(context);
        // These must run before findLastVisitOrders, which names last_order_date,
        // last_order_amount and last_visit_date directly in its SELECT.
        ensureLastOrderColumns();
        ensureCreatedByColumns();
    }

    /**
     * Flattens one customer into column values; a null customer gives null, which every caller
     * tests before writing. Null nested objects leave their columns out. With saveAll's
     * CONFLICT_REPLACE, those columns then fall back to table defaults instead of keeping old
     * values. With update, they keep the stored values.
     */
    private ContentValues toContentValues(CustomerDTO customer) {
        ContentValues values = null;
        if(customer!=null) {
            values = new ContentValues();
            values.put("id", customer.getId());
            values.put("name", customer.getCustomerName());
            values.put("code", customer.getCustomerCode());
            values.put("image", customer.getImage());
            values.put("mobile", customer.getMobile());
            values.put("owner_name", customer.getOwnerName());
            values.put("owner_phone", customer.getOwnerPhone());
            values.put("customer_phone", customer.getCustomerPhone());
            values.put("latitude", customer.getLatitude());
            values.put("longitude", customer.getLongitude());
            values.put("balance", customer.getBalance());
            values.put("address", customer.getAddress());
            values.put("due", customer.getDue());
            values.put("credit_limit", customer.getCreditLimit());
            CustomerTypeDTO customerType = customer.getCustomerType();
            if(customerType!=null) {
                values.put("customer_type",customerType.getId());
                values.put("customer_type_name",customerType.getCustomerTypeName());
            }
            OrganizationDTO organization = customer.getOrganization();
            if(organization!=null) {
                values.put("organization_id",organization.getId());
            }
            // Two id lists are built. market_id_list keeps only the customer's own markets, while
            // all_market_id_list also adds each market's parents. For example, market 5 with
            // parents 2 and 1 yields [5] and [5, 2, 1]. The filter queries match the second list,
            // so a customer is found under any ancestor market.
            List<MarketDTO> marketList = customer.getMarketList();
            if(AppUtils.isNotEmpty(marketList)) {
                List<Long> marketIdList = new ArrayList<>();
                List<String> marketNameList = new ArrayList<>();
                List<String> solnoToNameList = new ArrayList<>();
                List<Long> allMarketIdList = new ArrayList<>();
                for(MarketDTO market : marketList) {
                    if(market==null) continue;
                    marketIdList.add(market.getId());
                    marketNameList.add(market.getMarketName());
                    allMarketIdList.add(market.getId());
                    // Level names are added only for markets that have a solnoTo, so
                    // market_level_name_list can be shorter than market_name_list and its
                    // positions need not line up with it.
                    if(market.getSolnoTo()!=null) {
                        solnoToNameList.add(market.getSolnoTo().getSolnoToName());
                    }
                    List<MarketDTO> parentMarketList = market.getParentMarketList();
                    if(AppUtils.isNotEmpty(parentMarketList)){
                        for(MarketDTO parentMarket : parentMarketList) {
                            if(parentMarket==null) continue;
                            allMarketIdList.add(parentMarket.getId());
                        }
                    }
                }

                try {
                    // The JSON holds the copies made by MarketDtoUtils.copyMarkets. If serializing
                    // fails, the error is printed and market_json is left out, while the id and
                    // name lists below are still written.
                    String marketListJSONString = mapper.writeValueAsString(MarketDtoUtils.copyMarkets(marketList));
                    values.put("market_json",marketListJSONString);
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }

                // If every market in the list was null, these lists stay empty and their columns
                // are not set at all.
                if(AppUtils.isNotEmpty(marketIdList)) {
                    values.put("market_id_list", joinValues(marketIdList));
                }
                if(AppUtils.isNotEmpty(marketNameList)) {
                    values.put("market_name_list", joinValues(marketNameList));
                }
                if(AppUtils.isNotEmpty(solnoToNameList)) {
                    values.put("market_level_name_list", joinValues(solnoToNameList));
                }
                if(AppUtils.isNotEmpty(allMarketIdList)) {
                    values.put("all_market_id_list", joinValues(allMarketIdList));
                }
            }
            values.put("current_month_invoiced_amount",customer.getCurrentMonthInvoicedAmount());
            values.put("current_month_payment_amount",customer.getCurrentMonthPaymentAmount());
            // Distributors with a null id are skipped. If none remain, distributor_id_list is not
            // set, and the distributor LIKE in the filter queries cannot match the row, because a
            // NULL list makes the concatenation NULL.
            List<DistributorDTO> distributorList = customer.getDistributorList();
            if(AppUtils.isNotEmpty(distributorList)) {
                List<Long> distributorIdList = new ArrayList<>();
                for(DistributorDTO distributor : distributorList) {
                    if(distributor==null || distributor.getId()==null) continue;
                    distributorIdList.add(distributor.getId());
                }
                if(AppUtils.isNotEmpty(distributorIdList)) {
                    values.put("distributor_id_list", joinValues(distributorIdList));
                }
            }
            values.put("payment_type",customer.getPaymentType());
            values.put("payment_number",customer.getPaymentNumber());
            values.put("approved",customer.getIsApproved());
            values.put("asset_count",customer.getAssetCount());
            values.put("license_image",customer.getTradeLicenseImage());
            values.put("last_order_date", customer.getLastOrderDate());
            values.put("last_order_amount", customer.getLastOrderAmount());
            values.put("last_order_api_called_date", customer.getLastOrderApiCalledDate());
            values.put("last_visit_date", customer.getLastVisitDate());
            // Creator name and code are written only when a creator is set. readCustomer rebuilds
            // a UserDTO only when one of them has text.
            if (customer.getCreatedBy() != null) {
                values.put("created_by_name", customer.getCreatedBy().getUserName());
                values.put("created_by_code", customer.getCreatedBy().getUserCode());
            }
        }
        return values;
    }

    /**
     * Builds a CustomerDTO from the current row of the inherited cursor field. The caller must
     * have run its query into that field and moved onto a row; with a null field it returns an
     * empty DTO. Type and organization objects are always created, even when their columns hold
     * NULL.
     */
    private CustomerDTO readCustomer() {
        CustomerDTO customer = new CustomerDTO();

        if (cursor!=null){
            customer.setId(getLong("id"));
            customer.setCustomerName(getString("name"));
            customer.setCustomerCode(getString("code"));
            customer.setImage(getString("image"));
            customer.setMobile(getString("mobile"));
            customer.setOwnerName(getString("owner_name"));
            customer.setOwnerPhone(getString("owner_phone"));
            customer.setCustomerPhone(getString("customer_phone"));
            customer.setLatitude(getDouble("latitude"));
            customer.setLongitude(getDouble("longitude"));
            customer.setBalance(getDouble("balance"));
            customer.setAddress(getString("address"));
            customer.setDue(getDouble("due"));
            customer.setCreditLimit(getDouble("credit_limit"));
            CustomerTypeDTO customerType = new CustomerTypeDTO();
            customerType.setId(getLong("customer_type"));
            customerType.setCustomerTypeName(getString("customer_type_name"));
            customer.setCustomerType(customerType);
            OrganizationDTO organization = new OrganizationDTO();
            organization.setId(getLong("organization_id"));
            customer.setOrganization(organization);
            try {
                // A NULL or malformed market_json makes readValue throw; the catch prints it and
                // leaves the market list unset. The fixed-size Arrays.asList result is copied into
                // an ArrayList, so callers can add or remove markets.
                List<MarketDTO> marketList = Arrays.asList(mapper.readValue(getString("market_json"), MarketDTO[].class));
                customer.setMarketList(new ArrayList<>(marketList));
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
            customer.setCurrentMonthInvoicedAmount(getDouble("current_month_invoiced_amount"));
            customer.setCurrentMonthPaymentAmount(getDouble("current_month_payment_amount"));
            customer.setPaymentType(getString("payment_type"));
            customer.setPaymentNumber(getString("payment_number"));
            customer.setIsApproved(getBoolean("approved"));
            customer.setTradeLicenseImage(getString("license_image"));
            customer.setAssetCount(getInteger("asset_count"));
            customer.setLastOrderDate(getString("last_order_date"));
            // Read through getNullableDouble, so a stored NULL amount stays null instead of being
            // turned into a number.
            customer.setLastOrderAmount(getNullableDouble("last_order_amount"));
            customer.setLastOrderApiCalledDate(getString("last_order_api_called_date"));
            customer.setLastVisitDate(getString("last_visit_date"));
            String createdByName = getString("created_by_name");
            String createdByCode = getString("created_by_code");
            // Only a row with some creator text gets a UserDTO, so a customer saved without
            // createdBy reads back with none.
            if (AppUtils.hasNonEmptyText(createdByName) || AppUtils.hasNonEmptyText(createdByCode)) {
                UserDTO createdBy = new UserDTO();
                createdBy.setUserName(createdByName);
                createdBy.setUserCode(createdByCode);
                customer.setCreatedBy(createdBy);
            }
        }
        return customer;
    }

    /**
     * Called only by findPagedFiltered, whose SELECT adds the customer_info columns from its LEFT
     * JOIN. The three flags go into a CustomerFilter: tour_plan_has_market to active,
     * tour_plan_has_customer to verified, and is_visited to deleted.
     */
    private CustomerDTO readCustomerWithInfo() {
        CustomerDTO customer = readCustomer();
        CustomerFilter customerInfo = new CustomerFilter();
        customerInfo.setActive(getBoolean("tour_plan_has_market"));
        customerInfo.setVerified(getBoolean("tour_plan_has_customer"));
        customerInfo.setDeleted(getBoolean("is_visited"));
        customer.setCustomerInfo(customerInfo);
        return customer;
    }

    /**
     * Counts approved customers that have a market id list.
     */
    public int countApprovedCustomers() {
        // This method uses a local cursor rather than the field, since the single count is read
        // directly with getInt(0) and readCustomer is not involved.
        SQLiteDatabase database = openDatabase();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT COUNT(all_market_id_list) FROM customer WHERE approved=1", null);
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            database.close();
        }
    }

    public CustomerDTO findByCode(String code) {
        CustomerDTO customer = null;
        if(code==null) return customer;
        SQLiteDatabase database = openDatabase();
        // The result goes into the inherited cursor field because readCustomer reads from it. If
        // several rows share the code, the loop keeps the last one; no match leaves null.
        cursor = database.query("customer", null, "code=?", new String[]{code + ""}, null, null, null);
        try {
            while (cursor.moveToNext()) {
                customer = readCustomer();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            database.close();
        }
        return customer;
    }

    /**
     * Returns ids of customers whose market list holds any of the given ids. Example: [3, 7]
     * builds "(', ' || all_market_id_list || ',') LIKE ? OR ..." with "%, 3,%" and "%, 7,%", so a
     * list "13, 1" matches neither. A null or empty list returns an empty set without querying.
     */
    public Set<Long> findIdsByMarketIds(List<Long> marketIds) {
        Set<Long> ids = new HashSet<>();
        SQLiteDatabase database = openDatabase();
        Cursor cursor = null;

        try {
            if (AppUtils.isNotEmpty(marketIds)) {
                StringBuilder whereClause = new StringBuilder();

                // Build "LIKE ?" placeholders
                for (int i = 0; i < marketIds.size(); i++) {
                    // Each id gets its own ORed term with one placeholder, so n ids bind n
                    // patterns. The column is wrapped with a leading ', ' and a trailing ',' so
                    // that its first and last items look like middle ones to the pattern.
                    whereClause.append("(', ' || all_market_id_list || ',') LIKE ?");
                    if (i < marketIds.size() - 1) {
                        whereClause.append(" OR ");
                    }
                }

                String query = "SELECT id FROM customer WHERE " + whereClause;

                String[] args = new String[marketIds.size()];
                for (int i = 0; i < marketIds.size(); i++) {
                    args[i] = joinedItemPattern(marketIds.get(i));
                }

                cursor = database.rawQuery(query, args);

                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        // A customer matching several of the ids is still one row of the ORed
                        // WHERE, so it is added once.
                        ids.add(cursor.getLong(cursor.getColumnIndex("id")));
                    } while (cursor.moveToNext());
                }
            }
        } finally {
            if (cursor != null) cursor.close();
            database.close();
        }

        return ids;
    }

    /**
     * Counts customers grouped by customer_type_name.
     * If marketIds is null or empty, counts ALL customers.
     * If provided, counts only those in the given market IDs.
     */
    public List<CustomerTypeCount> countByCustomerTypeForMarkets(List<Long> marketIds) {
        List<CustomerTypeCount> result = new ArrayList<>();
        SQLiteDatabase database = openDatabase();
        Cursor cursor = null;

        try {
            String query;
            String[] args = null;

            // Case 1: all customers
            if (AppUtils.isEmpty(marketIds)) {
                // COUNT(*) counts all rows per type name. Rows with a NULL customer_type_name form
                // one group, read back with a null type.
                query = "SELECT customer_type_name, COUNT(*) AS count " +
                        "FROM customer GROUP BY customer_type_name";
            } else {
                // Case 2: only given markets
                StringBuilder whereClause = new StringBuilder();
                for (int i = 0; i < marketIds.size(); i++) {
                    whereClause.append("(', ' || all_market_id_list || ',') LIKE ?");
                    if (i < marketIds.size() - 1) {
                        whereClause.append(" OR ");
                    }
                }

                // A customer listed under both markets 3 and 7 satisfies two OR terms but is still
                // one row, so it counts once toward its type.
                query = "SELECT customer_type_name, COUNT(DISTINCT id) AS count " +
                        "FROM customer WHERE " + whereClause +
                        " GROUP BY customer_type_name";

                args = new String[marketIds.size()];
                for (int i = 0; i < marketIds.size(); i++) {
                    args[i] = joinedItemPattern(marketIds.get(i));
                }
            }

            cursor = database.rawQuery(query, args);

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String type = cursor.getString(cursor.getColumnIndex("customer_type_name"));
                    int count = cursor.getInt(cursor.getColumnIndex("count"));
                    result.add(new CustomerTypeCount(type, count));
                } while (cursor.moveToNext());
            }

            // Sort by count descending
            Collections.sort(result, (o1, o2) -> compareByCountDesc(o1, o2));

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            database.close();
        }

        return result;
    }

    /**
     * Counts the given customers per type name, with one ? per id in the IN list. A repeated id
     * adds nothing, since IN only tests membership. A null or empty list skips the query and
     * returns an empty list.
     */
    public List<CustomerTypeCount> countByCustomerTypeForIds(List<Long> customerIds) {
        List<CustomerTypeCount> result = new ArrayList<>();
        SQLiteDatabase database = openDatabase();
        Cursor cursor = null;

        try {
            if (AppUtils.isNotEmpty(customerIds)) {
                // Build IN clause with placeholders
                StringBuilder inClause = new StringBuilder();
                for (int i = 0; i < customerIds.size(); i++) {
                    inClause.append("?");
                    if (i < customerIds.size() - 1) {
                        inClause.append(",");
                    }
                }

                String query = "SELECT customer_type_name, COUNT(id) AS count " +
                        "FROM customer WHERE id IN (" + inClause + ") " +
                        "GROUP BY customer_type_name";

                String[] args = new String[customerIds.size()];
                for (int i = 0; i < customerIds.size(); i++) {
                    args[i] = String.valueOf(customerIds.get(i));
                }

                cursor = database.rawQuery(query, args);

                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        String type = cursor.getString(cursor.getColumnIndex("customer_type_name"));
                        int count = cursor.getInt(cursor.getColumnIndex("count"));
                        result.add(new CustomerTypeCount(type, count));
                    } while (cursor.moveToNext());
                }
            }

            // Collections.sort is stable, so types with equal counts keep the order in which the
            // query returned them.
            Collections.sort(result, new Comparator<CustomerTypeCount>() {
                @Override
                public int compare(CustomerTypeCount o1, CustomerTypeCount o2) {
                    return Integer.compare(o2.getCount(), o1.getCount());
                }
            });

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            database.close();
        }

        return result;
    }
    /**
     * The arguments are swapped to sort in descending order. For counts 3 and 8,
     * Integer.compare(8, 3) is positive, so 8 sorts first. Integer.compare avoids the overflow a
     * plain subtraction could hit.
     */
    private static int compareByCountDesc(CustomerTypeCount o1, CustomerTypeCount o2) {
        return Integer.compare(o2.getCount(), o1.getCount());
    }



    /**
     * Reads every row through the cursor field. If reading fails partway, the error is printed and
     * the rows read so far are returned.
     */
    public List<CustomerDTO> findAll() {
        List<CustomerDTO> customers = new ArrayList<>();
        SQLiteDatabase database = openDatabase();
        cursor = database.query("customer", null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                CustomerDTO customer = readCustomer();
                customers.add(customer);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            database.close();
        }
        return customers;
    }

    /**
     * Returns approved customers matching the filter's market, and its distributor when one is
     * set. The market must be a whole item of `all_market_id_list`, so market 3 does not find
     * "13, 1", and the distributor a whole item of `distributor_id_list`. With no market id the
     * LIKE pattern is '%', which keeps every row whose `all_market_id_list` is not NULL.
     */
    public List<CustomerDTO> findByFilter(MarketFilter marketFilter) {
        // Empty strings mark an absent market or distributor. A null filter leaves both empty, so
        // the search falls back to approved rows with any market list.
        String marketId = "";
        String distributorId = "";
        if (marketFilter != null) {
            BaseEntityDTO market = marketFilter.getMarket();
            if (market != null && market.getId() != null) {
                marketId = market.getId().toString();
            }
            BaseEntityDTO distributor = marketFilter.getDistributor();
            if (distributor != null && distributor.getId() != null) {
                distributorId = distributor.getId().toString();
            }
        }

        List<CustomerDTO> list = new ArrayList<>();
        SQLiteDatabase database = openDatabase();
        String sql = "";
        // The first argument always exists, because the SQL always has the market LIKE. The
        // distributor pattern is added only together with its clause, so placeholders and
        // arguments stay in step.
        List<String> args = new ArrayList<>(Arrays.asList(marketId.isEmpty() ? "%" : joinedItemPattern(marketId)));
        sql += "(', ' || all_market_id_list || ',')" + " LIKE ?";
        sql += " AND ";
        sql += "approved" + " = 1";
        if(AppUtils.hasNonEmptyText(distributorId)) {
            sql += " AND ";
            sql += "(', ' || distributor_id_list || ',')" + " LIKE ?";
            args.add(joinedItemPattern(distributorId));
        }
        // The result goes to the inherited cursor field for readCustomer. The query itself runs
        // before the try, so an error while querying is not caught there.
        cursor = database.query("customer", null, sql, args.toArray(new String[0]), null, null, null);
        try {
            while (cursor.moveToNext()) {
                CustomerDTO dto = readCustomer();
                list.add(dto);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            database.close();
        }
        return list;
    }

    /**
     * Ids are written straight into the IN list as their decimal text. Rows come back sorted by
     * name, not in input order, and ids with no row are absent from the result.
     */
    public List<CustomerDTO> findByIds(List<Long> customerIds) {
        List<CustomerDTO> list = new ArrayList<>();
        if (customerIds == null || customerIds.isEmpty()) {
            return list;
        }

        // try-with-resources closes the database before the finally runs, so the finally only has
        // to close the cursor field.
        try (SQLiteDatabase database = openDatabase()) {
            // Build comma-separated IDs
            StringBuilder idsStr = new StringBuilder();
            for (int i = 0; i < customerIds.size(); i++) {
                idsStr.append(customerIds.get(i));
                if (i < customerIds.size() - 1) {
                    idsStr.append(",");
                }
            }

            String query = "SELECT * FROM customer WHERE id IN (" + idsStr.toString() + ") ORDER BY name ASC";

            cursor = database.rawQuery(query, null);

            while (cursor.moveToNext()) {
                list.add(readCustomer());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return list;
    }

    /**
     * Returns the stored last order and visit per requested customer, keyed by id. Ids with no row
     * are missing from the map, and a repeated id gives one entry. A NULL amount is left unset on
     * the DTO instead of being read as a number.
     */
    public Map<Long, RetailerLastVisitOrderDto> findLastVisitOrders(List<Long> customerIds) {
        Map<Long, RetailerLastVisitOrderDto> result = new HashMap<>();
        if (AppUtils.isEmpty(customerIds)) {
            return result;
        }

        SQLiteDatabase database = openDatabase();
        Cursor rowCursor = null;
        try {
            StringBuilder placeholders = new StringBuilder();
            for (int i = 0; i < customerIds.size(); i++) {
                placeholders.append("?");
                if (i < customerIds.size() - 1) {
                    placeholders.append(",");
                }
            }
            String query = "SELECT id, last_order_date, last_order_amount, last_visit_date FROM customer WHERE id IN (" + placeholders + ")";
            String[] args = new String[customerIds.size()];
            for (int i = 0; i < customerIds.size(); i++) {
                args[i] = String.valueOf(customerIds.get(i));
            }
            rowCursor = database.rawQuery(query, args);
            while (rowCursor.moveToNext()) {
                int idIndex = rowCursor.getColumnIndex("id");
                int dateIndex = rowCursor.getColumnIndex("last_order_date");
                int amountIndex = rowCursor.getColumnIndex("last_order_amount");
                int visitIndex = rowCursor.getColumnIndex("last_visit_date");

                RetailerLastVisitOrderDto dto = new RetailerLastVisitOrderDto();
                dto.setPartyId(rowCursor.getLong(idIndex));
                dto.setOrderDate(rowCursor.getString(dateIndex));
                if (!rowCursor.isNull(amountIndex)) {
                    dto.setOrderAmount(rowCursor.getDouble(amountIndex));
                }
                dto.setVisitDate(rowCursor.getString(visitIndex));
                result.put(dto.getPartyId(), dto);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (rowCursor != null) {
                rowCursor.close();
            }
            database.close();
        }
        return result;
    }

    /**
     * Counts rows with the same market, distributor, id, search and tour-plan conditions as
     * findPagedFiltered. It has no asset or visited condition, so when those are used in the paged
     * query, this count can exceed the rows that query lists.
     */
    public int countFiltered(MarketFilter filter, String searchTerm, boolean showZaltaRoOnly, boolean isMarketPlan) {
        String marketId = "";
        String distributorId = "";
        String ids = "";

        if (filter != null) {
            BaseEntityDTO market = filter.getMarket();
            if (market != null && market.getId() != null) {
                marketId = market.getId().toString();
            }

            BaseEntityDTO distributor = filter.getDistributor();
            if (distributor != null && distributor.getId() != null) {
                distributorId = distributor.getId().toString();
            }

            ids = AppUtils.joinComma(filter.getIds());
        }

        SQLiteDatabase database = openDatabase();
        int count = 0;
        Cursor cursor = null;
        try {
            String query = "SELECT COUNT(*) FROM customer c " +
                    "LEFT JOIN customer_info ci ON c.id = ci.customer_id " +
                    "WHERE (', ' || all_market_id_list || ',') LIKE ? AND approved = 1 ";
            List<String> args = new ArrayList<>(Arrays.asList(marketId.isEmpty() ? "%" : joinedItemPattern(marketId)));

            // Add tour plan filters if needed
            if (showZaltaRoOnly) {
                // This tests a LEFT JOIN column in the WHERE. Customers without a customer_info
                // row have NULL here, so they are dropped. With isMarketPlan set, only the market
                // flag is required.
                query += "AND ci.tour_plan_has_market = 1 ";
                if (!isMarketPlan) {
                    query += "AND ci.tour_plan_has_customer = 1 ";
                }
            }

            // Add distributor filter if exists
            if (AppUtils.hasNonEmptyText(distributorId)) {
                query += "AND (', ' || distributor_id_list || ',') LIKE ? ";
                args.add(joinedItemPattern(distributorId));
            }

            // Add IDs filter if exists
            if (AppUtils.hasNonEmptyText(ids)) {
                query += "AND c.id IN (" + ids + ") ";
            }

            // Add search term filter if exists
            if (AppUtils.hasNonEmptyText(searchTerm)) {
                // The search term is wrapped in % on both sides and bound three times, once each
                // for code, name and mobile. A % or _ typed in the term keeps its LIKE wildcard
                // meaning.
                query += "AND (code LIKE ? OR " +
                        "name LIKE ? OR " +
                        "mobile LIKE ? ) ";
                String pattern = "%" + searchTerm + "%";
                Collections.addAll(args, pattern, pattern, pattern);
            }

            cursor = database.rawQuery(query, args.toArray(new String[0]));
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            database.close();
        }

        return count;
    }
    /**
     * Returns one page of approved customers whose market list holds the filter's market as a
     * whole item. An empty market id gives LIKE '%', which matches every non-null
     * `all_market_id_list`. The LEFT JOIN keeps customers that have no `customer_info` row; their
     * tour-plan and visit columns read as NULL. The distributor, when set, must be a whole item of
     * `distributor_id_list`. Only the market, the distributor and the search term are bound as
     * arguments; the other values are written into the SQL text.
     */
    public List<CustomerDTO> findPagedFiltered(
            MarketFilter filter,
            int limit, int offset,
            String searchTerm,
            boolean showZaltaRoOnly,
            boolean sortByDistance,
            Double userlatitude,
            Double userlongitude,
            boolean isMarketPlan, Boolean filterByVisited) {

        String marketId = "";
        String distributorId = "";
        Boolean filterByHasReceivedAsset = null;
        String ids= "";

        if (filter != null) {
            BaseEntityDTO market = filter.getMarket();
            if (market != null && market.getId() != null) {
                marketId = market.getId().toString();
            }

            BaseEntityDTO distributor = filter.getDistributor();
            if (distributor != null && distributor.getId() != null) {
                distributorId = distributor.getId().toString();
            }

            // The filter's enabled flag acts as a three-state asset filter. null adds nothing,
            // true keeps asset_count > 0, and false keeps NULL or 0.
            filterByHasReceivedAsset = filter.getEnabled();
            ids = AppUtils.joinComma(filter.getIds());

        }

        List<CustomerDTO> list = new ArrayList<>();
        SQLiteDatabase database = openDatabase();
        String query = "";
        String baseQuery;
        // Distance is the squared Euclidean distance in raw degrees, with the user's coordinates
        // written into the SQL; ordering needs no square root. For example, a user at 10, 20 and a
        // customer at 10.3, 20.4 give 0.09 + 0.16 = 0.25.
        if (sortByDistance && !AppUtils.isInvalidLatLng(userlatitude, userlongitude)) {
            baseQuery = "SELECT c.*, ci.tour_plan_has_market, ci.tour_plan_has_customer, ci.is_visited , " +
                    "((c.latitude - " + userlatitude + ") * (c.latitude - " + userlatitude + ")) + ((c.longitude - " + userlongitude +
                    ") * (c.longitude - " + userlongitude + ")) AS distance ";
        } else {
            baseQuery = "SELECT c.*, ci.tour_plan_has_market, ci.tour_plan_has_customer, ci.is_visited ";
        }
        query = baseQuery +
                "FROM customer c " +
                "LEFT JOIN customer_info ci ON c.id = ci.customer_id " +
                "WHERE (', ' || all_market_id_list || ',') LIKE ? AND approved = 1 ";
        // Placeholders bind by position, so the appends below must keep this order: market, then
        // distributor, then the three search patterns.
        List<String> args = new ArrayList<>(Arrays.asList(marketId.isEmpty() ? "%" : joinedItemPattern(marketId)));
        if(showZaltaRoOnly) {
            query += "AND ci.tour_plan_has_market = 1 ";
            if(!isMarketPlan)
                query += "AND ci.tour_plan_has_customer = 1 ";
        }

        if (AppUtils.hasNonEmptyText(distributorId)) {
            query += "AND (', ' || distributor_id_list || ',') LIKE ? ";
            args.add(joinedItemPattern(distributorId));
        }
        if (AppUtils.hasNonEmptyText(ids)) {
            query += "AND c.id IN (" + ids + ") ";
        }
        if (AppUtils.hasNonEmptyText(searchTerm)) {
            query += "AND (code LIKE ? OR name LIKE ? OR mobile LIKE ? ) ";
            String pattern = "%" + searchTerm + "%";
            Collections.addAll(args, pattern, pattern, pattern);
        }
        if (filterByHasReceivedAsset != null) {
            if (filterByHasReceivedAsset) {
                query += "AND c.asset_count > 0 ";
            } else {
                // NULL is treated like 0, so customers that never received a count fall into the
                // no-asset group.
                query += "AND (c.asset_count IS NULL OR c.asset_count = 0) ";
            }
        }

        if (filterByVisited != null) {
            if (filterByVisited) {
                query += "AND ci.is_visited = 1 ";
            } else {
                // false also keeps customers without a customer_info row, whose is_visited is NULL
                // from the LEFT JOIN; true requires a row with is_visited = 1.
                query += "AND (ci.is_visited = 0 OR ci.is_visited IS NULL) ";
            }
        }

        // This test must match the one that chose the SELECT, because ORDER BY distance needs the
        // distance column that only that branch adds.
        if (sortByDistance && !AppUtils.isInvalidLatLng(userlatitude, userlongitude)) {
            // SQLite puts NULL first in ascending order. Among equal distances, the is_visited
            // order is NULL, then 0, then 1, so customers with no info row come first and visited
            // ones last. Each DESC tour-plan flag then puts 1 before 0.
            query += "ORDER BY distance ASC, ci.is_visited, ci.tour_plan_has_customer DESC, ci.tour_plan_has_market DESC, name ";
        } else {
            query += "ORDER BY name, ci.tour_plan_has_customer DESC, ci.tour_plan_has_market DESC, name ";
        }
        // Limit and offset are appended as integers. With limit 20 and offset 40, the query
        // returns rows 41 to 60 of the ordered result.
        query += "LIMIT ";
        query += limit;
        query += " OFFSET ";
        query += offset;
        // The result goes into the cursor field, which readCustomerWithInfo reads for both the
        // customer and the customer_info columns.
        cursor = database.rawQuery(query, args.toArray(new String[0]));
        try {
            while (cursor.moveToNext()) {
                CustomerDTO dto = readCustomerWithInfo();
                list.add(dto);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            database.close();
        }
        return list;
    }

    /**
     * Uses the same conditions as countFiltered, plus ci.is_visited = 1 in the base WHERE, which
     * also excludes customers with no customer_info row.
     */
    public int countVisitedFiltered(MarketFilter filter, String searchTerm, boolean showZaltaRoOnly, boolean isMarketPlan) {
        String marketId = "";
        String distributorId = "";
        String ids = "";

        if (filter != null) {
            BaseEntityDTO market = filter.getMarket();
            if (market != null && market.getId() != null) {
                marketId = market.getId().toString();
            }

            BaseEntityDTO distributor = filter.getDistributor();
            if (distributor != null && distributor.getId() != null) {
                distributorId = distributor.getId().toString();
            }

            ids = AppUtils.joinComma(filter.getIds());
        }

        SQLiteDatabase database = openDatabase();
        int count = 0;
        Cursor cursor = null;
        try {
            String query = "SELECT COUNT(*) FROM customer c " +
                    "LEFT JOIN customer_info ci ON c.id = ci.customer_id " +
                    "WHERE (', ' || all_market_id_list || ',') LIKE ? AND approved = 1 AND ci.is_visited = 1 ";
            List<String> args = new ArrayList<>(Arrays.asList(marketId.isEmpty() ? "%" : joinedItemPattern(marketId)));

            if (showZaltaRoOnly) {
                query += "AND ci.tour_plan_has_market = 1 ";
                if (!isMarketPlan) {
                    query += "AND ci.tour_plan_has_customer = 1 ";
                }
            }

            if (AppUtils.hasNonEmptyText(distributorId)) {
                query += "AND (', ' || distributor_id_list || ',') LIKE ? ";
                args.add(joinedItemPattern(distributorId));
            }

            if (AppUtils.hasNonEmptyText(ids)) {
                query += "AND c.id IN (" + ids + ") ";
            }

            if (AppUtils.hasNonEmptyText(searchTerm)) {
                query += "AND (code LIKE ? OR " +
                        "name LIKE ? OR " +
                        "mobile LIKE ? ) ";
                String pattern = "%" + searchTerm + "%";
                Collections.addAll(args, pattern, pattern, pattern);
            }

            cursor = database.rawQuery(query, args.toArray(new String[0]));
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            database.close();
        }
        return count;
    }

    /**
     * Inserts or replaces each customer, then writes the distributor links, all in one
     * transaction. A thrown exception anywhere rolls everything back and is printed, not rethrown.
     * Returns the row id from the last insert attempted, 0 for a null or empty list, or -1 from
     * insertWithOnConflict for a row it could not write.
     */
    public long saveAll(List<CustomerDTO> customers) {
        long id = 0;

        if(customers==null || customers.size()==0){
            return id;
        }

        SQLiteDatabase database = openDatabase();

        try {
            database.beginTransaction();
            for(CustomerDTO customer : customers) {
                if(customer==null) continue;
                ContentValues values = toContentValues(customer);
                // A customer already stored (the phone's copy of a request) is replaced by the newer row.
                if(values!=null)
                    id = database.insertWithOnConflict("customer",null,values,SQLiteDatabase.CONFLICT_REPLACE);
            }
            // This runs on the same open database after all customer rows, inside the transaction,
            // so the links commit or roll back together with the rows.
            distributors.insertAll(database,customers);
            database.setTransactionSuccessful();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                // endTransaction commits only if setTransactionSuccessful was reached. Its own
                // errors are swallowed so the database still gets closed.
                database.endTransaction();
            } catch (Exception ignored) {
            }
            database.close();
        }

        return id;
    }

    /**
     * Returns true as soon as one requested customer has no row, or has a
     * last_order_api_called_date other than today's date string. Any error also yields true. Null
     * ids are skipped, so a list holding only nulls returns false.
     */
    public boolean needsApiRefresh(List<Long> partyIds) {
        if (AppUtils.isEmpty(partyIds)) {
            return false;
        }
        SQLiteDatabase database = openDatabase();
        Cursor cursor = null;
        try {
            // Must be formatted exactly as updateLastVisitOrders writes the stamp; both build it
            // with DateUtils.formatIsoDate on the current Calendar.
            String today = DateUtils.formatIsoDate(Calendar.getInstance());
            for (Long partyId : partyIds) {
                if(partyId == null ) continue;
                // One query per id. Each cursor is closed before the next query, and on an early
                // return the finally closes the current one.
                cursor = database.rawQuery("SELECT last_order_api_called_date FROM customer WHERE id = ?",new String[]{String.valueOf(partyId)});
                if (cursor == null || !cursor.moveToFirst() || !AppUtils.equalsText(cursor.getString(0), today)) {
                    return true;
                }
                cursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return true;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            database.close();
        }
        return false;
    }

    /**
     * Rewrites the row with the customer's id, then replaces its distributor links. Returns the
     * number of rows changed: 0 when the customer is null, when no row has that id, or when an
     * exception was printed.
     */
    public int update(CustomerDTO customer) {
        int id = 0;

        if(customer==null){
            return id;
        }

        SQLiteDatabase database = openDatabase();

        try {
            database.beginTransaction();
            ContentValues values = toContentValues(customer);
            if(values!=null) {
                id = database.update("customer", values, "id=?", new String[]{customer.getId() + ""});
            }
            List<DistributorDTO> distributorList = customer.getDistributorList();
            distributors.replaceForCustomer(customer, distributorList);
            database.setTransactionSuccessful();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                database.endTransaction();
            } catch (Exception ignored) {
            }
            database.close();
        }
        return id;
    }

    /**
     * Reads from the inherited cursor field; a missing column (index -1) and a NULL value both
     * give null. For example, last_order_amount NULL returns null, and 250.5 returns 250.5.
     */
    private Double getNullableDouble(String column) {
        int index = cursor.getColumnIndex(column);
        if (index < 0 || cursor.isNull(index)) {
            return null;
        }
        return cursor.getDouble(index);
    }

    /**
     * Sets only asset_count on one row. Returns the rows changed, or 0 if the id is absent or the
     * update throws.
     */
    public int updateAssetCountById(long customerId, int assetCount) {
        int affectedRows = 0;
        SQLiteDatabase db = openDatabase();

        try {
            ContentValues values = new ContentValues();
            values.put("asset_count", assetCount);

            String whereClause = "id=?";
            String[] whereArgs = new String[]{String.valueOf(customerId)};

            affectedRows = db.update("customer", values, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }

        return affectedRows;
    }


    /**
     * Replaces every customer's asset count with the given list. All counts are first set to NULL,
     * then each entry's count is written by retailer id, in one transaction, so customers missing
     * from the list end with NULL. Returns the total rows updated; null entries and entries
     * without a retailer id are skipped.
     */
    public int updateAssetCounts(List<CustomerAssetInfo> list) {

        int updatedCount = 0;

        if (list == null || list.isEmpty()) {
            return updatedCount;
        }

        SQLiteDatabase db = null;
        SQLiteStatement statement = null;

        try {
            db = openDatabase();
            db.beginTransaction();

            // 🔹 Reset previously assigned counts
            db.execSQL("UPDATE customer SET ASSET_COUNT = NULL");

            // 🔹 Compile statement once
            String sql = "UPDATE customer SET ASSET_COUNT = ? WHERE id = ?";
            // SQLite column names are case-insensitive, so ASSET_COUNT is the same column as
            // asset_count. One compiled statement is rebound for each entry instead of compiling
            // SQL per customer.
            statement = db.compileStatement(sql);

            for (CustomerAssetInfo info : list) {

                if (info == null || info.getRetailerId() == null) {
                    continue;
                }

                // Bind asset count
                if (info.getAssetCount() != null) {
                    // The count is narrowed to int before binding. A null count stores NULL, the
                    // same value the reset left.
                    statement.bindLong(1, info.getAssetCount().intValue());
                } else {
                    statement.bindNull(1);
                }

                // Bind where condition (id)
                statement.bindLong(2, info.getRetailerId());

                // A failing row is logged and skipped while the transaction continues, so the
                // reset and the other rows still commit.
                try {
                    int rows = statement.executeUpdateDelete();
                    updatedCount += rows;
                } catch (Exception e) {
                    Log.e("DB_UPDATE", "Failed to update customerId: " + info.getRetailerId(), e);
                }

                // Reset bindings for reuse
                statement.clearBindings();
            }

            db.setTransactionSuccessful();

        } catch (Exception e) {
            Log.e("DB_UPDATE", "Failed to update customer assets", e);
        } finally {

            if (db != null) {
                try {
                    // If setTransactionSuccessful was not reached, for instance because the reset
                    // or the compile threw, endTransaction also rolls back the NULL reset.
                    db.endTransaction();
                } catch (Exception ignored) {
                }
                db.close();
            }

            if (statement != null) {
                statement.close();
            }
        }

        return updatedCount;
    }

    /**
     * Writes the two last-order columns for one customer; a null date or amount stores NULL, and a
     * null id does nothing. last_order_api_called_date is left unchanged.
     */
    public void updateLastOrder(Long customerId, String lastOrderDate, Double lastOrderAmount) {
        if (customerId == null) {
            return;
        }
        SQLiteDatabase database = openDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("last_order_date", lastOrderDate);
            values.put("last_order_amount", lastOrderAmount);
            database.update("customer", values, "id = ?", new String[]{String.valueOf(customerId)});
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            database.close();
        }
    }

    /**
     * Stores an API reply in two passes inside one transaction. First, every requested id has its
     * order date, amount and visit date cleared and today's date stamped. Then each returned DTO
     * overwrites its row. A requested customer absent from the reply ends with NULL fields but
     * today's stamp, so needsApiRefresh treats it as current for the rest of that day.
     */
    public void updateLastVisitOrders(List<Long> requestPartyIds, List<RetailerLastVisitOrderDto> list) {
        if (AppUtils.isEmpty(requestPartyIds)) {
            return;
        }
        SQLiteDatabase database = openDatabase();
        SQLiteStatement updateStatement = null;
        SQLiteStatement markStatement = null;
        try {
            database.beginTransaction();
            String today = DateUtils.formatIsoDate(Calendar.getInstance());
            markStatement = database.compileStatement(
                    "UPDATE customer SET last_order_date = NULL, last_order_amount = NULL, last_visit_date = NULL, last_order_api_called_date = ? WHERE id = ?");
            for (Long requestPartyId : requestPartyIds) {
                if (requestPartyId == null) {
                    continue;
                }
                // clearBindings after each run keeps one id's values from carrying into the next.
                markStatement.bindString(1, today);
                markStatement.bindLong(2, requestPartyId);
                markStatement.executeUpdateDelete();
                markStatement.clearBindings();
            }
            updateStatement = database.compileStatement(
                    "UPDATE customer SET last_order_date = ?, last_order_amount = ?, last_visit_date = ?, last_order_api_called_date = ? WHERE id = ?");
            // A DTO whose party id was not among the requested ids is still written and stamped if
            // that customer row exists.
            if (AppUtils.isNotEmpty(list)) {
                for (RetailerLastVisitOrderDto dto : list) {
                    if (dto == null || dto.getPartyId() == null) {
                        continue;
                    }
                    // Empty date strings are stored as NULL through bindStringOrNull, so readers
                    // get no date instead of an empty one.
                    bindStringOrNull(updateStatement, 1, dto.getOrderDate());
                    if (dto.getOrderAmount() != null) {
                        updateStatement.bindDouble(2, dto.getOrderAmount());
                    } else {
                        updateStatement.bindNull(2);
                    }
                    bindStringOrNull(updateStatement, 3, dto.getVisitDate());
                    updateStatement.bindString(4, today);
                    updateStatement.bindLong(5, dto.getPartyId());
                    updateStatement.executeUpdateDelete();
                    updateStatement.clearBindings();
                }
            }
            database.setTransactionSuccessful();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                database.endTransaction();
            } catch (Exception ignored) {
            }
            if (updateStatement != null) {
                updateStatement.close();
            }
            if (markStatement != null) {
                markStatement.close();
            }
            database.close();
        }
    }

    /**
     * Each column is checked separately, and addColumnIfMissing catches its own errors, so one
     * failed ALTER does not stop the remaining columns.
     */
    private void ensureLastOrderColumns() {
        SQLiteDatabase database = openDatabase();
        try {
            addColumnIfMissing(database, "last_order_date", "TEXT");
            addColumnIfMissing(database, "last_order_amount", "DOUBLE");
            addColumnIfMissing(database, "last_order_api_called_date", "TEXT");
            addColumnIfMissing(database, "last_visit_date", "TEXT");
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            database.close();
        }
    }

    private void ensureCreatedByColumns() {
        SQLiteDatabase database = openDatabase();
        try {
            addColumnIfMissing(database, "created_by_name", "TEXT");
            addColumnIfMissing(database, "created_by_code", "TEXT");
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            database.close();
        }
    }

    private void addColumnIfMissing(SQLiteDatabase database, String column, String type) {
        Cursor pragmaCursor = null;
        try {
            pragmaCursor = database.rawQuery("PRAGMA table_info(customer)", null);
            while (pragmaCursor != null && pragmaCursor.moveToNext()) {
                String name = pragmaCursor.getString(pragmaCursor.getColumnIndex("name"));
                if (AppUtils.equalsText(name, column)) {
                    return;
                }
            }
            database.execSQL("ALTER TABLE customer ADD COLUMN " + column + " " + type);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (pragmaCursor != null) {
                pragmaCursor.close();
            }
        }
    }

    /**
     * Values without text, as judged by AppUtils.hasNonEmptyText, are bound as NULL, since
     * Android's bindString rejects a null value.
     */
    private void bindStringOrNull(SQLiteStatement statement, int index, String value) {
        if (AppUtils.hasNonEmptyText(value)) {
            statement.bindString(index, value);
        } else {
            statement.bindNull(index);
        }
    }

    /**
     * Removes every customer row through BaseDao.deleteAll; this method does not touch the
     * distributor links written by CustomerDistributorDao.
     */
    public void clearTable() {
        super.deleteAll("customer");
    }

    /**
     * Same shape as findByCode but matches on id. A null id returns null without opening the
     * database, and a missing row also gives null.
     */
    public CustomerDTO findById(Long id) {
        CustomerDTO customer = null;
        if(id==null) return customer;
        SQLiteDatabase database = openDatabase();
        cursor = database.query("customer", null, "id=?", new String[]{id + ""}, null, null, null);
        try {
            while (cursor.moveToNext()) {
                customer = readCustomer();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            database.close();
        }
        return customer;
    }
}

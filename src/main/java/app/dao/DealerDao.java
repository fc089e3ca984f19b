/*
 * Stores dealers in the local dealer table and reads them back: all of them, one by id, or those
 * filtered by market. Writing flattens each dealer into columns. Organization and dealer type
 * become id and name columns, and the dealer's market links are serialised to JSON. Their market
 * ids, plus every parent market id, are joined into one text column that the market filter matches
 * with LIKE. readDealer reverses this from the cursor field inherited from BaseDao, which each
 * query method sets. Every public method opens and closes its own database handle, and logs errors
 * instead of throwing them.
 */
package app.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.dashboard.filter.MarketSelection;
import app.db.BaseDao;
import app.support.MarketDtoUtils;
import app.util2.AppUtils;

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.dto.DealerMarketDTO;
import com.dalveno.generic.dto.DealerTypeDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.OrganizationDTO;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Dao for {@link DealerDTO}
 *
 */
public class DealerDao extends BaseDao {

    /**
     * One mapper serves both directions: it writes dealer_market_json in toContentValues and
     * parses it in readDealer.
     */
    ObjectMapper jsonMapper = new ObjectMapper();

    public DealerDao(Context context) {
        super(context);
    }

    /**
     * Returns null for a null dealer. Organization and dealer type columns are left out of the
     * values when those objects are null, so an update leaves those columns as they were.
     */
    private ContentValues toContentValues(DealerDTO dealer) {
        if (dealer == null) return null;
        ContentValues cv = new ContentValues();
        cv.put("id", dealer.getId());
        cv.put("name", dealer.getName());
        cv.put("code", dealer.getCode());
        cv.put("image", dealer.getImage());
        cv.put("owner_name", dealer.getOwnerName());
        cv.put("address", dealer.getAddress());
        cv.put("phone", dealer.getPhone());
        cv.put("mobile", dealer.getMobile());
        cv.put("email", dealer.getEmail());
        cv.put("active", dealer.getActive());
        cv.put("deleted", dealer.getDeleted());
        cv.put("latitude", dealer.getLatitude());
        cv.put("longitude", dealer.getLongitude());
        if (dealer.getOrganization() != null) {
            cv.put("organization_id", dealer.getOrganization().getId());
        }
        if (dealer.getDealerType() != null) {
            cv.put("dealer_type_id", dealer.getDealerType().getId());
            cv.put("dealer_type_name", dealer.getDealerType().getName());
        }
        cv.put("check_credit", dealer.getCheckCredit());
        cv.put("balance", dealer.getBalance());
        cv.put("credit_limit", dealer.getCreditLimit());
        cv.put("due", dealer.getDue());
        cv.put("current_month_invoiced_amount", dealer.getCurrentMonthInvoicedAmount());
        cv.put("current_month_payment_amount", dealer.getCurrentMonthPaymentAmount());
        cv.put("previous_month_invoiced_amount", dealer.getPreviousMonthInvoicedAmount());
        cv.put("previous_month_payment_amount", dealer.getPreviousMonthPaymentAmount());
        List<DealerMarketDTO> dealerMarketList = dealer.getDealerMarketList();
        if (AppUtils.isNotEmpty(dealerMarketList)) {
            // Collects each linked market id followed by its parents. For example, one link to
            // market 7 with parents 3 and 1 gives [7, 3, 1]. Ids repeated across links are kept.
            List<Long> allMarketIdList = new ArrayList<>();
            for (DealerMarketDTO dealerMarket : dealerMarketList) {
                if (dealerMarket != null && dealerMarket.getMarket() != null) {
                    allMarketIdList.add(dealerMarket.getMarket().getId());
                    List<MarketDTO> parentMarketDTOList = dealerMarket.getMarket().getParentMarketList();
                    if (AppUtils.isNotEmpty(parentMarketDTOList)) {
                        for (MarketDTO parentMarketDTO : parentMarketDTOList) {
                            if (parentMarketDTO != null) {
                                allMarketIdList.add(parentMarketDTO.getId());
                            }
                        }
                    }
                    // The market on the caller's own link object is replaced by the
                    // MarketDtoUtils.copyMarket result before serialisation. The JSON therefore
                    // holds the copies, and the dealer passed in is changed as a side effect.
                    dealerMarket.setMarket(MarketDtoUtils.copyMarket(dealerMarket.getMarket()));
                }
            }
            // When no link carries a market, all_market_id_list is left out of the values. On
            // insert that column is then NULL, the concatenated filter expression is NULL, and the
            // dealer never matches a market filter.
            if (AppUtils.isNotEmpty(allMarketIdList)) {
                cv.put("all_market_id_list", joinValues(allMarketIdList));
            }
        }
        // This runs even for a null list. Jackson writes null as the text null, which readDealer
        // reads back as a null array.
        try {
            String json = jsonMapper.writeValueAsString(dealerMarketList);
            cv.put("dealer_market_json", json);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return cv;
    }

    /**
     * Builds a dealer from the row the shared cursor is on. Without a cursor it returns an empty
     * dealer.
     */
    private DealerDTO readDealer() {
        DealerDTO result = new DealerDTO();
        if (cursor != null) {
            result.setId(getLong("id"));
            result.setName(getString("name"));
            result.setCode(getString("code"));
            result.setImage(getString("image"));
            result.setOwnerName(getString("owner_name"));
            result.setAddress(getString("address"));
            result.setPhone(getString("phone"));
            result.setMobile(getString("mobile"));
            result.setEmail(getString("email"));
            result.setActive(getBoolean("active"));
            result.setDeleted(getBoolean("deleted"));
            result.setLatitude(getDouble("latitude"));
            result.setLongitude(getDouble("longitude"));
            {
                // Organization and dealer type are always attached, even when nothing was stored
                // for them, so a dealer read here never has them null. Only their ids, plus the
                // type name, are restored.
                OrganizationDTO organization = new OrganizationDTO();
                organization.setId(getLong("organization_id"));
                result.setOrganization(organization);
            }
            {
                DealerTypeDTO dealerType = new DealerTypeDTO();
                dealerType.setId(getLong("dealer_type_id"));
                dealerType.setName(getString("dealer_type_name"));
                result.setDealerType(dealerType);
            }
            result.setCheckCredit(getBoolean("check_credit"));
            result.setBalance(getDouble("balance"));
            result.setCreditLimit(getDouble("credit_limit"));
            result.setDue(getDouble("due"));
            result.setCurrentMonthInvoicedAmount(getDouble("current_month_invoiced_amount"));
            result.setCurrentMonthPaymentAmount(getDouble("current_month_payment_amount"));
            result.setPreviousMonthInvoicedAmount(getDouble("previous_month_invoiced_amount"));
            result.setPreviousMonthPaymentAmount(getDouble("previous_month_payment_amount"));

            try {
                String json = getString("dealer_market_json");
                // A stored null array leaves the market link list unset. A parse failure is
                // logged, and the rest of the dealer is still returned.
                DealerMarketDTO[] dealerMarkets = jsonMapper.readValue(json, DealerMarketDTO[].class);
                if (dealerMarkets != null) {
                    // The array is copied into an ArrayList because Arrays.asList gives a
                    // fixed-size list, so callers can still add or remove links.
                    result.setDealerMarketList(new ArrayList<>(Arrays.asList(dealerMarkets)));
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }

    public void clearAll() {
        super.deleteAll("dealer");
    }

    /**
     * Returns null for a null id or no match. The id is bound as a string argument, and if several
     * rows matched, the loop would keep the last one.
     */
    public DealerDTO getById(Long id) {
        if (id == null) return null;
        DealerDTO result = null;
        SQLiteDatabase db = openDatabase();
        cursor = db.query("dealer", null, "id=?", new String[]{id + ""}, null, null, null);
        try {
            while (cursor.moveToNext()) {
                result = readDealer();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return result;
    }

    public List<DealerDTO> getAll() {
        List<DealerDTO> results = new ArrayList<>();
        SQLiteDatabase db = openDatabase();
        cursor = db.query("dealer", null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                DealerDTO query = readDealer();
                results.add(query);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return results;
    }

    /**
     * With no selected market id it falls back to getAll. Otherwise it returns only dealers whose
     * stored id list contains that id. Because parent ids are stored too, this includes dealers
     * linked to a market whose parent list holds the selected id.
     */
    public List<DealerDTO> getByFilter(MarketSelection marketSelection) {
        Long marketId = null;
        String where = "";
        if(marketSelection != null){
            BaseEntityDTO market = marketSelection.getMarket();
            if(market != null){
                marketId = market.getId();
                if(marketId != null){
                    // The list is stored as "7, 3, 1"; matched as ", 7, 3, 1," against "%, 3,%",
                    // so market 3 finds it while market 13 does not.
                    where = "(', ' || all_market_id_list || ',') LIKE ?";
                }
            }
        }
        if(marketId == null){
            return getAll();
        }
        List<DealerDTO> results = new ArrayList<>();
        SQLiteDatabase db = openDatabase();
        // A market id is known by this point, so where is always non-empty and the WHERE clause is
        // always added.
        if (!"".equals(where)) {
            where = " WHERE " + where;
        }
        // The single ? is bound to the pattern joinedItemPattern builds from the market id.
        cursor = db.rawQuery("SELECT * FROM dealer" + where, new String[]{joinedItemPattern(marketId)});
        try {
            while (cursor.moveToNext()) {
                DealerDTO query = readDealer();
                results.add(query);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return results;
    }

    /**
     * All non-null dealers are inserted in one transaction and commit together.
     * SQLiteDatabase.insert reports a failed row as -1 rather than throwing, so one rejected
     * dealer does not stop the others.
     */
    public void insertAll(List<DealerDTO> dealerList) {
        if (dealerList == null || dealerList.size() == 0) return;
        SQLiteDatabase db = openDatabase();
        try {
            db.beginTransaction();
            for (DealerDTO dealer : dealerList) {
                if (dealer == null) continue;
                ContentValues contentValues = toContentValues(dealer);
                db.insert("dealer", null, contentValues);
            }
            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                db.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Overwrites the row matching the dealer's id with all mapped columns. It returns the number
     * of rows changed: 1 on a match, and 0 when no row has that id, the dealer is null, or an
     * error occurred.
     */
    public int update(DealerDTO dealer) {
        if (dealer == null) return 0;
        int result = 0;
        SQLiteDatabase db = openDatabase();
        try {
            db.beginTransaction();
            try {
                ContentValues cv = toContentValues(dealer);
                if (cv != null) {
                    result = db.update("dealer", cv, "id=?", new String[]{dealer.getId() + ""});
                }
                db.setTransactionSuccessful();
            } finally {
                // Ending the transaction in an inner finally means a failed update is rolled back
                // before the handle is closed.
                db.endTransaction();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                db.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }

}

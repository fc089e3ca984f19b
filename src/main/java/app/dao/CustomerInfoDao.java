/*
 * Keeps per-customer activity and tour-plan data in the customer_info table, keyed by customer_id.
 * insertMissingCustomers seeds a row for each customer not yet present. The update methods then
 * write order, visit and engagement dates, and the mark methods stamp today's date into
 * tour_plan_customer_date and tour_plan_market_date. refreshZaltaRoFlags turns those dates into
 * 0/1 flags against a given day, and loadZaltaRoCustomerIds reads the ids whose two tour-plan
 * flags are both 1, so marking must come before refreshing for the ids to reflect it. Each method
 * opens its own database, ends any open transaction and closes the database in finally, and prints
 * exceptions instead of throwing them.
 */
package app.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.db.BaseDao;
import app.model.CustomerFilter;
import app.util2.AppUtils;
import app.util2.DateUtils;

public class CustomerInfoDao extends BaseDao {
    public CustomerInfoDao(Context context) {
        super(context);
    }

    /**
     * Writes info.getPhone() into order_date for the row matching the customer's id and returns
     * how many rows changed. It returns 0 when info or its customer is null, or when an exception
     * is caught, because count is set only by an update that returns.
     */
    public int updateOrderDate(CustomerFilter info) {
        int count = 0;
        if (info == null) {
            return count;
        }
        SQLiteDatabase db = openDatabase();

        try {
            db.beginTransaction();
            ContentValues values = new ContentValues();
            if (info.getCustomer() != null) {
                // customer_id is written with the same value it is matched on, so the row's key
                // does not change.
                values.put("customer_id", info.getCustomer().getId());
            }

            values.put("order_date", info.getPhone());
            if (info.getCustomer() != null) {
                count = db.update("customer_info", values, "customer_id=?", new String[]{"" + info.getCustomer().getId()});
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db.inTransaction())
                db.endTransaction();
            db.close();
        }

        return count;
    }

    /**
     * Same flow as updateOrderDate, but stores info.getEmail() in visit_date.
     */
    public int updateVisitDate(CustomerFilter info) {
        int count = 0;
        if (info == null) {
            return count;
        }
        SQLiteDatabase db = openDatabase();

        try {
            db.beginTransaction();
            ContentValues values = new ContentValues();
            if (info.getCustomer() != null) {
                values.put("customer_id", info.getCustomer().getId());
            }
            values.put("visit_date", info.getEmail());
            if (info.getCustomer() != null) {
                count = db.update("customer_info", values, "customer_id=?", new String[]{"" + info.getCustomer().getId()});
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db.inTransaction())
                db.endTransaction();
            db.close();
        }

        return count;
    }

    /**
     * Applies every visit_date update in one transaction and skips entries that are null or lack a
     * customer. An exception on any row skips setTransactionSuccessful, so the whole batch rolls
     * back.
     */
    public void updateVisitDates(List<CustomerFilter> customerFilterList) {
        if (customerFilterList == null || customerFilterList.isEmpty()) {
            return;
        }

        SQLiteDatabase db = this.openDatabase();
        try {
            db.beginTransaction();
            for (CustomerFilter filter : customerFilterList) {
                if (filter == null || filter.getCustomer() == null) continue;
                ContentValues values = new ContentValues();
                values.put("visit_date", filter.getEmail());
                db.update("customer_info", values, "customer_id=?", new String[]{String.valueOf(filter.getCustomer().getId())});
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db.inTransaction())
                db.endTransaction();
            db.close();
        }
    }

    public void clearTable() {
        super.deleteAll("customer_info");
    }

    /**
     * Returns ids whose two flags are both 1; refreshZaltaRoFlags sets those flags. A Set
     * collapses duplicate ids.
     */
    public Set<Long> loadZaltaRoCustomerIds() {
        Set<Long> ids = new HashSet<>();
        SQLiteDatabase db = openDatabase();
        String queryText = "select customer_id " +
                "from customer_info " +
                "where tour_plan_has_market = 1 and tour_plan_has_customer = 1";

        try {
            // On an exception the returned set holds only the ids read before it, possibly none.
            cursor = db.rawQuery(queryText, null);
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            db.close();
        }
        return ids;
    }

    /**
     * Adds a customer_info row holding only customer_id for each customer id not yet in the table,
     * so later updates keyed on customer_id find a row; the other columns get their table
     * defaults. The result is 0 whatever number of rows is inserted.
     */
    public long insertMissingCustomers() {
        SQLiteDatabase db = this.openDatabase();
        try {
            db.beginTransaction();
            String query = "INSERT INTO customer_info " +
                    " ( customer_id )" +
                    " select c.id" +
                    " from customer c " +
                    " where c.id not in " +
                    " ( select ci.customer_id" +
                    " from customer_info ci)";
            db.execSQL(query);
            db.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db.inTransaction())
                db.endTransaction();
            db.close();
        }

        return 0;
    }

    /**
     * Returns true when the customer's row has an order, visit or engagement date on or after
     * today's formatted date. A null id, an empty formatted date, no matching row or a caught
     * exception all give false.
     */
    public boolean hasRecentActivity(Long customerId) {
        boolean result = false;
        if (customerId == null) {
            return false;
        }

        String todayDate = DateUtils.formatIsoDate(Calendar.getInstance());
        if (AppUtils.isEmpty(todayDate)) {
            return false;
        }

        SQLiteDatabase db = this.openDatabase();
        String query = "select 1" +
                " from customer_info" +
                " where customer_id = ?" +
                " and ( (order_date >= ?) or (visit_date >= ?) or (engagement_date >= ?) )";

        try {
            // The three >= tests compare text in SQLite, so they follow date order only when
            // stored dates use the same format as formatIsoDate. A NULL date never passes its
            // test.
            cursor = db.rawQuery(query, new String[]{String.valueOf(customerId), todayDate, todayDate, todayDate});
            if (cursor != null && cursor.moveToFirst()) {
                result = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            db.close();
        }

        return result;
    }

    /**
     * Stamps today's date into both tour-plan date columns for the listed customers. A list that
     * AppUtils.isEmpty judges empty returns before the database is opened.
     */
    public void markZaltaRoCustomerDates(List<Long> customerIds) {
        if (AppUtils.isEmpty(customerIds)) {
            return;
        }

        SQLiteDatabase db = this.openDatabase();
        try {
            db.beginTransaction();
            String todayDate = DateUtils.formatIsoDate(Calendar.getInstance());
            String update = "update customer_info" +
                    " set" +
                    " tour_plan_customer_date = '" + todayDate + "'," +
                    " tour_plan_market_date = '" + todayDate + "'" +
                    " where customer_id in ( " + AppUtils.joinComma(customerIds) + ")";

            db.execSQL(update);
            db.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db.inTransaction())
                db.endTransaction();
            db.close();
        }
    }

    /**
     * Like markZaltaRoCustomerDates, but sets only tour_plan_customer_date and leaves
     * tour_plan_market_date as it was.
     */
    public void markZaltaRoCustomers(List<Long> customerIds) {
        SQLiteDatabase db = this.openDatabase();
        try {
            db.beginTransaction();
            String todayDate = DateUtils.formatIsoDate(Calendar.getInstance());

            String update = "update customer_info" +
                    " set" +
                    " tour_plan_customer_date = '" + todayDate + "'" +
                    " where customer_id in ( " + AppUtils.joinComma(customerIds) + ")";

            db.execSQL(update);
            db.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db.inTransaction())
                db.endTransaction();
            db.close();
        }
    }

    /**
     * Recomputes three flag columns on every customer_info row from the date formatted from now.
     * An empty formatted date returns before the table is touched, and the method returns 0 in all
     * cases.
     */
    public int refreshZaltaRoFlags(Calendar now) {
        String date = DateUtils.formatIsoDate(now);
        if (AppUtils.isEmpty(date)) {
            return 0;
        }

        SQLiteDatabase db = this.openDatabase();
        try {
            db.beginTransaction();

            // Each comparison yields 1, 0, or NULL when its date column is NULL, and coalesce
            // turns NULL into 0. For is_visited, NULL OR 1 is 1 while NULL OR 0 is NULL. So a row
            // with only a visit_date on or after the day gets 1, and a row with no dates at all
            // gets 0.
            String update = "update customer_info" +
                    " set" +
                    " tour_plan_has_market = coalesce(tour_plan_market_date  >= '" + date + "',0)," +
                    " tour_plan_has_customer = coalesce(tour_plan_customer_date  >= '" + date + "',0)," +
                    " is_visited = coalesce(((order_date  >= '" + date + "') or (visit_date  >= '" + date + "') or (engagement_date  >= '" + date + "') ), 0)";

            db.execSQL(update);
            db.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db.inTransaction())
                db.endTransaction();
            db.close();
        }

        return 0;
    }

    /**
     * Same flow as updateOrderDate, but stores info.getAddress() in engagement_date.
     */
    public int updateEngagementDate(CustomerFilter info) {
        int count = 0;
        if (info == null) {
            return count;
        }
        SQLiteDatabase db = openDatabase();

        try {
            db.beginTransaction();
            ContentValues values = new ContentValues();
            if (info.getCustomer() != null) {
                values.put("customer_id", info.getCustomer().getId());
            }
            values.put("engagement_date", info.getAddress());
            if (info.getCustomer() != null) {
                count = db.update("customer_info", values, "customer_id=?", new String[]{"" + info.getCustomer().getId()});
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db.inTransaction())
                db.endTransaction();
            db.close();
        }

        return count;
    }

    /**
     * Whole-item match on all_market_id_list ("12, 4"): marketId "1" binds "%, 1,%", which does
     * not match a list holding "12".
     */
    public void markMarketZaltaRo(String marketId) {
        SQLiteDatabase db = this.openDatabase();
        try {
            db.beginTransaction();
            String todayDate = DateUtils.formatIsoDate(Calendar.getInstance());
            // Wrapping the list as ', ' + list + ',' gives every item a leading ', ' and a
            // trailing ',', so one pattern matches first, middle and last items alike. For
            // example, "12, 4" becomes ", 12, 4,".
            String update = "update customer_info" +
                    " set" +
                    " tour_plan_market_date = '" + todayDate + "'" +
                    " where customer_id in" +
                    " ( " +
                    " select c.id" +
                    " from customer c " +
                    " where (', ' || c.all_market_id_list || ',') LIKE ?)";

            // The market id is bound as a parameter rather than concatenated into the SQL
            db.execSQL(update, new Object[]{joinedItemPattern(marketId)});
            db.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db.inTransaction())
                db.endTransaction();
            db.close();
        }
    }

    /**
     * Each market id gets its own call, and so its own database open and transaction. A failure on
     * one id is caught there and does not undo the ids already marked.
     */
    public void markMarketsZaltaRo(List<String> marketIds) {
        if (AppUtils.isNotEmpty(marketIds)) {
            for (String marketId : marketIds) {
                this.markMarketZaltaRo(marketId);
            }
        }
    }
}

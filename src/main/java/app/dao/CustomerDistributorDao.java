/*
 * Keeps, for each customer, a copy of each linked distributor in the customer_distributor table
 * and reads these rows back as DistributorDTO objects. Bulk writes go through insertAll on a
 * database the caller supplies. Per-customer writes go through insertForCustomer, which opens its
 * own database and transaction. Both writers skip distributors that have no id. replaceForCustomer
 * pairs deleteByCustomer with insertForCustomer, and the two read methods rebuild the same columns
 * the writers store, with organization and distributor type kept only by id.
 */
package app.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.db.BaseDao;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.SoltaRexDTO;
import com.dalveno.generic.dto.OrganizationDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Each read method gets its database from BaseDao.openDatabase and closes both cursor and database
 * in finally.
 */
public class CustomerDistributorDao extends BaseDao {

    public CustomerDistributorDao(Context context) {
        super(context);
    }


    /**
     * Binds only non-null values. A skipped slot stays unbound, and SQLite treats an unbound
     * parameter as NULL. Because the statement is reused, clearBindings must run before each row.
     */
    private static void bindString(SQLiteStatement st, int pos, String value) {
        if(value!=null){
            st.bindString(pos, value);
        }
    }

    /**
     * Same null rule as bindString. It is used for the organization and type ids, which the caller
     * passes as null when the nested object is missing.
     */
    private static void bindLong(SQLiteStatement st, int pos, Long value) {
        if(value!=null){
            st.bindLong(pos, value);
        }
    }

    /**
     * Stores true as 1 and false as 0. Null leaves the column NULL rather than 0.
     */
    private static void bindBoolean(SQLiteStatement st, int pos, Boolean value) {
        if(value!=null){
            st.bindLong(pos, (value == true)?1:0);
        }
    }

    /**
     * Same null rule, used for coordinates, balance and credit limit.
     */
    private static void bindDouble(SQLiteStatement st, int pos, Double value) {
        if(value!=null){
            st.bindDouble(pos, value);
        }
    }

    /**
     * For each customer with an id, deletes that customer's existing rows, then inserts one row
     * per distributor that has an id. It neither begins nor ends a transaction and does not close
     * db, so atomicity is up to the caller. Example: a list holding customer 7 twice, with
     * distributors A and B and then C, ends with only C for customer 7, because the second pass
     * deletes A and B.
     */
    public void insertAll(SQLiteDatabase db, List<CustomerDTO> list) {
        // A null db, a null list or an empty list does nothing.
        if (db == null || list == null || list.isEmpty()) {
            return;
        }
        // The 18 placeholders follow the column list in order, and the bind positions below rely
        // on that order.
        final String sql = "INSERT INTO customer_distributor (customer_id, distributor_id, name, code, owner_name, address, phone, mobile, email, active, deleted, latitude, longitude, organization_id, distributor_type_id, check_credit, balance, credit_limit) " +
                "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        // Compiled once and reused for every row, then closed in finally whether or not a row
        // fails.
        SQLiteStatement statement = db.compileStatement(sql);
        try {
            for (CustomerDTO customer : list) {
                // A customer without an id is skipped before any delete, so rows already stored
                // for it stay untouched.
                if(customer == null || customer.getId() == null) {
                    continue;
                }
                // A customer synced again keeps only the distributors of this sync.
                db.delete("customer_distributor", "customer_id=?", new String[]{String.valueOf(customer.getId())});
                final List<DistributorDTO> listDistributor = customer.getDistributorList();
                // The delete above has already run, so a customer with a null or empty distributor
                // list ends with no rows.
                if(listDistributor == null || listDistributor.isEmpty()) {
                    continue;
                }
                final long CUSTOMER_ID = customer.getId();
                for (DistributorDTO distributor : listDistributor){
                    if(distributor == null || distributor.getId() == null){continue;}
                    // Without this, a field that the helpers skip for being null would keep the
                    // previous distributor's value instead of becoming NULL.
                    statement.clearBindings();
                    statement.bindLong(1,CUSTOMER_ID);
                    statement.bindLong(2,distributor.getId());
                    bindString(statement,3,distributor.getName());
                    bindString(statement,4,distributor.getCode());
                    bindString(statement,5,distributor.getOwnerName());
                    bindString(statement,6,distributor.getAddress());
                    bindString(statement,7,distributor.getPhone());
                    bindString(statement,8,distributor.getMobile());
                    bindString(statement,9,distributor.getEmail());
                    bindBoolean(statement,10,distributor.getActive());
                    bindBoolean(statement,11,distributor.getDeleted());
                    bindDouble(statement,12,distributor.getLatitude());
                    bindDouble(statement,13,distributor.getLongitude());
                    // A missing organization or type object binds NULL for its id.
                    bindLong(statement,14, (distributor.getOrganization() != null)?distributor.getOrganization().getId():null);
                    bindLong(statement,15, (distributor.getSoltaRex() != null)?distributor.getSoltaRex().getId():null);
                    bindBoolean(statement,16, distributor.getCheckCredit());
                    bindDouble(statement,17, distributor.getBalance());
                    bindDouble(statement,18, distributor.getCreditLimit());
                    statement.executeInsert();
                }
            }
        } catch (Exception ex) {
            // Prints the error and rethrows it, so the caller sees the failure. The finally block
            // still closes the statement.
            ex.printStackTrace();
            throw ex;
        } finally {
            statement.close();
        }
    }

    /**
     * Removes every row for the customer's id. A null customer or id does nothing. Errors are
     * printed and not rethrown.
     */
    public void deleteByCustomer(CustomerDTO customer) {
        if (customer == null || customer.getId() == null) {
            return;
        }
        SQLiteDatabase db = this.openDatabase();
        try {
            db.execSQL("DELETE FROM customer_distributor WHERE customer_id=?", new String[]{customer.getId() + ""});
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Delegates to BaseDao with this table's name.
     */
    public void deleteAll() {
        super.deleteAll("customer_distributor");
    }


    /**
     * The delete runs before the insert. insertForCustomer returns early on a null or empty list,
     * so passing an empty list leaves the customer with no distributor rows. The two steps have
     * separate error handling.
     */
    public void replaceForCustomer(CustomerDTO customer, List<DistributorDTO> listDistributor) {
        deleteByCustomer(customer);
        insertForCustomer(customer, listDistributor);
    }

    /**
     * Returns null for a null id or when no row matches. If several rows match, each one
     * overwrites object, so the result holds the last row the cursor returns.
     */
    public DistributorDTO getByDistributorId(Long distributorId) {
        if (distributorId == null) {
            return null;
        }
        DistributorDTO object = null;
        SQLiteDatabase db = this.openDatabase();
        Cursor cursor = db.query(
                "customer_distributor",
                null,
                "distributor_id=?",
                new String[]{distributorId + ""},
                null,
                null,
                null,
                null);
        try {
            while (cursor.moveToNext()) {
                object = new DistributorDTO();
                object.setId(cursor.getLong(cursor.getColumnIndex("distributor_id")));
                object.setName(cursor.getString(cursor.getColumnIndex("name")));
                object.setCode(cursor.getString(cursor.getColumnIndex("code")));
                object.setOwnerName(cursor.getString(cursor.getColumnIndex("owner_name")));
                object.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                object.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
                object.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
                object.setEmail(cursor.getString(cursor.getColumnIndex("email")));
                object.setActive(this.getBooleanFromCursor(cursor, "active"));
                object.setDeleted(this.getBooleanFromCursor(cursor, "deleted"));
                object.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
                object.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
                // Organization and type come back as bare objects carrying only the stored id. The
                // id column is read with no isNull check.
                OrganizationDTO o = new OrganizationDTO();
                o.setId(cursor.getLong(cursor.getColumnIndex("organization_id")));
                object.setOrganization(o);
                SoltaRexDTO dt = new SoltaRexDTO();
                dt.setId(cursor.getLong(cursor.getColumnIndex("distributor_type_id")));
                object.setSoltaRex(dt);
                object.setCheckCredit(this.getBooleanFromCursor(cursor, "check_credit"));
                object.setBalance(cursor.getDouble(cursor.getColumnIndex("balance")));
                object.setCreditLimit(cursor.getDouble(cursor.getColumnIndex("credit_limit")));
            }
        } catch (Exception ex) {
            // Errors are printed, and whatever object was built so far is returned.
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return object;
    }

    /**
     * Always returns a list, never null. A null customer or id gives an empty list. A failure
     * part-way through returns the rows mapped before it.
     */
    public List<DistributorDTO> getByCustomerId(CustomerDTO customer) {
        List<DistributorDTO> list = new ArrayList<>();
        if (customer == null || customer.getId() == null) {
            return list;
        }
        SQLiteDatabase db = this.openDatabase();
        Cursor cursor = db.query(
                "customer_distributor",
                null,
                "customer_id=?",
                new String[]{customer.getId() + ""},
                null,
                null,
                null,
                null);
        try {
            while (cursor.moveToNext()) {
                DistributorDTO object = new DistributorDTO();
                object.setId(cursor.getLong(cursor.getColumnIndex("distributor_id")));
                object.setName(cursor.getString(cursor.getColumnIndex("name")));
                object.setCode(cursor.getString(cursor.getColumnIndex("code")));
                object.setOwnerName(cursor.getString(cursor.getColumnIndex("owner_name")));
                object.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                object.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
                object.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
                object.setEmail(cursor.getString(cursor.getColumnIndex("email")));
                object.setActive(this.getBooleanFromCursor(cursor, "active"));
                object.setDeleted(this.getBooleanFromCursor(cursor, "deleted"));
                object.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
                object.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
                // Same mapping as getByDistributorId: nested objects carry only their ids.
                OrganizationDTO o = new OrganizationDTO();
                o.setId(cursor.getLong(cursor.getColumnIndex("organization_id")));
                object.setOrganization(o);
                SoltaRexDTO dt = new SoltaRexDTO();
                dt.setId(cursor.getLong(cursor.getColumnIndex("distributor_type_id")));
                object.setSoltaRex(dt);
                object.setCheckCredit(this.getBooleanFromCursor(cursor, "check_credit"));
                object.setBalance(cursor.getDouble(cursor.getColumnIndex("balance")));
                object.setCreditLimit(cursor.getDouble(cursor.getColumnIndex("credit_limit")));
                list.add(object);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return list;
    }

    /**
     * Opens the database itself and writes all rows in one transaction. On any exception the error
     * is printed, setTransactionSuccessful is skipped and endTransaction rolls back every row from
     * this call. Existing rows are not deleted first; replaceForCustomer does that.
     */
    public void insertForCustomer(CustomerDTO customer, List<DistributorDTO> listDistributor) {
        if (customer == null || customer.getId() == null || listDistributor == null || listDistributor.size() == 0) {
            return;
        }
        SQLiteDatabase db = this.openDatabase();
        db.beginTransaction();
        try {
            for (DistributorDTO object : listDistributor) {
                if (object == null || object.getId() == null) {
                    continue;
                }
                // One ContentValues per row. Null DTO fields are put as null and stored as NULL.
                ContentValues values = new ContentValues();
                values.put("customer_id", customer.getId());
                values.put("distributor_id", object.getId());
                values.put("name", object.getName());
                values.put("code", object.getCode());
                values.put("owner_name", object.getOwnerName());
                values.put("address", object.getAddress());
                values.put("phone", object.getPhone());
                values.put("mobile", object.getMobile());
                values.put("email", object.getEmail());
                values.put("active", object.getActive());
                values.put("deleted", object.getDeleted());
                values.put("latitude", object.getLatitude());
                values.put("longitude", object.getLongitude());
                // With no organization or type object, that column is left out of the insert, so
                // it takes the table's default.
                if (object.getOrganization() != null) {
                    values.put("organization_id", object.getOrganization().getId());
                }
                if (object.getSoltaRex() != null) {
                    values.put("distributor_type_id", object.getSoltaRex().getId());
                }
                values.put("check_credit", object.getCheckCredit());
                values.put("balance", object.getBalance());
                values.put("credit_limit", object.getCreditLimit());
                db.insert("customer_distributor", null, values);
            }
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }
}

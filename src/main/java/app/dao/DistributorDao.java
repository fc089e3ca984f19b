/*
 * Reads and writes distributor rows in a local SQLite table, mapping each row to a DistributorDTO
 * and back. Each query and write method opens the database, runs one query or one transaction, and
 * closes what it opened in finally. Reads go through the inherited cursor field and
 * readDistributor, which needs that cursor positioned on a row; writes build their column values
 * in toContentValues. Market ids and product line ids are flattened into joined-text columns for
 * filtering, while the full market list is kept as JSON in market_json.
 */
package app.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.dashboard.filter.MarketTypeFilter;
import app.db.BaseDao;
import app.support.MarketDtoUtils;
import app.util2.AppUtils;

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.SoltaRexDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.OrganizationDTO;
import com.dalveno.generic.dto.ProductLineDTO;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DistributorDao extends BaseDao {

	/**
	 * One Jackson mapper serves both directions of market_json: toContentValues writes the market
	 * list with it and readDistributor parses it back into MarketDTO objects.
	 */
	ObjectMapper mapper = new ObjectMapper();
	
	public DistributorDao(Context context) {
		super(context);
	}

	/**
	 * Removes every distributor row through the base class helper, given only the table name.
	 */
	public void deleteAll() {
		super.deleteAll("distributor");
	}

	/**
	 * @param id - distributor id
	 */
	public DistributorDTO getById(Long id) {
		DistributorDTO dto = null;
		// A null id returns null without opening the database.
		if (id == null) {
			return dto;
		}
		SQLiteDatabase db = openDatabase();
		cursor = db.query("distributor", null, "id" + "=?",
				new String[] { "" + id }, null, null, null);
		try {
			// Each matching row overwrites dto, so the last row read wins; with no match dto stays
			// null, and an exception is printed and whatever was read so far is returned.
			while (cursor.moveToNext()) {
				dto = readDistributor();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
		return dto;
	}

	/**
	 * @param code - distributor code
	 */
	public DistributorDTO getByCode(String code) {
		// Same lookup as getById but on the code column; the code is bound as a parameter, so
		// quotes in it need no escaping.
		DistributorDTO dto = null;
		if (code == null) {
			return dto;
		}
		SQLiteDatabase db = openDatabase();
		cursor = db.query("distributor", null, "code" + "=?",
				new String[] { "" + code }, null, null, null);
		try {
			while (cursor.moveToNext()) {
				dto = readDistributor();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
		return dto;
	}

	/**
	 * Returns every row in no specified order and never null: an empty table gives an empty list,
	 * and a failing read gives the rows read before the failure.
	 */
	public List<DistributorDTO> getAll() {
		List<DistributorDTO> distributorList = new ArrayList<>();
		SQLiteDatabase db = openDatabase();
		cursor = db.query("distributor", null, null, null, null, null, null);
		try {
			while (cursor.moveToNext()) {
				DistributorDTO dto = readDistributor();
				distributorList.add(dto);

			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
		return distributorList;
	}

	/**
	 * The market id must be a whole item of all_market_id_list, which is stored as "42, 4". For
	 * example, market 42 binds "%, 42,%" against ", 42, 4,", which market 2 does not match.
	 */
	public List<DistributorDTO> getByFilter(MarketTypeFilter filter) {
		List<DistributorDTO> distributorList = new ArrayList<>();
		String where = "";
		List<String> args = new ArrayList<>();
		Long marketId = null;
		if (filter != null) {
			BaseEntityDTO market = filter.getMarket();
			BaseEntityDTO soltaRex = filter.getSoltaRex();
			if (market != null && market.getId() != null) {
				// marketId records that a market condition was added; the early return below
				// checks it together with args.
				marketId = market.getId();
				where = "(', ' || all_market_id_list || ',')" + " LIKE ?";
				args.add(joinedItemPattern(marketId));
			}
			if (soltaRex != null && soltaRex.getId() != null) {
				where = andEquals(where, "distributor_type_id");
				args.add(soltaRex.getId().toString());
			}
		}
		// no market and no distributor type given: nothing to filter on
		if (marketId == null && args.isEmpty()) {
			// A null filter also lands here, so getByFilter(null) returns the same rows as
			// getAll().
			return getAll();
		}

		SQLiteDatabase db = openDatabase();

		String query = "SELECT * FROM " + "distributor"
				+ " WHERE " + where;
		// args holds one value for each '?' in where, in the same order.
		cursor = db.rawQuery(query, args.isEmpty() ? null : args.toArray(new String[] {}));
		try {
			while (cursor.moveToNext()) {
				DistributorDTO dto = readDistributor();
				distributorList.add(dto);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
		return distributorList;
	}

	/**
	 * Returns distributor candidates for given distributor IDs and optional
	 * market/distributor-type filters.
	 */
	public List<DistributorDTO> getByIdsAndFilter(List<Long> distributorIds, MarketTypeFilter filter) {
		List<DistributorDTO> distributorList = new ArrayList<>();
		// An id list that AppUtils.isEmpty reports as empty returns an empty list without opening
		// the database.
		if (AppUtils.isEmpty(distributorIds)) {
			return distributorList;
		}
		StringBuilder idPlaceHolderBuilder = new StringBuilder();
		List<String> args = new ArrayList<>();
		for (Long distributorId : distributorIds) {
			// Null ids are skipped, so placeholders and args stay one-to-one; for ids [7, null, 9]
			// the builder holds "?,?" and args holds "7", "9".
			if (distributorId == null) {
				continue;
			}
			if (idPlaceHolderBuilder.length() > 0) {
				idPlaceHolderBuilder.append(",");
			}
			idPlaceHolderBuilder.append("?");
			args.add(String.valueOf(distributorId));
		}
		// If every id was null there is nothing to match, so an empty list is returned instead of
		// running an IN clause with no values.
		if (args.isEmpty()) {
			return distributorList;
		}

		StringBuilder whereBuilder = new StringBuilder();
		whereBuilder.append("id");
		// Continuing the example, the clause reads id IN (?,?), and any market or type condition
		// follows, joined by AND.
		whereBuilder.append(" IN (").append(idPlaceHolderBuilder).append(")");
		if (filter != null) {
			BaseEntityDTO market = filter.getMarket();
			if (market != null && market.getId() != null) {
				whereBuilder.append(" AND ");
				whereBuilder.append("(', ' || all_market_id_list || ',')");
				whereBuilder.append(" LIKE ?");
				// The market pattern is added after all id values, since its '?' comes after the
				// IN list.
				args.add(joinedItemPattern(market.getId()));
			}
			BaseEntityDTO soltaRex = filter.getSoltaRex();
			// The type id is appended after the ids and the market, matching the order of its '?' in
			// the WHERE text.
			if (soltaRex != null && soltaRex.getId() != null) {
				whereBuilder.append(" AND ");
				whereBuilder.append("distributor_type_id");
				whereBuilder.append(" = ?");
				args.add(String.valueOf(soltaRex.getId()));
			}
		}

		SQLiteDatabase db = openDatabase();
		String query = "SELECT * FROM " + "distributor"
				+ " WHERE " + whereBuilder;
		// args is never empty here, because the check above returned early when no id was added.
		cursor = db.rawQuery(query, args.toArray(new String[] {}));
		try {
			while (cursor.moveToNext()) {
				distributorList.add(readDistributor());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
		return distributorList;
	}

	/**
	 * Inserts each non-null DTO inside one transaction, so the rows are committed together when
	 * setTransactionSuccessful and endTransaction run.
	 */
	public void insertAll(List<DistributorDTO> distributorList) {
		// Null or empty input returns before the database is opened.
		if (distributorList == null || distributorList.size() == 0) {
			return;
		}
		SQLiteDatabase db = openDatabase();
		try {
			db.beginTransaction();
			for (DistributorDTO dto : distributorList) {
				if (dto == null) {
					continue;
				}
				ContentValues values = toContentValues(dto);
				// SQLiteDatabase.insert reports a rejected row by returning -1 rather than
				// throwing, so one rejected row does not stop the remaining inserts.
				db.insert("distributor", null, values);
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
	 * Rewrites the row whose id equals dto.getId() with the columns toContentValues puts, and
	 * returns the number of rows SQLite reports changed; it stays 0 for a null dto or when the
	 * update throws.
	 */
	public int update(DistributorDTO dto) {
		if (dto == null) {
			return 0;
		}
		int numberOfRowUpdated = 0;
		SQLiteDatabase db = openDatabase();
		try {
			db.beginTransaction();
			ContentValues values = toContentValues(dto);
			// toContentValues returns null only for a null dto, which was already rejected above.
			if (values != null) {
				numberOfRowUpdated = db.update("distributor", values,
						"id" + "=?", new String[] { "" + dto.getId() });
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
		return numberOfRowUpdated;
	}

	/**
	 * Builds a DTO from the row the inherited cursor currently points at, so callers must call
	 * moveToNext first; with no cursor it returns an empty DTO.
	 */
	private DistributorDTO readDistributor() {
		DistributorDTO dto = new DistributorDTO();
		if (cursor != null) {
			dto.setId(getLong("id"));
			dto.setName(getString("name"));
			dto.setCode(getString("code"));
			dto.setImage(getString("image"));
			dto.setOwnerName(getString("owner_name"));
			dto.setAddress(getString("address"));
			dto.setPhone(getString("phone"));
			dto.setMobile(getString("mobile"));
			dto.setEmail(getString("email"));
			dto.setActive(getBoolean("active"));
			dto.setDeleted(getBoolean("deleted"));

			dto.setLatitude(getDouble("latitude"));
			dto.setLongitude(getDouble("longitude"));

			// Only the organization's id is stored in this table, so the nested OrganizationDTO
			// carries just that id.
			OrganizationDTO organization = new OrganizationDTO();
			organization.setId(getLong("organization_id"));
			dto.setOrganization(organization);

			// The distributor type is rebuilt from its id and name columns, the same two values
			// toContentValues writes.
			SoltaRexDTO soltaRex = new SoltaRexDTO();
			soltaRex.setId(getLong("distributor_type_id"));
			soltaRex.setName(getString("distributor_type_name"));
			dto.setSoltaRex(soltaRex);

			dto.setCheckCredit(getBoolean("check_credit"));
			dto.setBalance(getDouble("balance"));
			dto.setCreditLimit(getDouble("credit_limit"));
			dto.setDue(getDouble("due"));
			dto.setCurrentMonthInvoicedAmount(getDouble("current_month_invoiced_amount"));
			dto.setCurrentMonthPaymentAmount(getDouble("current_month_payment_amount"));
			dto.setPreviousMonthInvoicedAmount(getDouble("previous_month_invoiced_amount"));
			dto.setPreviousMonthPaymentAmount(getDouble("previous_month_payment_amount"));

			try {
				String marketJson = getString("market_json");
				// A null market_json leaves the market list unset; unreadable JSON is printed and
				// also leaves it unset, while the rest of the DTO is still returned.
				MarketDTO[] markets = marketJson == null ? null : mapper.readValue(marketJson, MarketDTO[].class);
				if (markets != null) {
					// The array is copied into an ArrayList because Arrays.asList alone gives a
					// fixed-size list.
					dto.setMarketList(new ArrayList<>(Arrays.asList(markets)));
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

			// Product lines come back as id-only DTOs: each non-null id from the joined column
			// becomes one ProductLineDTO, and the list is set even when it is empty.
			List<ProductLineDTO> productLineList = new ArrayList<>();
			for (Long productLineId : getLongList("all_product_line_id_list")) {
				if (productLineId == null) {
					continue;
				}
				ProductLineDTO productLine = new ProductLineDTO();
				productLine.setId(productLineId);
				productLineList.add(productLine);
			}
			dto.setProductLineList(productLineList);
		}
		return dto;
	}

	/**
	 * Maps a DTO to column values for both insert and update; a null DTO yields null.
	 */
	private ContentValues toContentValues(DistributorDTO dto) {
		if (dto == null) {
			return null;
		}
		ContentValues values = new ContentValues();
		values.put("id", dto.getId());
		values.put("name", dto.getName());
		values.put("code", dto.getCode());
		values.put("image", dto.getImage());
		values.put("owner_name", dto.getOwnerName());
		values.put("address", dto.getAddress());
		values.put("phone", dto.getPhone());
		values.put("mobile", dto.getMobile());
		values.put("email", dto.getEmail());
		values.put("active", dto.getActive());
		values.put("deleted", dto.getDeleted());

		values.put("latitude", dto.getLatitude());
		values.put("longitude", dto.getLongitude());

		// The organization and type columns are put only when those objects exist; otherwise they
		// are absent from values, so an insert leaves them at the column default and an update
		// leaves them unchanged.
		if (dto.getOrganization() != null) {
			values.put("organization_id", dto.getOrganization().getId());
		}

		if (dto.getSoltaRex() != null) {
			values.put("distributor_type_id", dto.getSoltaRex().getId());
			values.put("distributor_type_name", dto.getSoltaRex().getName());
		}

		values.put("check_credit", dto.getCheckCredit());
		values.put("balance", dto.getBalance());
		values.put("credit_limit", dto.getCreditLimit());
		values.put("due", dto.getDue());
		values.put("current_month_invoiced_amount", dto.getCurrentMonthInvoicedAmount());
		values.put("current_month_payment_amount", dto.getCurrentMonthPaymentAmount());
		values.put("previous_month_invoiced_amount", dto.getPreviousMonthInvoicedAmount());
		values.put("previous_month_payment_amount", dto.getPreviousMonthPaymentAmount());

		List<MarketDTO> marketList = dto.getMarketList();
		if (AppUtils.isNotEmpty(marketList)) {
			List<Long> allMarketIdList = new ArrayList<>();
			for (MarketDTO market : marketList) {
				if (market == null) {
					continue;
				}
				// Each market id is followed by its parents' ids, so a filter on a parent market
				// also finds distributors of its child markets; a market 42 with parent 4 gives
				// [42, 4]. Repeated ids are kept as they are.
				allMarketIdList.add(market.getId());
				List<MarketDTO> parentMarketList = market.getParentMarketList();
				if (AppUtils.isNotEmpty(parentMarketList)) {
					for (MarketDTO parent : parentMarketList) {
						if (parent == null) {
							continue;
						}
						allMarketIdList.add(parent.getId());
					}
				}
			}
			if (AppUtils.isNotEmpty(allMarketIdList)) {
				values.put("all_market_id_list", joinValues(allMarketIdList));
			}
		}

		// market_json is written even when the market list is empty or missing, holding whatever
		// copyMarkets returns for it.
		try {
			values.put("market_json", mapper.writeValueAsString(MarketDtoUtils.copyMarkets(marketList)));
			Log.d("Distributor market", mapper.writeValueAsString(MarketDtoUtils.copyMarkets(marketList)));
		} catch (JsonProcessingException e) {
			e.printStackTrace();
		}

		// Product line ids are joined into all_product_line_id_list, the column readDistributor
		// reads back with getLongList; the column is left out when there are no product lines.
		List<ProductLineDTO> productLineList = dto.getProductLineList();
		if (AppUtils.isNotEmpty(productLineList)) {
			List<Long> allProductLineIdList = new ArrayList<>();
			for (ProductLineDTO productLine : productLineList) {
				if (productLine == null) {
					continue;
				}
				allProductLineIdList.add(productLine.getId());
			}
			if (AppUtils.isNotEmpty(allProductLineIdList)) {
				values.put("all_product_line_id_list", joinValues(allProductLineIdList));
			}
		}
		return values;
	}
}

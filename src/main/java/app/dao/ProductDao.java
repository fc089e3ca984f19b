/*
 * Stores products in a local SQLite "product" table and reads them back as ProductDTO objects.
 * toContentValues flattens a DTO into one row: nested type, group, line and brand objects become
 * id and name column pairs, tags become one joined string, and image paths are joined by the base
 * class's joinValues. readProduct rebuilds a DTO from the current row of the inherited cursor
 * field. Each query method opens the database, assigns that cursor, calls readProduct once per
 * row, then closes the cursor and database in finally, so readProduct only works while a query
 * method holds the cursor open. insertAll and update write inside a transaction on a freshly
 * opened database.
 */
package app.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.db.BaseDao;
import app.dashboard.filter.ProductFilter;
import app.util2.AppUtils;

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.ProductBrandDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ProductGroupDTO;
import com.dalveno.generic.dto.ProductImageDTO;
import com.dalveno.generic.dto.ProductLineDTO;
import com.dalveno.generic.dto.ProductTagDTO;
import com.dalveno.generic.dto.ProductTypeDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.TagDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Product table related methods
 */
public class ProductDao extends BaseDao {

	/**
	 * Only hands the context to the base class; the database itself is opened separately by each
	 * method that needs it, through openDatabase.
	 */
	public ProductDao(Context context) {
		super(context);
	}

	/**
	 * Delegates to the base class's deleteAll with the product table name, so the table name lives
	 * here and nowhere else for deletes.
	 */
	public void deleteAll() {
		super.deleteAll("product");
	}

	/**
	 * Converts DTO object to ContentValues object
	 * 
	 * @param dto
	 *            object to be converted
	 * @return ContentValues object
	 */
	private ContentValues toContentValues(ProductDTO dto) {
		// Both callers check the result for null and skip the write, so a null DTO never reaches
		// the database.
		if (dto == null) {
			return null;
		}
		ContentValues cv = new ContentValues();
		// Every column name here must match the one readProduct reads, since the two methods map
		// the same table row in opposite directions.
		cv.put("id", dto.getId());
		cv.put("name", dto.getName());
		cv.put("code", dto.getCode());
		ProductTypeDTO productType = dto.getProductType();
		// When a nested object is null, its id and name columns are set to null, so clearing a
		// type, group, line or brand in the DTO also clears it in the table.
		if (productType != null) {
			cv.put("product_type", productType.getId());
			cv.put("product_type_name", productType.getProductTypeName());
		} else {
			cv.putNull("product_type");
			cv.putNull("product_type_name");
		}
		cv.put("pack_size", dto.getPackSize());
		cv.put("trade_price", dto.getTradePrice());
		cv.put("vat", dto.getVat());
		cv.put("dealer_price", dto.getDealerPrice());
		cv.put("dealer_vat", dto.getDealerVat());
		cv.put("retailer_price", dto.getRetailerPrice());
		cv.put("rp_vat", dto.getRPVat());
		ProductGroupDTO productGroup = dto.getProductGroup();
		if (productGroup != null) {
			cv.put("product_group", productGroup.getId());
			cv.put("product_group_name", productGroup.getName());
		} else {
			cv.putNull("product_group");
			cv.putNull("product_group_name");
		}
		cv.put("max_retail_price", dto.getMaxRetailPrice());
		cv.put("discount_applicable", dto.getDiscountApplicable());
		cv.put("only_promotional", dto.getOnlyPromotional());
		// Null entries and tags with no name are skipped, and the separator goes in only between
		// names: tags "A", a tag with a null name, then "B" store "A, B".
		StringBuilder sb = new StringBuilder();
		List<ProductTagDTO> productTags = dto.getProductTagList();
		if (productTags != null) {
			for (ProductTagDTO tagDto : productTags) {
				if (tagDto == null) {
					continue;
				}
				TagDTO tmpTag = tagDto.getTag();
				if (tmpTag != null && tmpTag.getName()!=null) {
					if (sb.length() > 0) {
						sb.append(", ");
					}
					sb.append(tmpTag.getName());
				}
			}
		}
		cv.put("product_tag_list", sb.toString());
		ProductLineDTO productLine = dto.getProductLine();
		if (productLine != null) {
			cv.put("product_line", productLine.getId());
			cv.put("product_line_name", productLine.getName());
		} else {
			cv.putNull("product_line");
			cv.putNull("product_line_name");
		}
		ProductBrandDTO productBrand = dto.getProductBrand();
		if (productBrand != null) {
			cv.put("product_brand", productBrand.getId());
			cv.put("product_brand_name", productBrand.getName());
		} else {
			cv.putNull("product_brand");
			cv.putNull("product_brand_name");
		}
		cv.put("description", dto.getDescription());
		cv.put("min_discount", dto.getMinDiscount());
		cv.put("max_discount", dto.getMaxDiscount());
		cv.put("default_discount", dto.getDefaultDiscount());
		cv.put("min_discount_distributor", dto.getMinDiscountForDistributor());
		cv.put("max_discount_distributor", dto.getMaxDiscountForDistributor());
		cv.put("default_discount_distributor", dto.getDefaultDiscountForDistributor());
		cv.put("min_discount_dealer", dto.getMinDiscountForDealer());
		cv.put("max_discount_dealer", dto.getMaxDiscountForDealer());
		cv.put("default_discount_dealer", dto.getDefaultDiscountForDealer());
		cv.put("is_available_for_primary_order", dto.getAvailableForPrimaryOrder());
		cv.put("is_available_for_dealer_order", dto.getAvailableForDealerOrder());
		// The value from getAvailableForFenroBex is kept in the is_available_for_secondary_order
		// column, and readProduct maps that column back to setAvailableForFenroBex.
		cv.put("is_available_for_secondary_order", dto.getAvailableForFenroBex());
		// Null list entries are skipped, but an entry whose image is null is still added; the
		// column is read back in readProduct through splitCsv on image_list.
		List<ProductImageDTO> imageList = dto.getImageList();
		List<String> images = new ArrayList<String>();
		if (AppUtils.isNotEmpty(imageList)) {
			for (ProductImageDTO imgDto : imageList) {
				if (imgDto == null) {
					continue;
				}
				images.add(imgDto.getImage());
			}
		}
		cv.put("image_list", joinValues(images));
		cv.put("min_discount_amount_for_distributor", dto.getMinDiscountAmountForDistributor());
		cv.put("max_discount_amount_for_distributor", dto.getMaxDiscountAmountForDistributor());
		cv.put("default_discount_amount_for_distributor", dto.getDefaultDiscountAmountForDistributor());
		cv.put("min_discount_amount_for_dealer", dto.getMinDiscountAmountForDealer());
		cv.put("max_discount_amount_for_dealer", dto.getMaxDiscountAmountForDealer());
		cv.put("default_discount_amount_for_dealer", dto.getDefaultDiscountAmountForDealer());
		cv.put("min_discount_amount_for_customer", dto.getMinDiscountAmountForRetailer());
		cv.put("max_discount_amount_for_customer", dto.getMaxDiscountAmountForRetailer());
		cv.put("default_discount_amount_for_customer", dto.getDefaultDiscountAmountForRetailer());
		cv.put("unit_volume", dto.getUnitVolume());
		cv.put("measurement_unit", dto.getMeasurementUnit());
		cv.put("distributor_order_quantity", dto.getDistributorOrderQuantity());
		cv.put("distributor_price_formula", dto.getDistributorPriceFormula());
		cv.put("dealer_order_quantity_type", dto.getDealerOrderQuantityType());
		cv.put("dealer_price_formula", dto.getDealerPriceFormula());
		cv.put("customer_order_quantity", dto.getRetailerOrderQuantity());
		cv.put("customer_price_formula", dto.getRetailerPriceFormula());
		cv.put("measurement_unit_for_pack", dto.getMeasurementUnitForPack());
		cv.put("measurement_unit_for_unit", dto.getMeasurementUnitForUnit());
		return cv;
	}

	/**
	 * Creates DTO object from the current cursor row
	 * 
	 * @return DTO object, left empty if cursor is null
	 */
	private ProductDTO readProduct() {
		// A new DTO is built on every call; with no cursor every field keeps the DTO's defaults,
		// so callers get an empty object rather than null.
		ProductDTO dto = new ProductDTO();
		if (cursor != null) {
			dto.setId(getLong("id"));
			dto.setName(getString("name"));
			dto.setCode(getString("code"));
			// A null id means no type was stored, because toContentValues writes nulls when the
			// nested object is absent, so the nested DTO stays unset rather than being made with
			// only a name.
			Long id = getLong("product_type");
			if (id != null) {
				ProductTypeDTO productTypeDto = new ProductTypeDTO();
				productTypeDto.setId(id);
				productTypeDto.setProductTypeName(getString("product_type_name"));
				dto.setProductType(productTypeDto);
			}
			dto.setPackSize(getDouble("pack_size"));
			dto.setTradePrice(getDouble("trade_price"));
			dto.setVat(getDouble("vat"));
			dto.setDealerPrice(getDouble("dealer_price"));
			dto.setDealerVat(getDouble("dealer_vat"));
			dto.setRetailerPrice(getDouble("retailer_price"));
			dto.setRPVat(getDouble("rp_vat"));
			Long productGroupId = getLong("product_group");
			if (productGroupId != null) {
				ProductGroupDTO productGroupDto = new ProductGroupDTO();
				productGroupDto.setId(productGroupId);
				productGroupDto.setName(getString("product_group_name"));
				dto.setProductGroup(productGroupDto);
			}
			dto.setMaxRetailPrice(getDouble("max_retail_price"));
			dto.setDiscountApplicable(getBoolean("discount_applicable"));
			dto.setOnlyPromotional(getBoolean("only_promotional"));

			String productTags = getString("product_tag_list");
			List<ProductTagDTO> tagList = new ArrayList<ProductTagDTO>();
			// The tag column is always written, as an empty string when there are no tags, so
			// split never sees null here. "".split(",") yields one empty item, which the length
			// check drops. Tags are stored joined with ", ", so each item is trimmed: "A, B"
			// reads as "A" and "B".
			for (String t : productTags.split(",")) {
				if (t == null || t.trim().length() <= 0) {
					continue;
				}
				// Only tag names survive the round trip, since the column holds names alone;
				// rebuilt tags carry no id or other ProductTagDTO data.
				ProductTagDTO productTag = new ProductTagDTO();
				TagDTO tag = new TagDTO();
				tag.setName(t.trim());
				productTag.setTag(tag);
				tagList.add(productTag);
			}
			dto.setProductTagList(tagList);
			Long productLineId = getLong("product_line");
			if (productLineId != null) {
				ProductLineDTO productLineDto = new ProductLineDTO();
				productLineDto.setId(productLineId);
				productLineDto.setName(getString("product_line_name"));
				dto.setProductLine(productLineDto);
			}
			Long productBrandId = getLong("product_brand");
			if (productBrandId != null) {
				ProductBrandDTO productBrandDTO = new ProductBrandDTO();
				productBrandDTO.setId(productBrandId);
				productBrandDTO.setName(getString("product_brand_name"));
				dto.setProductBrand(productBrandDTO);
			}
			dto.setDescription(getString("description"));
			dto.setMinDiscount(getDouble("min_discount"));
			dto.setMaxDiscount(getDouble("max_discount"));
			dto.setDefaultDiscount(getDouble("default_discount"));
			dto.setMinDiscountForDistributor(getDouble("min_discount_distributor"));
			dto.setMaxDiscountForDistributor(getDouble("max_discount_distributor"));
			dto.setDefaultDiscountForDistributor(getDouble("default_discount_distributor"));
			dto.setMinDiscountForDealer(getDouble("min_discount_dealer"));
			dto.setMaxDiscountForDealer(getDouble("max_discount_dealer"));
			dto.setDefaultDiscountForDealer(getDouble("default_discount_dealer"));
			dto.setAvailableForPrimaryOrder(getBoolean("is_available_for_primary_order"));
			dto.setAvailableForDealerOrder(getBoolean("is_available_for_dealer_order"));
			dto.setAvailableForFenroBex(getBoolean("is_available_for_secondary_order"));
			List<ProductImageDTO> imageList = new ArrayList<ProductImageDTO>();
			// Blank entries are skipped and the rest go through AppUtils.normalizeText before
			// being set as image paths.
			for (String tmp : splitCsv("image_list")) {
				if (AppUtils.hasText(tmp) == false) {
					continue;
				}
				ProductImageDTO imageDto = new ProductImageDTO();
				imageDto.setImage(AppUtils.normalizeText(tmp));
				imageList.add(imageDto);
			}
			dto.setImageList(imageList);
			dto.setMinDiscountAmountForDistributor(getDouble("min_discount_amount_for_distributor"));
			dto.setMaxDiscountAmountForDistributor(getDouble("max_discount_amount_for_distributor"));
			dto.setDefaultDiscountAmountForDistributor(getDouble("default_discount_amount_for_distributor"));
			dto.setMinDiscountAmountForDealer(getDouble("min_discount_amount_for_dealer"));
			dto.setMaxDiscountAmountForDealer(getDouble("max_discount_amount_for_dealer"));
			dto.setDefaultDiscountAmountForDealer(getDouble("default_discount_amount_for_dealer"));
			dto.setMinDiscountAmountForRetailer(getDouble("min_discount_amount_for_customer"));
			dto.setMaxDiscountAmountForRetailer(getDouble("max_discount_amount_for_customer"));
			dto.setDefaultDiscountAmountForRetailer(getDouble("default_discount_amount_for_customer"));
			dto.setUnitVolume(getDouble("unit_volume"));
			dto.setMeasurementUnit(getString("measurement_unit"));
			dto.setDistributorOrderQuantity(getString("distributor_order_quantity"));
			dto.setDistributorPriceFormula(getString("distributor_price_formula"));
			dto.setDealerOrderQuantityType(getString("dealer_order_quantity_type"));
			dto.setDealerPriceFormula(getString("dealer_price_formula"));
			dto.setRetailerOrderQuantity(getString("customer_order_quantity"));
			dto.setRetailerPriceFormula(getString("customer_price_formula"));
			dto.setMeasurementUnitForPack(getString("measurement_unit_for_pack"));
			dto.setMeasurementUnitForUnit(getString("measurement_unit_for_unit"));
		}
		return dto;
	}

	/**
	 * Returns ProductDTO object if found otherwise null
	 * 
	 * @param id
	 *            id of the ProductDTO object
	 * @return ProductDTO object if found otherwise null
	 */
	public ProductDTO findById(Long id) {
		// A null id returns null before the database is opened.
		if (id == null) {
			return null;
		}
		ProductDTO dto = null;
		SQLiteDatabase db = openDatabase();
		// id + "" turns the Long into decimal text for the bound argument, so 42 becomes "42";
		// assigning the inherited cursor field is what lets readProduct read the row.
		cursor = db.query("product", null, "id=?", new String[] { id + "" }, null, null, null);

		try {
			// The loop overwrites dto on each row, so if several rows share the id the last one
			// read is returned; with no rows dto stays null.
			while (cursor.moveToNext()) {
				dto = readProduct();
			}
		} catch (Exception e) {
			// Exceptions are printed and swallowed, so a failure part-way returns whatever dto
			// held at that point, possibly null.
			e.printStackTrace();
		} finally {
			// Closing here runs on both the normal and the failing path; readProduct must not be
			// called after this point.
			if (cursor != null)
				cursor.close();
			db.close();
		}
		return dto;
	}
	
	public ProductDTO findByCode(String code) {
		// When AppUtils.isEmpty reports the code empty, null is returned without opening the
		// database.
		if (AppUtils.isEmpty(code)) {
			return null;
		}
		ProductDTO dto = null;
		SQLiteDatabase db = openDatabase();
		String query = "SELECT * FROM product WHERE code = ?";
		Log.d("asdq", "Query: " + query);
		// The code is bound as a query argument rather than placed in the SQL text; as in
		// findById, the last matching row is the one returned.
		cursor = db.rawQuery(query, new String[] { code });
		try {
			while (cursor.moveToNext()) {
				dto = readProduct();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			db.close();
		}
		return dto;
	}

	/**
	 * Builds one WHERE clause from two optional sources, the criteria flags and line list and the
	 * dashboard filter ids, and returns every matching row, or every row when neither adds a
	 * condition.
	 */
	public List<ProductDTO> search(SearchCriteriaDTO criteria, ProductFilter filter) {
		List<ProductDTO> productList = new ArrayList<ProductDTO>();
		SQLiteDatabase db = openDatabase();

		try {
			String condition = "";
			List<String> argsList = new ArrayList<String>();
			if (criteria != null) {
				// Only whether each flag is non-null matters, not its value, so a flag set to
				// false still limits rows to those where the column equals 1.
				if (criteria.getAvailableForPrimaryOrder() != null) {
					condition = "is_available_for_primary_order= 1";
				}
				if (criteria.getAvailableForDealerOrder() != null) {
					// A condition gets an " AND " prefix only when condition already has text, so
					// the first one starts the clause bare: primary and dealer flags together give
					// "is_available_for_primary_order= 1 AND is_available_for_dealer_order=1".
					condition += AppUtils.hasNonEmptyText(condition) ? " AND is_available_for_dealer_order=1" : "is_available_for_dealer_order= 1";
				}
				if (criteria.getAvailableForFenroBex() != null) {
					condition += AppUtils.hasNonEmptyText(condition) ? " AND is_available_for_secondary_order=1" : "is_available_for_secondary_order= 1";
				}
				// Null line entries are skipped and the remaining ids are joined by
				// AppUtils.joinComma into one IN list, so a product matches if its line is any of
				// them.
				if (criteria.getProductLineList() != null) {
					List<Long> idList = new ArrayList<Long>();
					for (ProductLineDTO plDto : criteria.getProductLineList()) {
						if (plDto == null) {
							continue;
						}
						idList.add(plDto.getId());
					}
					String tmpCondition = AppUtils.joinComma(idList);
					condition += AppUtils.hasNonEmptyText(condition) ? (" AND product_line IN (" + tmpCondition + ")") : ("product_line IN (" + tmpCondition + ")");
				}
			}
			// Filter ids are written straight into the SQL text and ANDed with any criteria
			// conditions, so a criteria line list and a filter line both apply at once.
			if (filter != null) {
				BaseEntityDTO productLine = filter.getProductLine();
				if (productLine != null && productLine.getId() != null) {
					condition += AppUtils.hasNonEmptyText(condition) ? (" AND product_line= " + productLine.getId()) : ("product_line= " + productLine.getId());
				}
				BaseEntityDTO productBrand = filter.getProductBrand();
				if (productBrand != null && productBrand.getId() != null) {
					condition += AppUtils.hasNonEmptyText(condition) ? (" AND product_brand= " + productBrand.getId()) : ("product_brand= " + productBrand.getId());
				}
				BaseEntityDTO productGroup = filter.getProductGroup();
				if (productGroup != null && productGroup.getId() != null) {
					condition += AppUtils.hasNonEmptyText(condition) ? (" AND product_group= " + productGroup.getId()) : ("product_group= " + productGroup.getId());
				}
			}
			String whereClause = null;
			String[] whereArgs = argsList.toArray(new String[] {});
			// With no conditions the query is just "SELECT * FROM product"; otherwise " WHERE "
			// supplies the space between the table name and the first condition.
			whereClause = AppUtils.hasNonEmptyText(condition) ? " WHERE " + condition : condition;
			String query = "SELECT * FROM product" + whereClause;
			cursor = db.rawQuery(query, null);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Each row becomes one DTO in cursor order; a failure mid-loop is printed and the rows
		// read so far are returned.
		try {
			while (cursor.moveToNext()) {
				ProductDTO product = readProduct();
				productList.add(product);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			db.close();
		}
		return productList;
	}

	/**
	 * Returns one product per distinct value of the first hierarchy level the filter leaves open,
	 * in the order line, brand, group, type, or all matching rows when every level is set.
	 */
	public List<ProductDTO> findGrouped(ProductFilter filter) {
		List<ProductDTO> productList = new ArrayList<ProductDTO>();
		SQLiteDatabase db = openDatabase();

		try {
			// Each condition starts with " AND ", which is valid even for the first one because
			// the query text begins with "WHERE 1 = 1 ".
			String condition = "";
			if (filter != null) {
				if (filter.getProductLine() != null && filter.getProductLine().getId() != null) {
					condition += " AND product_line=" + filter.getProductLine().getId();
				}
				if (filter.getProductBrand() != null && filter.getProductBrand().getId() != null) {
					condition += " AND product_brand=" + filter.getProductBrand().getId();
				}
				if (filter.getProductGroup() != null && filter.getProductGroup().getId() != null) {
					condition += " AND product_group=" + filter.getProductGroup().getId();
				}
				if (filter.getProductType() != null && filter.getProductType().getId() != null) {
					condition += " AND product_type=" + filter.getProductType().getId();
				}
			}
			// Without a filter or a line, rows group by product_line; with a line but no brand, by
			// product_brand; then by group, then by type; with all four set there is no GROUP BY.
			// These checks test the nested object for null, not its id, unlike the conditions
			// above.
			String groupByCondition = "product_line";
			if (filter != null && filter.getProductLine() != null) {
				if (filter.getProductBrand() == null) {
					groupByCondition = "product_brand";
				} else if (filter.getProductGroup() == null) {
					groupByCondition = "product_group";
				} else if (filter.getProductType() == null) {
					groupByCondition = "product_type";
				} else {
					groupByCondition = null;
				}
			}
			String query = "SELECT * FROM product WHERE 1 = 1 " + condition + (AppUtils.hasNonEmptyText(groupByCondition) ? " GROUP BY " + groupByCondition : "");
			cursor = db.rawQuery(query, null);
			while (cursor.moveToNext()) {
				ProductDTO product = readProduct();
				productList.add(product);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
		return productList;
	}	

	/**
	 * Store a list of ProductDTO object to database
	 * 
	 * @param productList
	 *            list of ProductDTO object
	 * @return row id of the last inserted row, 0 if the list is empty
	 */
	public long insertAll(List<ProductDTO> productList) {
		// The result is the id from the last insert attempt, not a count; db.insert returns -1 for
		// a row it could not insert, so -1 here means the last row failed.
		long id = 0;
		if (productList == null || productList.size() == 0) {
			return id;
		}
		SQLiteDatabase db = openDatabase();
		try {
			// All rows go in one transaction, so they are committed together once
			// setTransactionSuccessful has run.
			db.beginTransaction();
			for (ProductDTO dto : productList) {
				if (dto == null) {
					continue;
				}
				ContentValues cv = toContentValues(dto);
				if (cv != null) {
					id = db.insert("product", null, cv);
				}
			}
			db.setTransactionSuccessful();
			db.endTransaction();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
		return id;
	}

	/**
	 * Updates a ProductDTO object to database
	 * 
	 * @param dto
	 *            object to be updated
	 * @return number of affected rows
	 */
	public int update(ProductDTO dto) {
		// A null DTO returns 0 before the database is opened.
		if (dto == null) {
			return 0;
		}
		int affectedRows = 0;
		SQLiteDatabase db = openDatabase();
		try {
			db.beginTransaction();
			ContentValues cv = toContentValues(dto);
			if (cv != null) {
				// Rows match on the DTO's id as text, and a null id becomes the text "null";
				// because toContentValues also writes id, the matched row's id is set to that same
				// value.
				affectedRows = db.update("product", cv, "id=?", new String[] { dto.getId() + "" });
			}
			db.setTransactionSuccessful();
			db.endTransaction();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// If an exception skipped the endTransaction above, this ends the transaction without
			// it being marked successful, so the update is rolled back before the database closes.
			if (db.inTransaction()) {
				db.endTransaction();
			}
			db.close();
		}
		return affectedRows;
	}

}

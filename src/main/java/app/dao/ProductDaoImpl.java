/*
 * Stores product rows in the SQLite `products` table and reads them back as WeightedGroupRecord
 * objects, using Room's statement helpers on one shared RoomDatabase. Writes go through
 * insertAdapter, which binds a record's 58 properties to the 58 columns of an INSERT OR REPLACE,
 * and through two reusable delete statements, each run in its own transaction. Each read method
 * builds a RoomSQLiteQuery and binds its arguments once. It then hands a Callable to the
 * invalidation tracker, which reruns the query whenever `products` changes and turns every row
 * into a record through readProduct. The column list in the insert, the bind indices and the
 * setters chosen in readProduct must stay in step, or values land in the wrong property.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model2.WeightedGroupRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Overrides the base DAO's operations with direct SQL on the `products` table; replace is the one
 * method that delegates to the superclass, wrapping that call in a transaction.
 */
public final class ProductDaoImpl extends SiteProductLineBaseDao {
  /**
   * The single database handle behind every statement, transaction and LiveData this class
   * creates; all helpers below are built from it in the constructor.
   */
  private final RoomDatabase database;

  /**
   * Built once and reused for insert and insertAll; it prepares the INSERT text from createQuery
   * and fills it through bind for each record.
   */
  private final EntityInsertionAdapter<WeightedGroupRecord> insertAdapter;

  /**
   * Shared statement with no arguments; deleteAll borrows it with acquire and must hand it back
   * with release.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * Shared statement with one argument, the value matched against the `id` column; deleteBySiteId
   * binds it fresh on each call.
   */
  private final SharedSQLiteStatement deleteByIdStatement;

  /**
   * Only stores the database and builds the three statement helpers; no SQL runs until a method is
   * called, so construction is cheap.
   */
  public ProductDaoImpl(RoomDatabase database) {
    this.database = database;
    // INSERT OR REPLACE means a row that clashes with an existing one on a unique or primary key
    // replaces it instead of failing, so inserting the same record twice leaves one row.
    this.insertAdapter = new EntityInsertionAdapter<WeightedGroupRecord>(database) {
      @Override
      public String createQuery() {
        // Lists 58 columns and 58 placeholders; bind fills placeholder N with the Nth column's
        // value, so adding or moving a column here means changing the matching bind index and
        // readProduct together.
        return "INSERT OR REPLACE INTO `products` (`__id`,`id`,`name`,`code`,`productTypeId`,`productTypeName`,`packSize`,`tradePrice`,`vat`,`dealerPrice`,`dealerVat`,`retailerPrice`,`rpVat`,`productGroupId`,`productGroupName`,`maxRetailPrice`,`discountApplicable`,`onlyPromotional`,`productTagList`,`productLineId`,`productLineName`,`productBrand`,`productBrandId`,`productBrandName`,`description`,`minDiscount`,`maxDiscount`,`defaultDiscount`,`minDiscountDistributor`,`maxDiscountDistributor`,`defaultDiscountDistributor`,`minDiscountDealer`,`maxDiscountDealer`,`defaultDiscountDealer`,`availableForPrimaryOrder`,`availableForFenroBex`,`imageUrlList`,`unitVolume`,`minDiscountAmountForDistributor`,`maxDiscountAmountForDistributor`,`defaultDiscountAmountForDistributor`,`minDiscountAmountForDealer`,`maxDiscountAmountForDealer`,`defaultDiscountAmountForDealer`,`minDiscountAmountForCustomer`,`maxDiscountAmountForCustomer`,`defaultDiscountAmountForCustomer`,`measurementUnit`,`distributorOrderQuantity`,`distributorPriceFormula`,`dealerOrderQuantity`,`dealerPriceFormula`,`customerOrderQuantity`,`customerPriceFormula`,`measureUnitForPack`,`measurementUnitForUnit`,`availableForDealerOrder`,`hasOffer`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WeightedGroupRecord value) {
        // Index 1 is `__id` and index 2 is `id`; both are read back into the same properties by
        // readProduct, and `id` is the column the delete and observeById queries match on.
        if (value.getAccountId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getAccountId());
        }
        if (value.getOwnerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getOwnerId());
        }
        // Indices 3 and 4 are the `name` and `code` text columns, bound with bindString from
        // NameLabel and TitleText.
        if (value.getNameLabel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNameLabel());
        }
        if (value.getTitleText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitleText());
        }
        // Index 5, `productTypeId`, is bound as an integer from ParentId; observeFiltered and its
        // two variants compare their productType argument against this column.
        if (value.getParentId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getParentId());
        }
        if (value.getSummaryText() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSummaryText());
        }
        // Indices 7 through 13 are the real columns `packSize`, `tradePrice`, `vat`,
        // `dealerPrice`, `dealerVat`, `retailerPrice` and `rpVat`, filled in order from OffsetA to
        // OffsetG.
        if (value.getOffsetA() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getOffsetA());
        }
        if (value.getOffsetB() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getOffsetB());
        }
        if (value.getOffsetC() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getOffsetC());
        }
        if (value.getOffsetD() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getOffsetD());
        }
        if (value.getOffsetE() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getOffsetE());
        }
        if (value.getOffsetF() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getOffsetF());
        }
        if (value.getOffsetG() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getOffsetG());
        }
        // Index 14 is `productGroupId`, which is stored from the category id and bound as an
        // integer. observeFiltered compares its productGroup argument against this column.
        if (value.getCategoryId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getCategoryId());
        }
        // Index 15, `productGroupName`, comes from CategoryName, paired with the group id bound
        // just above it.
        if (value.getCategoryName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCategoryName());
        }
        // Index 16, `maxRetailPrice`, is filled from OffsetH as a double.
        if (value.getOffsetH() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getOffsetH());
        }
        // Booleans are stored as integers: true becomes 1, false becomes 0 and null stays SQL
        // NULL. For example a FlagE of Boolean.FALSE binds 0 into `discountApplicable`, which
        // readProduct later turns back into false.
        final Integer _tmp;
        if (value.getFlagE() == null) {
          _tmp = null;
        } else {
          _tmp = value.getFlagE() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp);
        }
        // Index 18, `onlyPromotional`, uses the same three-way mapping from FlagF.
        final Integer _tmp_1;
        if (value.getFlagF() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getFlagF() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_1);
        }
        // Index 19, `productTagList`, is a plain text column here, filled from CodeText as one
        // string.
        if (value.getCodeText() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCodeText());
        }
        // Index 20, `productLineId`, is the column the productLine filter compares against;
        // indices 21 and 22 hold `productLineName` and `productBrand` text from SourceName and
        // SourceCode.
        if (value.getSourceId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getSourceId());
        }
        if (value.getSourceName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getSourceName());
        }
        if (value.getSourceCode() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSourceCode());
        }
        // Index 23, `productBrandId`, comes from GroupId and is the column the productBrand filter
        // compares against; indices 24 and 25 are `productBrandName` and `description`.
        if (value.getGroupId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getGroupId());
        }
        if (value.getGroupName() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getGroupName());
        }
        if (value.getGroupCode() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getGroupCode());
        }
        // Indices 26 through 34 are the nine discount columns, minimum, maximum and default for
        // the general, distributor and dealer cases in that order, filled from WeightA to WeightI.
        if (value.getWeightA() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindDouble(26, value.getWeightA());
        }
        if (value.getWeightB() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindDouble(27, value.getWeightB());
        }
        if (value.getWeightC() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindDouble(28, value.getWeightC());
        }
        if (value.getWeightD() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindDouble(29, value.getWeightD());
        }
        if (value.getWeightE() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindDouble(30, value.getWeightE());
        }
        if (value.getWeightF() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindDouble(31, value.getWeightF());
        }
        if (value.getWeightG() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindDouble(32, value.getWeightG());
        }
        if (value.getWeightH() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindDouble(33, value.getWeightH());
        }
        if (value.getWeightI() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindDouble(34, value.getWeightI());
        }
        // Index 35, `availableForPrimaryOrder`, is the column observeFilteredActive tests for the
        // value 1, so storing 0 or NULL keeps the row out whenever that filter is set.
        final Integer _tmp_2;
        if (value.getFlagA() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getFlagA() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, _tmp_2);
        }
        // Index 36, `availableForFenroBex`, plays the same part for observeFilteredInactive.
        final Integer _tmp_3;
        if (value.getFlagB() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getFlagB() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, _tmp_3);
        }
        // Index 37, `imageUrlList`, is stored as one text value from LabelA.
        if (value.getLabelA() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getLabelA());
        }
        // Indices 38 through 47 start with `unitVolume` and continue with the minimum, maximum and
        // default discount amounts for distributor, dealer and customer, filled from ScoreA to
        // ScoreJ.
        if (value.getScoreA() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindDouble(38, value.getScoreA());
        }
        if (value.getScoreB() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindDouble(39, value.getScoreB());
        }
        if (value.getScoreC() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindDouble(40, value.getScoreC());
        }
        if (value.getScoreD() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindDouble(41, value.getScoreD());
        }
        if (value.getScoreE() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindDouble(42, value.getScoreE());
        }
        if (value.getScoreF() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindDouble(43, value.getScoreF());
        }
        if (value.getScoreG() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindDouble(44, value.getScoreG());
        }
        if (value.getScoreH() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindDouble(45, value.getScoreH());
        }
        if (value.getScoreI() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindDouble(46, value.getScoreI());
        }
        if (value.getScoreJ() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindDouble(47, value.getScoreJ());
        }
        // Indices 48 through 56 are text columns for measurement units, order quantities and price
        // formulas, filled in order from TextA to TextI.
        if (value.getTextA() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getTextA());
        }
        if (value.getTextB() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getTextB());
        }
        if (value.getTextC() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getTextC());
        }
        if (value.getTextD() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.getTextD());
        }
        if (value.getTextE() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.getTextE());
        }
        if (value.getTextF() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, value.getTextF());
        }
        if (value.getTextG() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, value.getTextG());
        }
        if (value.getTextH() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, value.getTextH());
        }
        if (value.getTextI() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.getTextI());
        }
        // Index 57, `availableForDealerOrder`, and index 58, `hasOffer`, close the row; `hasOffer`
        // is the column both flag-filtered queries test for 1.
        final Integer _tmp_4;
        if (value.getFlagC() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getFlagC() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindLong(57, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.getFlagD() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getFlagD() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindLong(58, _tmp_5);
        }
      }
    };
    // The SQL has no WHERE clause, so executing it removes every row in the table.
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM products";
        return _query;
      }
    };
    // Matches on `id`, not on `__id`, so every row whose `id` equals the bound value is removed,
    // however many there are.
    this.deleteByIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM products WHERE id = ?";
        return _query;
      }
    };
  }

  // Columns missing from the cursor are skipped and leave the field unset.
  private WeightedGroupRecord readProduct(final Cursor _cursor) {
    // getColumnIndex returns -1 for a name the cursor lacks; each lookup is done once up front so
    // the checks below are plain integer comparisons.
    final int _cursorIndexOfAccountId = _cursor.getColumnIndex("__id");
    final int _cursorIndexOfOwnerId = _cursor.getColumnIndex("id");
    final int _cursorIndexOfNameLabel = _cursor.getColumnIndex("name");
    final int _cursorIndexOfTitleText = _cursor.getColumnIndex("code");
    final int _cursorIndexOfParentId = _cursor.getColumnIndex("productTypeId");
    final int _cursorIndexOfSummaryText = _cursor.getColumnIndex("productTypeName");
    final int _cursorIndexOfGroupCode = _cursor.getColumnIndex("packSize");
    final int _cursorIndexOfOffsetA = _cursor.getColumnIndex("tradePrice");
    final int _cursorIndexOfOffsetB = _cursor.getColumnIndex("vat");
    final int _cursorIndexOfOffsetC = _cursor.getColumnIndex("dealerPrice");
    final int _cursorIndexOfOffsetD = _cursor.getColumnIndex("dealerVat");
    final int _cursorIndexOfOffsetE = _cursor.getColumnIndex("retailerPrice");
    final int _cursorIndexOfOffsetF = _cursor.getColumnIndex("rpVat");
    final int _cursorIndexOfOffsetG = _cursor.getColumnIndex("productGroupId");
    final int _cursorIndexOfCategoryName = _cursor.getColumnIndex("productGroupName");
    // The local names in this list do not always match the setter they feed; for example the
    // `maxRetailPrice` index is read into setOffsetH, the same property bind writes to that column
    // at index 16. When editing, follow the setter, not the variable name.
    final int _cursorIndexOfCategoryId = _cursor.getColumnIndex("maxRetailPrice");
    final int _cursorIndexOfOffsetH = _cursor.getColumnIndex("discountApplicable");
    final int _cursorIndexOfFlagE = _cursor.getColumnIndex("onlyPromotional");
    final int _cursorIndexOfFlagF = _cursor.getColumnIndex("productTagList");
    final int _cursorIndexOfSourceCode = _cursor.getColumnIndex("productLineId");
    final int _cursorIndexOfAdditionalInfoPostF = _cursor.getColumnIndex("productLineName");
    final int _cursorIndexOfSourceName = _cursor.getColumnIndex("productBrand");
    final int _cursorIndexOfSourceId = _cursor.getColumnIndex("productBrandId");
    final int _cursorIndexOfGroupId = _cursor.getColumnIndex("productBrandName");
    final int _cursorIndexOfGroupName = _cursor.getColumnIndex("description");
    final int _cursorIndexOfWeightA = _cursor.getColumnIndex("minDiscount");
    final int _cursorIndexOfWeightB = _cursor.getColumnIndex("maxDiscount");
    final int _cursorIndexOfWeightC = _cursor.getColumnIndex("defaultDiscount");
    final int _cursorIndexOfWeightD = _cursor.getColumnIndex("minDiscountDistributor");
    final int _cursorIndexOfWeightE = _cursor.getColumnIndex("maxDiscountDistributor");
    final int _cursorIndexOfWeightF = _cursor.getColumnIndex("defaultDiscountDistributor");
    final int _cursorIndexOfWeightG = _cursor.getColumnIndex("minDiscountDealer");
    final int _cursorIndexOfWeightH = _cursor.getColumnIndex("maxDiscountDealer");
    final int _cursorIndexOfWeightI = _cursor.getColumnIndex("defaultDiscountDealer");
    final int _cursorIndexOfFlagA = _cursor.getColumnIndex("availableForPrimaryOrder");
    final int _cursorIndexOfFlagB = _cursor.getColumnIndex("availableForFenroBex");
    final int _cursorIndexOfLabelA = _cursor.getColumnIndex("imageUrlList");
    final int _cursorIndexOfScoreA = _cursor.getColumnIndex("unitVolume");
    final int _cursorIndexOfScoreB = _cursor.getColumnIndex("minDiscountAmountForDistributor");
    final int _cursorIndexOfScoreC = _cursor.getColumnIndex("maxDiscountAmountForDistributor");
    final int _cursorIndexOfScoreD = _cursor.getColumnIndex("defaultDiscountAmountForDistributor");
    final int _cursorIndexOfScoreE = _cursor.getColumnIndex("minDiscountAmountForDealer");
    final int _cursorIndexOfScoreF = _cursor.getColumnIndex("maxDiscountAmountForDealer");
    final int _cursorIndexOfScoreG = _cursor.getColumnIndex("defaultDiscountAmountForDealer");
    final int _cursorIndexOfScoreH = _cursor.getColumnIndex("minDiscountAmountForCustomer");
    final int _cursorIndexOfScoreI = _cursor.getColumnIndex("maxDiscountAmountForCustomer");
    final int _cursorIndexOfScoreJ = _cursor.getColumnIndex("defaultDiscountAmountForCustomer");
    final int _cursorIndexOfTextA = _cursor.getColumnIndex("measurementUnit");
    final int _cursorIndexOfTextB = _cursor.getColumnIndex("distributorOrderQuantity");
    final int _cursorIndexOfTextC = _cursor.getColumnIndex("distributorPriceFormula");
    final int _cursorIndexOfTextD = _cursor.getColumnIndex("dealerOrderQuantity");
    final int _cursorIndexOfTextE = _cursor.getColumnIndex("dealerPriceFormula");
    final int _cursorIndexOfTextF = _cursor.getColumnIndex("customerOrderQuantity");
    final int _cursorIndexOfTextG = _cursor.getColumnIndex("customerPriceFormula");
    final int _cursorIndexOfTextH = _cursor.getColumnIndex("measureUnitForPack");
    final int _cursorIndexOfTextI = _cursor.getColumnIndex("measurementUnitForUnit");
    final int _cursorIndexOfFlagC = _cursor.getColumnIndex("availableForDealerOrder");
    final int _cursorIndexOfFlagD = _cursor.getColumnIndex("hasOffer");
    // Starts from a fresh record and fills only the properties whose column exists in the cursor;
    // for the SELECT * queries in this class every column is present.
    final WeightedGroupRecord _result = new WeightedGroupRecord();
    // Integer and real columns are tested with isNull first because getLong and getDouble return
    // primitives and cannot report NULL; a NULL `__id` therefore becomes a null AccountId, not 0.
    if (_cursorIndexOfAccountId != -1) {
      final Long _tmp;
      if (_cursor.isNull(_cursorIndexOfAccountId)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getLong(_cursorIndexOfAccountId);
      }
      _result.setAccountId(_tmp);
    }
    if (_cursorIndexOfOwnerId != -1) {
      final Long _tmp_1;
      if (_cursor.isNull(_cursorIndexOfOwnerId)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = _cursor.getLong(_cursorIndexOfOwnerId);
      }
      _result.setOwnerId(_tmp_1);
    }
    // Text columns are passed straight to the setter without an isNull test, unlike the numeric
    // columns around them.
    if (_cursorIndexOfNameLabel != -1) {
      _result.setNameLabel(_cursor.getString(_cursorIndexOfNameLabel));
    }
    if (_cursorIndexOfTitleText != -1) {
      _result.setTitleText(_cursor.getString(_cursorIndexOfTitleText));
    }
    if (_cursorIndexOfParentId != -1) {
      final Long _tmp_2;
      if (_cursor.isNull(_cursorIndexOfParentId)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = _cursor.getLong(_cursorIndexOfParentId);
      }
      _result.setParentId(_tmp_2);
    }
    if (_cursorIndexOfSummaryText != -1) {
      _result.setSummaryText(_cursor.getString(_cursorIndexOfSummaryText));
    }
    // `packSize` goes into OffsetA, matching bind index 7, and the six price and tax columns that
    // follow go into OffsetB to OffsetG in the same order.
    if (_cursorIndexOfGroupCode != -1) {
      final Double _tmp_3;
      if (_cursor.isNull(_cursorIndexOfGroupCode)) {
        _tmp_3 = null;
      } else {
        _tmp_3 = _cursor.getDouble(_cursorIndexOfGroupCode);
      }
      _result.setOffsetA(_tmp_3);
    }
    if (_cursorIndexOfOffsetA != -1) {
      final Double _tmp_4;
      if (_cursor.isNull(_cursorIndexOfOffsetA)) {
        _tmp_4 = null;
      } else {
        _tmp_4 = _cursor.getDouble(_cursorIndexOfOffsetA);
      }
      _result.setOffsetB(_tmp_4);
    }
    if (_cursorIndexOfOffsetB != -1) {
      final Double _tmp_5;
      if (_cursor.isNull(_cursorIndexOfOffsetB)) {
        _tmp_5 = null;
      } else {
        _tmp_5 = _cursor.getDouble(_cursorIndexOfOffsetB);
      }
      _result.setOffsetC(_tmp_5);
    }
    if (_cursorIndexOfOffsetC != -1) {
      final Double _tmp_6;
      if (_cursor.isNull(_cursorIndexOfOffsetC)) {
        _tmp_6 = null;
      } else {
        _tmp_6 = _cursor.getDouble(_cursorIndexOfOffsetC);
      }
      _result.setOffsetD(_tmp_6);
    }
    if (_cursorIndexOfOffsetD != -1) {
      final Double _tmp_7;
      if (_cursor.isNull(_cursorIndexOfOffsetD)) {
        _tmp_7 = null;
      } else {
        _tmp_7 = _cursor.getDouble(_cursorIndexOfOffsetD);
      }
      _result.setOffsetE(_tmp_7);
    }
    if (_cursorIndexOfOffsetE != -1) {
      final Double _tmp_8;
      if (_cursor.isNull(_cursorIndexOfOffsetE)) {
        _tmp_8 = null;
      } else {
        _tmp_8 = _cursor.getDouble(_cursorIndexOfOffsetE);
      }
      _result.setOffsetF(_tmp_8);
    }
    if (_cursorIndexOfOffsetF != -1) {
      final Double _tmp_9;
      if (_cursor.isNull(_cursorIndexOfOffsetF)) {
        _tmp_9 = null;
      } else {
        _tmp_9 = _cursor.getDouble(_cursorIndexOfOffsetF);
      }
      _result.setOffsetG(_tmp_9);
    }
    // `productGroupId` is read as a Long into CategoryId, the property bind wrote to that column.
    if (_cursorIndexOfOffsetG != -1) {
      final Long _tmp_10;
      if (_cursor.isNull(_cursorIndexOfOffsetG)) {
        _tmp_10 = null;
      } else {
        _tmp_10 = _cursor.getLong(_cursorIndexOfOffsetG);
      }
      _result.setCategoryId(_tmp_10);
    }
    if (_cursorIndexOfCategoryName != -1) {
      _result.setCategoryName(_cursor.getString(_cursorIndexOfCategoryName));
    }
    if (_cursorIndexOfCategoryId != -1) {
      final Double _tmp_11;
      if (_cursor.isNull(_cursorIndexOfCategoryId)) {
        _tmp_11 = null;
      } else {
        _tmp_11 = _cursor.getDouble(_cursorIndexOfCategoryId);
      }
      _result.setOffsetH(_tmp_11);
    }
    // Reads `discountApplicable` into FlagE. Any nonzero integer becomes true, so a stored 1 or 2
    // both give true, 0 gives false and NULL gives null.
    if (_cursorIndexOfOffsetH != -1) {
      final Integer _tmp_12;
      if (_cursor.isNull(_cursorIndexOfOffsetH)) {
        _tmp_12 = null;
      } else {
        _tmp_12 = _cursor.getInt(_cursorIndexOfOffsetH);
      }
      final Boolean _tmp_13;
      if (_tmp_12 == null) {
        _tmp_13 = null;
      } else {
        _tmp_13 = _tmp_12 != 0;
      }
      _result.setFlagE(_tmp_13);
    }
    if (_cursorIndexOfFlagE != -1) {
      final Integer _tmp_14;
      if (_cursor.isNull(_cursorIndexOfFlagE)) {
        _tmp_14 = null;
      } else {
        _tmp_14 = _cursor.getInt(_cursorIndexOfFlagE);
      }
      final Boolean _tmp_15;
      if (_tmp_14 == null) {
        _tmp_15 = null;
      } else {
        _tmp_15 = _tmp_14 != 0;
      }
      _result.setFlagF(_tmp_15);
    }
    // `productTagList` is read back as one string into CodeText, mirroring bind index 19.
    if (_cursorIndexOfFlagF != -1) {
      _result.setCodeText(_cursor.getString(_cursorIndexOfFlagF));
    }
    // `productLineId` fills SourceId, then `productLineName` and `productBrand` fill SourceName
    // and SourceCode, the reverse of bind indices 20 to 22.
    if (_cursorIndexOfSourceCode != -1) {
      final Long _tmp_16;
      if (_cursor.isNull(_cursorIndexOfSourceCode)) {
        _tmp_16 = null;
      } else {
        _tmp_16 = _cursor.getLong(_cursorIndexOfSourceCode);
      }
      _result.setSourceId(_tmp_16);
    }
    if (_cursorIndexOfAdditionalInfoPostF != -1) {
      _result.setSourceName(_cursor.getString(_cursorIndexOfAdditionalInfoPostF));
    }
    if (_cursorIndexOfSourceName != -1) {
      _result.setSourceCode(_cursor.getString(_cursorIndexOfSourceName));
    }
    // `productBrandId` fills GroupId; `productBrandName` and `description` fill GroupName and
    // GroupCode, as bind wrote them at 23 to 25.
    if (_cursorIndexOfSourceId != -1) {
      final Long _tmp_17;
      if (_cursor.isNull(_cursorIndexOfSourceId)) {
        _tmp_17 = null;
      } else {
        _tmp_17 = _cursor.getLong(_cursorIndexOfSourceId);
      }
      _result.setGroupId(_tmp_17);
    }
    if (_cursorIndexOfGroupId != -1) {
      _result.setGroupName(_cursor.getString(_cursorIndexOfGroupId));
    }
    if (_cursorIndexOfGroupName != -1) {
      _result.setGroupCode(_cursor.getString(_cursorIndexOfGroupName));
    }
    // The nine discount columns are read as nullable doubles into WeightA to WeightI in the same
    // order bind used.
    if (_cursorIndexOfWeightA != -1) {
      final Double _tmp_18;
      if (_cursor.isNull(_cursorIndexOfWeightA)) {
        _tmp_18 = null;
      } else {
        _tmp_18 = _cursor.getDouble(_cursorIndexOfWeightA);
      }
      _result.setWeightA(_tmp_18);
    }
    if (_cursorIndexOfWeightB != -1) {
      final Double _tmp_19;
      if (_cursor.isNull(_cursorIndexOfWeightB)) {
        _tmp_19 = null;
      } else {
        _tmp_19 = _cursor.getDouble(_cursorIndexOfWeightB);
      }
      _result.setWeightB(_tmp_19);
    }
    if (_cursorIndexOfWeightC != -1) {
      final Double _tmp_20;
      if (_cursor.isNull(_cursorIndexOfWeightC)) {
        _tmp_20 = null;
      } else {
        _tmp_20 = _cursor.getDouble(_cursorIndexOfWeightC);
      }
      _result.setWeightC(_tmp_20);
    }
    if (_cursorIndexOfWeightD != -1) {
      final Double _tmp_21;
      if (_cursor.isNull(_cursorIndexOfWeightD)) {
        _tmp_21 = null;
      } else {
        _tmp_21 = _cursor.getDouble(_cursorIndexOfWeightD);
      }
      _result.setWeightD(_tmp_21);
    }
    if (_cursorIndexOfWeightE != -1) {
      final Double _tmp_22;
      if (_cursor.isNull(_cursorIndexOfWeightE)) {
        _tmp_22 = null;
      } else {
        _tmp_22 = _cursor.getDouble(_cursorIndexOfWeightE);
      }
      _result.setWeightE(_tmp_22);
    }
    if (_cursorIndexOfWeightF != -1) {
      final Double _tmp_23;
      if (_cursor.isNull(_cursorIndexOfWeightF)) {
        _tmp_23 = null;
      } else {
        _tmp_23 = _cursor.getDouble(_cursorIndexOfWeightF);
      }
      _result.setWeightF(_tmp_23);
    }
    if (_cursorIndexOfWeightG != -1) {
      final Double _tmp_24;
      if (_cursor.isNull(_cursorIndexOfWeightG)) {
        _tmp_24 = null;
      } else {
        _tmp_24 = _cursor.getDouble(_cursorIndexOfWeightG);
      }
      _result.setWeightG(_tmp_24);
    }
    if (_cursorIndexOfWeightH != -1) {
      final Double _tmp_25;
      if (_cursor.isNull(_cursorIndexOfWeightH)) {
        _tmp_25 = null;
      } else {
        _tmp_25 = _cursor.getDouble(_cursorIndexOfWeightH);
      }
      _result.setWeightH(_tmp_25);
    }
    if (_cursorIndexOfWeightI != -1) {
      final Double _tmp_26;
      if (_cursor.isNull(_cursorIndexOfWeightI)) {
        _tmp_26 = null;
      } else {
        _tmp_26 = _cursor.getDouble(_cursorIndexOfWeightI);
      }
      _result.setWeightI(_tmp_26);
    }
    // The two availability flags use the same integer-to-Boolean rule as FlagE, so a row stored
    // with 0 reads back false.
    if (_cursorIndexOfFlagA != -1) {
      final Integer _tmp_27;
      if (_cursor.isNull(_cursorIndexOfFlagA)) {
        _tmp_27 = null;
      } else {
        _tmp_27 = _cursor.getInt(_cursorIndexOfFlagA);
      }
      final Boolean _tmp_28;
      if (_tmp_27 == null) {
        _tmp_28 = null;
      } else {
        _tmp_28 = _tmp_27 != 0;
      }
      _result.setFlagA(_tmp_28);
    }
    if (_cursorIndexOfFlagB != -1) {
      final Integer _tmp_29;
      if (_cursor.isNull(_cursorIndexOfFlagB)) {
        _tmp_29 = null;
      } else {
        _tmp_29 = _cursor.getInt(_cursorIndexOfFlagB);
      }
      final Boolean _tmp_30;
      if (_tmp_29 == null) {
        _tmp_30 = null;
      } else {
        _tmp_30 = _tmp_29 != 0;
      }
      _result.setFlagB(_tmp_30);
    }
    if (_cursorIndexOfLabelA != -1) {
      _result.setLabelA(_cursor.getString(_cursorIndexOfLabelA));
    }
    // `unitVolume` and the nine discount-amount columns return into ScoreA to ScoreJ.
    if (_cursorIndexOfScoreA != -1) {
      final Double _tmp_31;
      if (_cursor.isNull(_cursorIndexOfScoreA)) {
        _tmp_31 = null;
      } else {
        _tmp_31 = _cursor.getDouble(_cursorIndexOfScoreA);
      }
      _result.setScoreA(_tmp_31);
    }
    if (_cursorIndexOfScoreB != -1) {
      final Double _tmp_32;
      if (_cursor.isNull(_cursorIndexOfScoreB)) {
        _tmp_32 = null;
      } else {
        _tmp_32 = _cursor.getDouble(_cursorIndexOfScoreB);
      }
      _result.setScoreB(_tmp_32);
    }
    if (_cursorIndexOfScoreC != -1) {
      final Double _tmp_33;
      if (_cursor.isNull(_cursorIndexOfScoreC)) {
        _tmp_33 = null;
      } else {
        _tmp_33 = _cursor.getDouble(_cursorIndexOfScoreC);
      }
      _result.setScoreC(_tmp_33);
    }
    if (_cursorIndexOfScoreD != -1) {
      final Double _tmp_34;
      if (_cursor.isNull(_cursorIndexOfScoreD)) {
        _tmp_34 = null;
      } else {
        _tmp_34 = _cursor.getDouble(_cursorIndexOfScoreD);
      }
      _result.setScoreD(_tmp_34);
    }
    if (_cursorIndexOfScoreE != -1) {
      final Double _tmp_35;
      if (_cursor.isNull(_cursorIndexOfScoreE)) {
        _tmp_35 = null;
      } else {
        _tmp_35 = _cursor.getDouble(_cursorIndexOfScoreE);
      }
      _result.setScoreE(_tmp_35);
    }
    if (_cursorIndexOfScoreF != -1) {
      final Double _tmp_36;
      if (_cursor.isNull(_cursorIndexOfScoreF)) {
        _tmp_36 = null;
      } else {
        _tmp_36 = _cursor.getDouble(_cursorIndexOfScoreF);
      }
      _result.setScoreF(_tmp_36);
    }
    if (_cursorIndexOfScoreG != -1) {
      final Double _tmp_37;
      if (_cursor.isNull(_cursorIndexOfScoreG)) {
        _tmp_37 = null;
      } else {
        _tmp_37 = _cursor.getDouble(_cursorIndexOfScoreG);
      }
      _result.setScoreG(_tmp_37);
    }
    if (_cursorIndexOfScoreH != -1) {
      final Double _tmp_38;
      if (_cursor.isNull(_cursorIndexOfScoreH)) {
        _tmp_38 = null;
      } else {
        _tmp_38 = _cursor.getDouble(_cursorIndexOfScoreH);
      }
      _result.setScoreH(_tmp_38);
    }
    if (_cursorIndexOfScoreI != -1) {
      final Double _tmp_39;
      if (_cursor.isNull(_cursorIndexOfScoreI)) {
        _tmp_39 = null;
      } else {
        _tmp_39 = _cursor.getDouble(_cursorIndexOfScoreI);
      }
      _result.setScoreI(_tmp_39);
    }
    if (_cursorIndexOfScoreJ != -1) {
      final Double _tmp_40;
      if (_cursor.isNull(_cursorIndexOfScoreJ)) {
        _tmp_40 = null;
      } else {
        _tmp_40 = _cursor.getDouble(_cursorIndexOfScoreJ);
      }
      _result.setScoreJ(_tmp_40);
    }
    // The nine text columns return into TextA to TextI unchanged.
    if (_cursorIndexOfTextA != -1) {
      _result.setTextA(_cursor.getString(_cursorIndexOfTextA));
    }
    if (_cursorIndexOfTextB != -1) {
      _result.setTextB(_cursor.getString(_cursorIndexOfTextB));
    }
    if (_cursorIndexOfTextC != -1) {
      _result.setTextC(_cursor.getString(_cursorIndexOfTextC));
    }
    if (_cursorIndexOfTextD != -1) {
      _result.setTextD(_cursor.getString(_cursorIndexOfTextD));
    }
    if (_cursorIndexOfTextE != -1) {
      _result.setTextE(_cursor.getString(_cursorIndexOfTextE));
    }
    if (_cursorIndexOfTextF != -1) {
      _result.setTextF(_cursor.getString(_cursorIndexOfTextF));
    }
    if (_cursorIndexOfTextG != -1) {
      _result.setTextG(_cursor.getString(_cursorIndexOfTextG));
    }
    if (_cursorIndexOfTextH != -1) {
      _result.setTextH(_cursor.getString(_cursorIndexOfTextH));
    }
    if (_cursorIndexOfTextI != -1) {
      _result.setTextI(_cursor.getString(_cursorIndexOfTextI));
    }
    // The last two flags follow the same rule; after this every present column has been copied and
    // the record is complete.
    if (_cursorIndexOfFlagC != -1) {
      final Integer _tmp_41;
      if (_cursor.isNull(_cursorIndexOfFlagC)) {
        _tmp_41 = null;
      } else {
        _tmp_41 = _cursor.getInt(_cursorIndexOfFlagC);
      }
      final Boolean _tmp_42;
      if (_tmp_41 == null) {
        _tmp_42 = null;
      } else {
        _tmp_42 = _tmp_41 != 0;
      }
      _result.setFlagC(_tmp_42);
    }
    if (_cursorIndexOfFlagD != -1) {
      final Integer _tmp_43;
      if (_cursor.isNull(_cursorIndexOfFlagD)) {
        _tmp_43 = null;
      } else {
        _tmp_43 = _cursor.getInt(_cursorIndexOfFlagD);
      }
      final Boolean _tmp_44;
      if (_tmp_43 == null) {
        _tmp_44 = null;
      } else {
        _tmp_44 = _tmp_43 != 0;
      }
      _result.setFlagD(_tmp_44);
    }
    return _result;
  }

  @Override
  public void deleteBySiteId(final Long id) {
    // Throws if called from inside a coroutine-based suspending transaction, where this blocking
    // transaction could not join it.
    this.database.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement; release in the finally block returns it
    // even when the delete throws, so a failed call does not leave it held.
    final SupportSQLiteStatement _stmt = this.deleteByIdStatement.acquire();
    int _argIndex = 1;
    // A null id binds SQL NULL, and `id = NULL` is never true in SQL, so a null argument deletes
    // nothing.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, id);
    }
    // The delete commits only if setTransactionSuccessful runs; if executeUpdateDelete throws,
    // endTransaction rolls it back.
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deleteByIdStatement.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    // Same guard, borrow and commit pattern as deleteBySiteId. Observers of any `products` LiveData
    // will see an empty result after this commits.
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
    this.database.beginTransaction();
    try {
      // No arguments are bound before running, since the statement has no placeholders; the
      // returned count of deleted rows is ignored.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public void replace(final Long id, final WeightedGroupRecord record) {
    // Whatever the base replace does happens inside one transaction, so all of its steps
    // commit together or are rolled back together if it throws.
    this.database.beginTransaction();
    try {
      // The id and record are passed to the base implementation unchanged; only the transaction
      // around the call is added here.
      super.replace(id, record);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public LiveData<WeightedGroupRecord> observeById(final Long id) {
    final String _sql = "SELECT * FROM products WHERE id=?";
    // The query holds one argument slot; it is bound here once and reused by every rerun of the
    // Callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, which `id=?` never matches, so the LiveData then always emits
    // null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    // The tracker watches `products` and reruns call() on each committed change, not in a
    // transaction, as the false argument asks; an update to any row, not just the observed one,
    // triggers a rerun.
    return this.database.getInvalidationTracker().createLiveData(new String[]{"products"}, false, new Callable<WeightedGroupRecord>() {
      @Override
      public WeightedGroupRecord call() {
        // Each run opens a new cursor on the shared bound query; the finally block closes it even
        // if readProduct throws.
        final Cursor _cursor = DBUtil.query(ProductDaoImpl.this.database, _statement, false, null);
        try {
          final WeightedGroupRecord _result;
          // Only the first row is turned into a record; if several rows share the id, the rest are
          // ignored.
          if (_cursor.moveToFirst()) {
            _result = ProductDaoImpl.this.readProduct(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<WeightedGroupRecord>> observeAll() {
    final String _sql = "SELECT * FROM products";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return this.database.getInvalidationTracker().createLiveData(new String[]{"products"}, false, new Callable<List<WeightedGroupRecord>>() {
      @Override
      public List<WeightedGroupRecord> call() {
        final Cursor _cursor = DBUtil.query(ProductDaoImpl.this.database, _statement, false, null);
        try {
          // The list is sized from the cursor's row count, so growing it never reallocates while
          // rows are added.
          final List<WeightedGroupRecord> _result = new ArrayList<WeightedGroupRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WeightedGroupRecord _item;
            _item = ProductDaoImpl.this.readProduct(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<WeightedGroupRecord>> observeFiltered(final Long productGroup, final Long productBrand,
      final Long productLine, final Long productType) {
    // The placeholders come in pairs, IS NULL test then comparison, so the order of bindings below
    // must follow this text exactly; all four null gives every row.
    final String _sql = "SELECT * FROM products WHERE (? IS NULL OR products.productGroupId = ? ) AND (? IS NULL OR products.productBrandId = ? )AND (? IS NULL OR products.productLineId = ? )AND (? IS NULL OR products.productTypeId = ?) ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    // Each filter is bound twice: once for the IS NULL check and once for the comparison.
    int _argIndex = 1;
    if (productGroup == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, productGroup);
    }
    _argIndex = 2;
    if (productGroup == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, productGroup);
    }
    _argIndex = 3;
    if (productBrand == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, productBrand);
    }
    _argIndex = 4;
    if (productBrand == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, productBrand);
    }
    _argIndex = 5;
    if (productLine == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, productLine);
    }
    _argIndex = 6;
    if (productLine == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, productLine);
    }
    _argIndex = 7;
    if (productType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, productType);
    }
    _argIndex = 8;
    if (productType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, productType);
    }
    // Reruns on every change to `products`, reusing the eight bound arguments, and builds the list
    // the same way observeAll does.
    return this.database.getInvalidationTracker().createLiveData(new String[]{"products"}, false, new Callable<List<WeightedGroupRecord>>() {
      @Override
      public List<WeightedGroupRecord> call() {
        final Cursor _cursor = DBUtil.query(ProductDaoImpl.this.database, _statement, false, null);
        try {
          final List<WeightedGroupRecord> _result = new ArrayList<WeightedGroupRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WeightedGroupRecord _item;
            _item = ProductDaoImpl.this.readProduct(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<WeightedGroupRecord>> observeFilteredActive(final Long productGroup, final Long productBrand,
      final Long productLine, final Long productType, final Boolean availableForPrimaryOrder,
      final Boolean hasOffer) {
    final String _sql = "SELECT * FROM products WHERE (? IS NULL OR products.productGroupId = ? ) AND (? IS NULL OR products.productBrandId = ? )AND (? IS NULL OR products.productLineId = ? )AND (? IS NULL OR products.productTypeId = ?) AND (? IS NULL OR products.availableForPrimaryOrder=1 )AND (? IS NULL OR products.hasOffer=1 )";
    // Ten argument slots: eight for the paired id filters and one each for the two flag tests.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 10);
    int _argIndex = 1;
    if (productGroup == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, productGroup);
    }
    _argIndex = 2;
    if (productGroup == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, productGroup);
    }
    _argIndex = 3;
    if (productBrand == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, productBrand);
    }
    _argIndex = 4;
    if (productBrand == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, productBrand);
    }
    _argIndex = 5;
    if (productLine == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, productLine);
    }
    _argIndex = 6;
    if (productLine == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, productLine);
    }
    _argIndex = 7;
    if (productType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, productType);
    }
    _argIndex = 8;
    if (productType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, productType);
    }
    _argIndex = 9;
    // The flag is bound as 1 or 0 only to make the IS NULL test fail; the comparison in the SQL is
    // against the literal 1, so the bound value itself is never compared.
    final Integer _tmp;
    if (availableForPrimaryOrder == null) {
      _tmp = null;
    } else {
      _tmp = availableForPrimaryOrder ? 1 : 0;
    }
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 10;
    final Integer _tmp_1;
    if (hasOffer == null) {
      _tmp_1 = null;
    } else {
      _tmp_1 = hasOffer ? 1 : 0;
    }
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    // Like observeFiltered, rows are read into records through readProduct and the query reruns on
    // any change to the table.
    return this.database.getInvalidationTracker().createLiveData(new String[]{"products"}, false, new Callable<List<WeightedGroupRecord>>() {
      @Override
      public List<WeightedGroupRecord> call() {
        final Cursor _cursor = DBUtil.query(ProductDaoImpl.this.database, _statement, false, null);
        try {
          final List<WeightedGroupRecord> _result = new ArrayList<WeightedGroupRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WeightedGroupRecord _item;
            _item = ProductDaoImpl.this.readProduct(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<WeightedGroupRecord>> observeFilteredInactive(final Long productGroup, final Long productBrand,
      final Long productLine, final Long productType, final Boolean availableForFenroBex,
      final Boolean hasOffer) {
    // Same rule as the primary order query, applied to `availableForFenroBex`: any non-null
    // flag requires the column to equal 1.
    final String _sql = "SELECT * FROM products WHERE (? IS NULL OR products.productGroupId = ? ) AND (? IS NULL OR products.productBrandId = ? )AND (? IS NULL OR products.productLineId = ? )AND (? IS NULL OR products.productTypeId = ?) AND (? IS NULL OR products.availableForFenroBex=1 )AND (? IS NULL OR products.hasOffer=1 )";
    // Same ten-slot layout as the primary order query, with `availableForFenroBex` in slot 9 and
    // `hasOffer` in slot 10.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 10);
    int _argIndex = 1;
    if (productGroup == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, productGroup);
    }
    _argIndex = 2;
    if (productGroup == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, productGroup);
    }
    _argIndex = 3;
    if (productBrand == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, productBrand);
    }
    _argIndex = 4;
    if (productBrand == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, productBrand);
    }
    _argIndex = 5;
    if (productLine == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, productLine);
    }
    _argIndex = 6;
    if (productLine == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, productLine);
    }
    _argIndex = 7;
    if (productType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, productType);
    }
    _argIndex = 8;
    if (productType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, productType);
    }
    // Only whether this flag is null matters to the SQL; true and false both bind a non-null value
    // and so apply the same condition.
    _argIndex = 9;
    final Integer _tmp;
    if (availableForFenroBex == null) {
      _tmp = null;
    } else {
      _tmp = availableForFenroBex ? 1 : 0;
    }
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 10;
    final Integer _tmp_1;
    if (hasOffer == null) {
      _tmp_1 = null;
    } else {
      _tmp_1 = hasOffer ? 1 : 0;
    }
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    // Reuses the bound query on each rerun and returns the matching rows as a new list each time.
    return this.database.getInvalidationTracker().createLiveData(new String[]{"products"}, false, new Callable<List<WeightedGroupRecord>>() {
      @Override
      public List<WeightedGroupRecord> call() {
        final Cursor _cursor = DBUtil.query(ProductDaoImpl.this.database, _statement, false, null);
        try {
          final List<WeightedGroupRecord> _result = new ArrayList<WeightedGroupRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WeightedGroupRecord _item;
            _item = ProductDaoImpl.this.readProduct(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void insert(final WeightedGroupRecord product) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Because the statement is INSERT OR REPLACE, a record clashing on a unique key overwrites
      // the stored row rather than throwing.
      this.insertAdapter.insert(product);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<WeightedGroupRecord> products) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The adapter binds and executes its one prepared statement once per list element, in list
      // order, so a later duplicate replaces an earlier one with the same key.
      this.insertAdapter.insert(products);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }
}

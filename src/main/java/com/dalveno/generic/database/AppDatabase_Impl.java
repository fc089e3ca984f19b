/*
 * Implements AppDatabase on top of Room: it declares the SQLite schema of every table, checks an
 * existing file against that schema, empties all tables on demand and hands out one DAO object per
 * accessor. Room calls createOpenHelper and createInvalidationTracker while building the database.
 * The open helper's delegate then creates or drops tables, validates them after migrations and, on
 * each open, stores the connection in mDatabase and starts the invalidation tracker before running
 * registered callbacks. The same table names appear, in the same order, in the create, drop,
 * validate, tracker and clear code; a table missing from one of these lists would not be created,
 * validated, observed or cleared there. Every DAO getter builds its object lazily under a lock on
 * this database and caches it in a volatile field, so later calls return that same instance.
 */
package com.dalveno.generic.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.dao.AppLogDao;
import app.dao.AppLogDaoImpl;
import app.dao.BrareZaDocumentTypeBaseDao;
import app.dao.BrareZaDocumentTypeDao;
import app.dao.CustomerMarketDao;
import app.dao.CustomerTypeBaseDao;
import app.dao.CustomerTypeDao;
import app.dao.DistributionCenterDao;
import app.dao.DistributionCenterRoomDao;
import app.dao.DistributorRoomDao;
import app.dao.EventLogRoomDao;
import app.dao.ItemDao;
import app.dao.DistributorBaseDao;
import app.dao.NotificationDaoImpl;
import app.dao.OrderDao;
import app.dao.OrderDetailsDao;
import app.dao.ProductBrandRoomDao;
import app.dao.ProductDaoImpl;
import app.dao.ProductGroupDao;
import app.dao.ProductGroupDaoImpl;
import app.dao.ProductLineDao;
import app.dao.ProductLineRoomDao;
import app.dao.ProductTypeDao;
import app.dao.ProductTypeDaoImpl;
import app.dao.ProjectConsultantDao;
import app.dao.ProjectStatusDao;
import app.dao.ProjectStatusDaoImpl;
import app.dao.RecordDao;
import app.dao.ReportDao;
import app.dao.ReportDaoImpl;
import app.dao.RouteDao;
import app.dao.SharedPrefsDao;
import app.dao.SiteDao;
import app.dao.SiteDaoImpl;
import app.dao.SiteMarketDaoImpl;
import app.dao.SiteOwnerTypeDao;
import app.dao.SiteOwnerTypeDaoImpl;
import app.dao.SiteProductLineBaseDao;
import app.dao.SiteProductLineDao;
import app.dao.SiteTypeBaseDao;
import app.dao.SiteTypeDao;
import app.dao.SolteTorDao;
import app.dao.SolteTorDaoImpl;
import app.dao.TaskDao;
import app.dao.TourTypeDao;
import app.dao.TourTypeRoomDao;
import app.dao.UserDao;
import app.dao.UserRoleDao;
import app.dao.ValmeFenDao;
import app.dao.ValmeFenDaoImpl;
import app.dao.VisitDao;
import app.dao.VisitDao2;
import app.dao.VisitStatusBaseDao;
import app.dao.VisitStatusDao;
import app.dao.VisitTypeDao;
import app.dao.VisitTypeDaoImpl;
import app.dao.VisitTypeFieldDaoImpl;
import app.dao.ZaltaRoDao;
import app.market.db.MarketDao;
import app.market.db.MarketDaoImpl;

/**
 * Supplies the concrete DAO getters that AppDatabase declares. mCallbacks, mDatabase,
 * getOpenHelper, assertNotMainThread and the transaction methods used below are inherited rather
 * than declared here.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cache behind getRouteDao, which fills it with a VisitTypeFieldDaoImpl on first call; null
   * until then. Like every field below it is volatile, so the getter's unlocked first read sees
   * either null or a fully built object.
   */
  private volatile RouteDao _routeDao;

  /**
   * Cache behind getVisitTypeDao, which stores a VisitTypeDaoImpl here.
   */
  private volatile VisitTypeDao _visitTypeDao;

  /**
   * Cache behind getItemDao; despite its name it holds the UserDao instance built there, typed as
   * ItemDao.
   */
  private volatile ItemDao userDao;

  /**
   * Cache behind getRecordDao, which stores an EventLogRoomDao here.
   */
  private volatile RecordDao recordDao;

  /**
   * Cache behind getTaskDao, which stores a UserRoleDao here.
   */
  private volatile TaskDao taskDao;

  /**
   * Cache behind getVisitStatusBaseDao, which stores a VisitStatusDao here.
   */
  private volatile VisitStatusBaseDao visitStatusBaseDao;

  /**
   * Cache behind getSharedPrefsDao; the object stored is a NotificationDaoImpl, typed as
   * SharedPrefsDao.
   */
  private volatile SharedPrefsDao notificationDao;

  /**
   * Cache behind getReportDao; it holds a ReportDaoImpl, typed as ReportDao, whatever its field
   * name suggests.
   */
  private volatile ReportDao sharedPrefsDao;

  /**
   * Cache behind getAppLogDao, which stores an AppLogDaoImpl here.
   */
  private volatile AppLogDao appLogDao;

  /**
   * Cache behind getBrareZaDocumentTypeBaseDao, which stores a BrareZaDocumentTypeDao here.
   */
  private volatile BrareZaDocumentTypeBaseDao brareZaDocumentTypeBaseDao;

  /**
   * Cache behind getOrderDao; the getter builds a ProjectConsultantDao and stores it here as an
   * OrderDao.
   */
  private volatile OrderDao projectConsultantDao;

  /**
   * Cache behind getProjectStatusDao, which stores a ProjectStatusDaoImpl here.
   */
  private volatile ProjectStatusDao projectStatusDao;

  /**
   * Cache behind getMarketDao; it holds a MarketDaoImpl taken from the app.market.db package.
   */
  private volatile MarketDao marketDao;

  /**
   * Cache behind getSiteOwnerTypeDao, which stores a SiteOwnerTypeDaoImpl here.
   */
  private volatile SiteOwnerTypeDao siteOwnerTypeDao;

  /**
   * Cache behind getSiteTypeBaseDao, which stores a SiteTypeDao here.
   */
  private volatile SiteTypeBaseDao siteTypeBaseDao;

  /**
   * Cache behind getVisitDao; the getter stores a SiteDaoImpl here, typed as VisitDao.
   */
  private volatile VisitDao siteDao;

  /**
   * Cache behind getOrderDetailsDao; the getter stores a SiteMarketDaoImpl here, typed as
   * OrderDetailsDao.
   */
  private volatile OrderDetailsDao siteMarketDao;

  /**
   * Cache behind getVisitDao2; the getter stores a SiteProductLineDao here, typed as VisitDao2.
   */
  private volatile VisitDao2 siteProductLineBaseDao;

  /**
   * Cache behind getSiteProductLineBaseDao; the getter stores a ProductDaoImpl here, typed as
   * SiteProductLineBaseDao.
   */
  private volatile SiteProductLineBaseDao productDao;

  /**
   * Cache behind getSiteDao; the getter stores a ProductBrandRoomDao here, typed as SiteDao.
   */
  private volatile SiteDao productBrandDao;

  /**
   * Cache behind getProductGroupDao, which stores a ProductGroupDaoImpl here.
   */
  private volatile ProductGroupDao productGroupDao;

  /**
   * Cache behind getProductLineDao, which stores a ProductLineRoomDao here.
   */
  private volatile ProductLineDao productLineDao;

  /**
   * Cache behind getProductTypeDao, which stores a ProductTypeDaoImpl here.
   */
  private volatile ProductTypeDao productTypeDao;

  /**
   * Cache behind getTourTypeDao, which stores a TourTypeRoomDao here.
   */
  private volatile TourTypeDao tourTypeDao;

  /**
   * Cache behind getCustomerTypeBaseDao, which stores a CustomerTypeDao here.
   */
  private volatile CustomerTypeBaseDao customerTypeBaseDao;

  /**
   * Cache behind getDistributorBaseDao, which stores a DistributorRoomDao here.
   */
  private volatile DistributorBaseDao distributorDao;

  /**
   * Cache behind getZaltaRoDao; the getter stores a CustomerMarketDao here, typed as ZaltaRoDao.
   */
  private volatile ZaltaRoDao customerMarketDao;

  /**
   * Cache behind getSolteTorDao, which stores a SolteTorDaoImpl here.
   */
  private volatile SolteTorDao solteTorDao;

  /**
   * Cache behind getValmeFenDao, which stores a ValmeFenDaoImpl here.
   */
  private volatile ValmeFenDao valmeFenDao;

  /**
   * Cache behind getDistributionCenterDao, which stores a DistributionCenterRoomDao here.
   */
  private volatile DistributionCenterDao distributionCenterDao;

  /**
   * Builds the tracker that records which tables were written, so observers registered on those
   * tables can be told to re-query after a change.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty because no table in createAllTables is an FTS table; this map would otherwise redirect
    // an FTS table's changes to its content table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because the schema defines no views; an entry would let an observer of a view be
    // expanded into the tables that view reads.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names are the only tables observers may name; the tracker rejects an observer that
    // asks for any other table. They follow the createAllTables order, and a table created there
    // but missing here would never produce change notifications.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "sites","site_markets","site_product_lines","site_types","site_owner_types","markets","project_status","project_consultants","project_demand_document_types","users","user_roles","visit_types","visit_type_fields","visit_status","saved_engagement","appLog","event_log","notification","products","product_brands","product_groups","product_lines","product_types","shared_prefs","customer_types","tour_types","customer_markets","distributor","tour_purposes","primary_order_type","distribution_center");
  }

  /**
   * Wires the schema delegate into a RoomOpenHelper, which acts as the SQLite open callback, then
   * asks the configured factory for the helper Room uses for every connection. The delegate
   * methods are not called here; the helper invokes them when the file is first opened.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 39 is the schema version handed to the open callback: when it differs from the version
    // stored in the file, the helper runs migrations or, if allowed, a destructive rebuild through
    // dropAllTables and createAllTables.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(39) {
      // Runs on a new file, and after dropAllTables in a destructive rebuild, to lay down the
      // whole schema. Each statement uses IF NOT EXISTS, so a table already present is left
      // untouched rather than causing an error.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Most entity tables use a local autoincrement __id as the primary key and keep id as a
        // separate nullable column with no unique constraint, so two rows may carry the same id.
        // The 43 columns here have to match the 43 entries that onValidateSchema expects for
        // sites, name for name and type for type.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sites` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `code` TEXT, `secondaryCode` TEXT, `address` TEXT, `mobile` TEXT, `latitude` REAL, `longitude` REAL, `siteTypeId` INTEGER, `siteTypeName` TEXT, `createdById` INTEGER, `createdByName` TEXT, `createdByCode` TEXT, `ownerTypeId` INTEGER, `ownerTypeName` TEXT, `ownerName` TEXT, `ownerPhone` TEXT, `ownerMobile` TEXT, `ownerEmail` TEXT, `marketList` TEXT, `allMarketIdList` TEXT, `image` TEXT, `productLineList` TEXT, `isApproved` INTEGER, `canApprove` INTEGER, `projectStatusId` INTEGER, `projectStatusName` TEXT, `contactPerson` TEXT, `consultantId` INTEGER, `consultantName` TEXT, `projectPropertiesListJson` TEXT, `projectPropertiesForDisplay` TEXT, `comment` TEXT, `startDate` INTEGER, `endDate` INTEGER, `canEdit` INTEGER, `storied` INTEGER, `perFloorTiles` INTEGER, `perFloorSanitary` INTEGER, `sampledStatus` TEXT, `lastVisitDate` TEXT, `lastVisitFetchedDate` TEXT)");
        // Non-unique index on sites.id, the only index in the schema; it supports queries that
        // filter sites by id, and onValidateSchema looks for it under exactly this name.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_sites_id` ON `sites` (`id`)");
        // Joins a site to a market and copies the market's code and name; there are no foreign
        // keys, so a row may refer to a site or market that no longer exists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `site_markets` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `siteId` INTEGER, `marketId` INTEGER, `marketCode` TEXT, `marketName` TEXT)");
        // Joins a site to a product line with a copied name; like site_markets, it has no foreign
        // keys and no index on siteId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `site_product_lines` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `siteId` INTEGER, `productLineId` INTEGER, `productLineName` TEXT)");
        // Lookup table of the bare shape __id, id and name, shared by several tables below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `site_types` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT)");
        // Same three-column lookup shape as site_types.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `site_owner_types` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT)");
        // Markets form a hierarchy through parentMarketId, with the chain also stored as JSON text
        // in parentMarketListJson; isDeleted is kept as an INTEGER flag rather than removing rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `markets` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `code` TEXT, `rank` INTEGER, `solnoToId` INTEGER, `solnoToName` TEXT, `parentMarketId` INTEGER, `effectivePriceListId` INTEGER, `parentMarketListJson` TEXT, `referenceId` INTEGER, `isDeleted` INTEGER)");
        // Like the lookup tables, plus an INTEGER initialState flag.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `project_status` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `initialState` INTEGER)");
        // Plain __id, id, name lookup table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `project_consultants` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT)");
        // Plain lookup table; onValidateSchema checks it against BrareZaDocumentTypeEntity.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `project_demand_document_types` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT)");
        // Thirteen columns; marketList and allMarketIdList are single TEXT columns, so list values
        // are stored serialized in one cell rather than in a link table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `code` TEXT, `designation` TEXT, `userRoleId` INTEGER, `userRoleName` TEXT, `solnoToId` INTEGER, `rank` INTEGER, `marketList` TEXT, `allMarketIdList` TEXT, `image` TEXT, `fieldOperationRole` TEXT)");
        // Plain lookup table for roles; users keeps both userRoleId and a copied userRoleName.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_roles` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT)");
        // Three INTEGER flags say which kinds of party the visit type applies to;
        // maxAllowedDistance is REAL and nullable like the rest.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `visit_types` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `forDistributor` INTEGER, `forCustomer` INTEGER, `forProject` INTEGER, `maxAllowedDistance` REAL)");
        // Each field row carries its visitTypeId and a sequence number; no foreign key ties it to
        // visit_types.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `visit_type_fields` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `required` INTEGER, `dataType` TEXT, `sequence` INTEGER, `visitTypeId` INTEGER)");
        // Same flag columns as visit_types, without the distance limit.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `visit_status` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `forDistributor` INTEGER, `forCustomer` INTEGER, `forProject` INTEGER)");
        // Holds engagement data as raw JSON text in json and visitJson, with visitFor stored as
        // text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `saved_engagement` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `json` TEXT, `visitJson` TEXT, `visitFor` TEXT)");
        // appLog, event_log and notification differ from the __id tables: their own id column is
        // the autoincrement key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `appLog` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `timeOfLog` INTEGER, `logInfo` TEXT)");
        // The seven flag columns from login through appForeground are the only NOT NULL columns in
        // the schema, so an insert that leaves any of them null fails with a constraint error.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `event_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `timeOfEvent` INTEGER, `event` TEXT, `login` INTEGER NOT NULL, `logOut` INTEGER NOT NULL, `gpsOn` INTEGER NOT NULL, `mobileDataON` INTEGER NOT NULL, `wifiON` INTEGER NOT NULL, `batterySaverOn` INTEGER NOT NULL, `appForeground` INTEGER NOT NULL)");
        // receivedAt is stored as TEXT, not as an INTEGER time like timeOfLog or timeOfEvent.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT, `body` TEXT, `receivedAt` TEXT, `messageId` INTEGER, `messageType` TEXT)");
        // The widest table, 58 columns: prices, VAT and discount limits are REAL, availability
        // flags are INTEGER, and list-like values such as productTagList and imageUrlList are
        // stored as TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `products` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `code` TEXT, `productTypeId` INTEGER, `productTypeName` TEXT, `packSize` REAL, `tradePrice` REAL, `vat` REAL, `dealerPrice` REAL, `dealerVat` REAL, `retailerPrice` REAL, `rpVat` REAL, `productGroupId` INTEGER, `productGroupName` TEXT, `maxRetailPrice` REAL, `discountApplicable` INTEGER, `onlyPromotional` INTEGER, `productTagList` TEXT, `productLineId` INTEGER, `productLineName` TEXT, `productBrand` TEXT, `productBrandId` INTEGER, `productBrandName` TEXT, `description` TEXT, `minDiscount` REAL, `maxDiscount` REAL, `defaultDiscount` REAL, `minDiscountDistributor` REAL, `maxDiscountDistributor` REAL, `defaultDiscountDistributor` REAL, `minDiscountDealer` REAL, `maxDiscountDealer` REAL, `defaultDiscountDealer` REAL, `availableForPrimaryOrder` INTEGER, `availableForFenroBex` INTEGER, `imageUrlList` TEXT, `unitVolume` REAL, `minDiscountAmountForDistributor` REAL, `maxDiscountAmountForDistributor` REAL, `defaultDiscountAmountForDistributor` REAL, `minDiscountAmountForDealer` REAL, `maxDiscountAmountForDealer` REAL, `defaultDiscountAmountForDealer` REAL, `minDiscountAmountForCustomer` REAL, `maxDiscountAmountForCustomer` REAL, `defaultDiscountAmountForCustomer` REAL, `measurementUnit` TEXT, `distributorOrderQuantity` TEXT, `distributorPriceFormula` TEXT, `dealerOrderQuantity` TEXT, `dealerPriceFormula` TEXT, `customerOrderQuantity` TEXT, `customerPriceFormula` TEXT, `measureUnitForPack` TEXT, `measurementUnitForUnit` TEXT, `availableForDealerOrder` INTEGER, `hasOffer` INTEGER)");
        // Brand lookup table with an extra iconUrl.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `product_brands` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `iconUrl` TEXT)");
        // Plain __id, id, name lookup table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `product_groups` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT)");
        // Plain __id, id, name lookup table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `product_lines` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT)");
        // Plain __id, id, name lookup table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `product_types` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT)");
        // Key/value rows with an INTEGER lastUpdateTime; key has no unique constraint, so nothing
        // in the schema stops two rows with the same key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `shared_prefs` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `key` TEXT, `value` TEXT, `lastUpdateTime` INTEGER)");
        // Plain __id, id, name lookup table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `customer_types` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT)");
        // Plain __id, id, name lookup table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tour_types` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT)");
        // The only entity table without an id column: each row just pairs a customerId with a
        // marketId under the local __id key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `customer_markets` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `customerId` INTEGER, `marketId` INTEGER)");
        // Thirty-two columns mixing contact data, credit figures stored as REAL, and serialized
        // market and product-line lists as TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `distributor` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `code` TEXT, `image` TEXT, `ownerName` TEXT, `address` TEXT, `phone` TEXT, `mobile` TEXT, `email` TEXT, `active` INTEGER, `deleted` INTEGER, `latitude` REAL, `longitude` REAL, `organizationId` INTEGER, `soltaRexId` INTEGER, `soltaRexName` TEXT, `checkCredit` INTEGER, `balance` REAL, `creditLimit` REAL, `due` REAL, `currentMonthInvoicedAmount` REAL, `currentMonthPaymentAmount` REAL, `previousMonthInvoicedAmount` REAL, `previousMonthPaymentAmount` REAL, `allMarketIdList` TEXT, `marketJson` TEXT, `allProductLineIdList` TEXT, `lastVisitDate` TEXT, `lastOrderDate` TEXT, `lastOrderAmount` REAL, `lastVisitOrderUpdatedAt` TEXT)");
        // Lookup table with an active flag; onValidateSchema checks it against SolteTorEntity.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tour_purposes` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `active` INTEGER)");
        // Same shape as tour_purposes; onValidateSchema checks it against ValmeFenEntity.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `primary_order_type` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `active` INTEGER)");
        // Eight columns of contact data plus an active flag.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `distribution_center` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `code` TEXT, `contactPerson` TEXT, `address` TEXT, `contactNo` TEXT, `active` INTEGER)");
        // Room's bookkeeping table; it is absent from the tracker, dropAllTables and
        // clearAllTables, so it survives a destructive rebuild and a full clear.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the one row keyed by 42, so rerunning createAllTables after
        // a rebuild still leaves a single hash row. The stored hash is the same string passed as
        // the first hash argument to RoomOpenHelper, which compares the two on later opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5e3254c8586d3b23960dc89429fc3b92')");
      }

      // Used by the open helper for a destructive rebuild: it removes every entity table and all
      // its data, leaves room_master_table in place, and only then notifies callbacks.
      // createAllTables runs next.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `sites`");
        _db.execSQL("DROP TABLE IF EXISTS `site_markets`");
        _db.execSQL("DROP TABLE IF EXISTS `site_product_lines`");
        _db.execSQL("DROP TABLE IF EXISTS `site_types`");
        _db.execSQL("DROP TABLE IF EXISTS `site_owner_types`");
        _db.execSQL("DROP TABLE IF EXISTS `markets`");
        _db.execSQL("DROP TABLE IF EXISTS `project_status`");
        _db.execSQL("DROP TABLE IF EXISTS `project_consultants`");
        _db.execSQL("DROP TABLE IF EXISTS `project_demand_document_types`");
        _db.execSQL("DROP TABLE IF EXISTS `users`");
        _db.execSQL("DROP TABLE IF EXISTS `user_roles`");
        _db.execSQL("DROP TABLE IF EXISTS `visit_types`");
        _db.execSQL("DROP TABLE IF EXISTS `visit_type_fields`");
        _db.execSQL("DROP TABLE IF EXISTS `visit_status`");
        _db.execSQL("DROP TABLE IF EXISTS `saved_engagement`");
        _db.execSQL("DROP TABLE IF EXISTS `appLog`");
        _db.execSQL("DROP TABLE IF EXISTS `event_log`");
        _db.execSQL("DROP TABLE IF EXISTS `notification`");
        _db.execSQL("DROP TABLE IF EXISTS `products`");
        _db.execSQL("DROP TABLE IF EXISTS `product_brands`");
        _db.execSQL("DROP TABLE IF EXISTS `product_groups`");
        _db.execSQL("DROP TABLE IF EXISTS `product_lines`");
        _db.execSQL("DROP TABLE IF EXISTS `product_types`");
        _db.execSQL("DROP TABLE IF EXISTS `shared_prefs`");
        _db.execSQL("DROP TABLE IF EXISTS `customer_types`");
        _db.execSQL("DROP TABLE IF EXISTS `tour_types`");
        _db.execSQL("DROP TABLE IF EXISTS `customer_markets`");
        _db.execSQL("DROP TABLE IF EXISTS `distributor`");
        _db.execSQL("DROP TABLE IF EXISTS `tour_purposes`");
        _db.execSQL("DROP TABLE IF EXISTS `primary_order_type`");
        _db.execSQL("DROP TABLE IF EXISTS `distribution_center`");
        // mCallbacks may be null, so each loop over it is guarded; the size is read once and
        // callbacks are called by index in list order.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          final int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            // Fires after all drops, so a callback sees the database with no entity tables, before
            // createAllTables rebuilds them.
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called by the helper after createAllTables and the hash insert on a new file; it only
      // forwards to callbacks, so rows present at first start come from a callback, not from this
      // class.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          final int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after creation or migration. The order matters: the connection is
      // stored, the tracker is set up, and only then do callbacks run.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection in the base class before the tracker and the callbacks run.
        AppDatabase_Impl.this.mDatabase = _db;
        // Sets up change tracking on this connection, so the tracker is ready by the time callback
        // code touches the tables.
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          final int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Nothing to restore after migrations: onPreMigrate removes only FTS sync triggers, and this
      // schema has no FTS tables.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Runs before migration steps and removes Room's FTS content-sync triggers so migrations can
      // alter tables freely; on a file built by this createAllTables there are none to drop.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares each table found in the database with the schema expected for its entity.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 43 equals the number of sites columns put below. Each Column gives name, type,
        // notNull, primary-key position and default: __id alone has position 1, every other column
        // has position 0, and none is NOT NULL or has a default.
        final HashMap<String, TableInfo.Column> _columnsSites = new HashMap<String, TableInfo.Column>(43);
        _columnsSites.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, 1));
        _columnsSites.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
        _columnsSites.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsSites.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, 1));
        _columnsSites.put("secondaryCode", new TableInfo.Column("secondaryCode", "TEXT", false, 0, null, 1));
        _columnsSites.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
        _columnsSites.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0, null, 1));
        _columnsSites.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, 1));
        _columnsSites.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, 1));
        _columnsSites.put("siteTypeId", new TableInfo.Column("siteTypeId", "INTEGER", false, 0, null, 1));
        _columnsSites.put("siteTypeName", new TableInfo.Column("siteTypeName", "TEXT", false, 0, null, 1));
        _columnsSites.put("createdById", new TableInfo.Column("createdById", "INTEGER", false, 0, null, 1));
        _columnsSites.put("createdByName", new TableInfo.Column("createdByName", "TEXT", false, 0, null, 1));
        _columnsSites.put("createdByCode", new TableInfo.Column("createdByCode", "TEXT", false, 0, null, 1));
        _columnsSites.put("ownerTypeId", new TableInfo.Column("ownerTypeId", "INTEGER", false, 0, null, 1));
        _columnsSites.put("ownerTypeName", new TableInfo.Column("ownerTypeName", "TEXT", false, 0, null, 1));
        _columnsSites.put("ownerName", new TableInfo.Column("ownerName", "TEXT", false, 0, null, 1));
        _columnsSites.put("ownerPhone", new TableInfo.Column("ownerPhone", "TEXT", false, 0, null, 1));
        _columnsSites.put("ownerMobile", new TableInfo.Column("ownerMobile", "TEXT", false, 0, null, 1));
        _columnsSites.put("ownerEmail", new TableInfo.Column("ownerEmail", "TEXT", false, 0, null, 1));
        _columnsSites.put("marketList", new TableInfo.Column("marketList", "TEXT", false, 0, null, 1));
        _columnsSites.put("allMarketIdList", new TableInfo.Column("allMarketIdList", "TEXT", false, 0, null, 1));
        _columnsSites.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsSites.put("productLineList", new TableInfo.Column("productLineList", "TEXT", false, 0, null, 1));
        _columnsSites.put("isApproved", new TableInfo.Column("isApproved", "INTEGER", false, 0, null, 1));
        _columnsSites.put("canApprove", new TableInfo.Column("canApprove", "INTEGER", false, 0, null, 1));
        _columnsSites.put("projectStatusId", new TableInfo.Column("projectStatusId", "INTEGER", false, 0, null, 1));
        _columnsSites.put("projectStatusName", new TableInfo.Column("projectStatusName", "TEXT", false, 0, null, 1));
        _columnsSites.put("contactPerson", new TableInfo.Column("contactPerson", "TEXT", false, 0, null, 1));
        _columnsSites.put("consultantId", new TableInfo.Column("consultantId", "INTEGER", false, 0, null, 1));
        _columnsSites.put("consultantName", new TableInfo.Column("consultantName", "TEXT", false, 0, null, 1));
        _columnsSites.put("projectPropertiesListJson", new TableInfo.Column("projectPropertiesListJson", "TEXT", false, 0, null, 1));
        _columnsSites.put("projectPropertiesForDisplay", new TableInfo.Column("projectPropertiesForDisplay", "TEXT", false, 0, null, 1));
        _columnsSites.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, 1));
        _columnsSites.put("startDate", new TableInfo.Column("startDate", "INTEGER", false, 0, null, 1));
        _columnsSites.put("endDate", new TableInfo.Column("endDate", "INTEGER", false, 0, null, 1));
        _columnsSites.put("canEdit", new TableInfo.Column("canEdit", "INTEGER", false, 0, null, 1));
        _columnsSites.put("storied", new TableInfo.Column("storied", "INTEGER", false, 0, null, 1));
        _columnsSites.put("perFloorTiles", new TableInfo.Column("perFloorTiles", "INTEGER", false, 0, null, 1));
        _columnsSites.put("perFloorSanitary", new TableInfo.Column("perFloorSanitary", "INTEGER", false, 0, null, 1));
        _columnsSites.put("sampledStatus", new TableInfo.Column("sampledStatus", "TEXT", false, 0, null, 1));
        _columnsSites.put("lastVisitDate", new TableInfo.Column("lastVisitDate", "TEXT", false, 0, null, 1));
        _columnsSites.put("lastVisitFetchedDate", new TableInfo.Column("lastVisitFetchedDate", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSites = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSites = new HashSet<TableInfo.Index>(1);
        // Expected set holds the non-unique index index_sites_id on id; a sites table without that
        // index, or with it under another name, compares unequal.
        _indicesSites.add(new TableInfo.Index("index_sites_id", false, Arrays.asList("id")));
        // Combines the expected columns, the empty foreign-key set and the index set into one
        // description to compare with the live table.
        final TableInfo _infoSites = new TableInfo("sites", _columnsSites, _foreignKeysSites, _indicesSites);
        // Reads the live table's columns, foreign keys and indices from SQLite, producing a
        // TableInfo of the same kind as the expected one.
        final TableInfo _existingSites = TableInfo.read(_db, "sites");
        // Example: if an installed sites table lacks lastVisitFetchedDate, the read yields 42
        // columns against the expected 43, equals returns false and the branch below reports both
        // layouts.
        if (! _infoSites.equals(_existingSites)) {
          // A false result makes RoomOpenHelper refuse the database; the message names the table,
          // the entity class, then the Expected and Found descriptions for comparison.
          return new RoomOpenHelper.ValidationResult(false, "sites(com.dalveno.generic.database.entity.SiteEntity).\n"
                  + " Expected:\n" + _infoSites + "\n"
                  + " Found:\n" + _existingSites);
        }
        // Six columns; siteId and marketId are plain nullable integers, and no foreign key is
        // declared, matching the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsSiteMarkets = new HashMap<String, TableInfo.Column>(6);
        _columnsSiteMarkets.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, 1));
        _columnsSiteMarkets.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
        _columnsSiteMarkets.put("siteId", new TableInfo.Column("siteId", "INTEGER", false, 0, null, 1));
        _columnsSiteMarkets.put("marketId", new TableInfo.Column("marketId", "INTEGER", false, 0, null, 1));
        _columnsSiteMarkets.put("marketCode", new TableInfo.Column("marketCode", "TEXT", false, 0, null, 1));
        _columnsSiteMarkets.put("marketName", new TableInfo.Column("marketName", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSiteMarkets = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSiteMarkets = new HashSet<TableInfo.Index>(0);
        // Empty foreign-key and index sets mean the live table must also have none; an index added
        // directly to site_markets in SQL would make it unequal.
        final TableInfo _infoSiteMarkets = new TableInfo("site_markets", _columnsSiteMarkets, _foreignKeysSiteMarkets, _indicesSiteMarkets);
        final TableInfo _existingSiteMarkets = TableInfo.read(_db, "site_markets");
        if (! _infoSiteMarkets.equals(_existingSiteMarkets)) {
          return new RoomOpenHelper.ValidationResult(false, "site_markets(com.dalveno.generic.database.entity.SiteMarketEntity).\n"
                  + " Expected:\n" + _infoSiteMarkets + "\n"
                  + " Found:\n" + _existingSiteMarkets);
        }
        // Five columns checked against SiteProductLineEntity, in the same shape as the CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsSiteProductLines = new HashMap<String, TableInfo.Column>(5);
        _columnsSiteProductLines.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, 1));
        _columnsSiteProductLines.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
        _columnsSiteProductLines.put("siteId", new TableInfo.Column("siteId", "INTEGER", false, 0, null, 1));
        _columnsSiteProductLines.put("productLineId", new TableInfo.Column("productLineId", "INTEGER", false, 0, null, 1));
        _columnsSiteProductLines.put("productLineName", new TableInfo.Column("productLineName", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSiteProductLines = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSiteProductLines = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSiteProductLines = new TableInfo("site_product_lines", _columnsSiteProductLines, _foreignKeysSiteProductLines, _indicesSiteProductLines);
        final TableInfo _existingSiteProductLines = TableInfo.read(_db, "site_product_lines");
        if (! _infoSiteProductLines.equals(_existingSiteProductLines)) {
          return new RoomOpenHelper.ValidationResult(false, "site_product_lines(com.dalveno.generic.database.entity.SiteProductLineEntity).\n"
                  + " Expected:\n" + _infoSiteProductLines + "\n"
                  + " Found:\n" + _existingSiteProductLines);
        }
        // Three columns; the same __id, id, name description recurs for each plain lookup table
        // below.
        final HashMap<String, TableInfo.Column> _columnsSiteTypes = new HashMap<String, TableInfo.Column>(3);
        _columnsSiteTypes.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, 1));
        _columnsSiteTypes.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
        _columnsSiteTypes.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSiteTypes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSiteTypes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSiteTypes = new TableInfo("site_types", _columnsSiteTypes, _foreignKeysSiteTypes, _indicesSiteTypes);
        final TableInfo _existingSiteTypes = TableInfo.read(_db, "site_types");
        if (! _infoSiteTypes.equals(_existingSiteTypes)) {
          return new RoomOpenHelper.ValidationResult(false, "site_types(com.dalveno.generic.database.entity.SiteTypeEntity).\n"
                  + " Expected:\n" + _infoSiteTypes + "\n"
                  + " Found:\n" + _existingSiteTypes);
        }
        // Same three-column lookup description as site_types, checked against SiteOwnerTypeEntity.
        final HashMap<String, TableInfo.Column> _columnsSiteOwnerTypes = new HashMap<String, TableInfo.Column>(3);
        _columnsSiteOwnerTypes.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, 1));
        _columnsSiteOwnerTypes.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
        _columnsSiteOwnerTypes.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSiteOwnerTypes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSiteOwnerTypes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSiteOwnerTypes = new TableInfo("site_owner_types", _columnsSiteOwnerTypes, _foreignKeysSiteOwnerTypes, _indicesSiteOwnerTypes);
        final TableInfo _existingSiteOwnerTypes = TableInfo.read(_db, "site_owner_types");
        if (! _infoSiteOwnerTypes.equals(_existingSiteOwnerTypes)) {
          return new RoomOpenHelper.ValidationResult(false, "site_owner_types(com.dalveno.generic.database.entity.SiteOwnerTypeEntity).\n"
                  + " Expected:\n" + _infoSiteOwnerTypes + "\n"
                  + " Found:\n" + _existingSiteOwnerTypes);
        }
        // Twelve columns; a type change such as making rank TEXT in the file would fail equals
        // even though the column names still match.
        final HashMap<String, TableInfo.Column> _columnsMarkets = new HashMap<String, TableInfo.Column>(12);
        _columnsMarkets.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, 1));
        _columnsMarkets.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
        _columnsMarkets.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsMarkets.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, 1));
        _columnsMarkets.put("rank", new TableInfo.Column("rank", "INTEGER", false, 0, null, 1));
        _columnsMarkets.put("solnoToId", new TableInfo.Column("solnoToId", "INTEGER", false, 0, null, 1));
        _columnsMarkets.put("solnoToName", new TableInfo.Column("solnoToName", "TEXT", false, 0, null, 1));
        _columnsMarkets.put("parentMarketId", new TableInfo.Column("parentMarketId", "INTEGER", false, 0, null, 1));
        _columnsMarkets.put("effectivePriceListId", new TableInfo.Column("effectivePriceListId", "INTEGER", false, 0, null, 1));
        _columnsMarkets.put("parentMarketListJson", new TableInfo.Column("parentMarketListJson", "TEXT", false, 0, null, 1));
        _columnsMarkets.put("referenceId", new TableInfo.Column("referenceId", "INTEGER", false, 0, null, 1));
        _columnsMarkets.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMarkets = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMarkets = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMarkets = new TableInfo("markets", _columnsMarkets, _foreignKeysMarkets, _indicesMarkets);
        final TableInfo _existingMarkets = TableInfo.read(_db, "markets");
        if (! _infoMarkets.equals(_existingMarkets)) {
          return new RoomOpenHelper.ValidationResult(false, "markets(com.dalveno.generic.database.entity.MarketEntity).\n"
                  + " Expected:\n" + _infoMarkets + "\n"
                  + " Found:\n" + _existingMarkets);
        }
        // Four columns; initialState is expected as a nullable INTEGER like the other flags.
        final HashMap<String, TableInfo.Column> _columnsProjectStatus = new HashMap<String, TableInfo.Column>(4);
        _columnsProjectStatus.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, 1));
        _columnsProjectStatus.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
        _columnsProjectStatus.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsProjectStatus.put("initialState", new TableInfo.Column("initialState", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProjectStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProjectStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProjectStatus = new TableInfo("project_status", _columnsProjectStatus, _foreignKeysProjectStatus, _indicesProjectStatus);
        final TableInfo _existingProjectStatus = TableInfo.read(_db, "project_status");
        if (! _infoProjectStatus.equals(_existingProjectStatus)) {
          return new RoomOpenHelper.ValidationResult(false, "project_status(com.dalveno.generic.database.entity.ProjectStatusEntity).\n"
                  + " Expected:\n" + _infoProjectStatus + "\n"
                  + " Found:\n" + _existingProjectStatus);
        }
        // Three-column lookup description for project_consultants.
        final HashMap<String, TableInfo.Column> _columnsProjectConsultants = new HashMap<String, TableInfo.Column>(3);
        _columnsProjectConsultants.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, 1));
        _columnsProjectConsultants.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
        _columnsProjectConsultants.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProjectConsultants = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProjectConsultants = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProjectConsultants = new TableInfo("project_consultants", _columnsProjectConsultants, _foreignKeysProjectConsultants, _indicesProjectConsultants);
        final TableInfo _existingProjectConsultants = TableInfo.read(_db, "project_consultants");
        if (! _infoProjectConsultants.equals(_existingProjectConsultants)) {
          return new RoomOpenHelper.ValidationResult(false, "project_consultants(com.dalveno.generic.database.entity.ProjectConsultantEntity).\n"
                  + " Expected:\n" + _infoProjectConsultants + "\n"
                  + " Found:\n" + _existingProjectConsultants);
        }
        // Table name and entity differ in wording: the description is for
        // project_demand_document_types, while the message names BrareZaDocumentTypeEntity.
        final HashMap<String, TableInfo.Column> _columnsBrareZaDocumentTypes = new HashMap<String, TableInfo.Column>(3);
        _columnsBrareZaDocumentTypes.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, 1));
        _columnsBrareZaDocumentTypes.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
        _columnsBrareZaDocumentTypes.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBrareZaDocumentTypes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBrareZaDocumentTypes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBrareZaDocumentTypes = new TableInfo("project_demand_document_types", _columnsBrareZaDocumentTypes, _foreignKeysBrareZaDocumentTypes, _indicesBrareZaDocumentTypes);
        final TableInfo _existingBrareZaDocumentTypes = TableInfo.read(_db, "project_demand_document_types");
        if (! _infoBrareZaDocumentTypes.equals(_existingBrareZaDocumentTypes)) {
          return new RoomOpenHelper.ValidationResult(false, "project_demand_document_types(com.dalveno.generic.database.entity.BrareZaDocumentTypeEntity).\n"
                  + " Expected:\n" + _infoBrareZaDocumentTypes + "\n"
                  + " Found:\n" + _existingBrareZaDocumentTypes);
        }
        // Thirteen columns; marketList, allMarketIdList and fieldOperationRole are all expected as
        // TEXT.
        final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(13);
        _columnsUsers.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, 1));
        _columnsUsers.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
        _columnsUsers.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsUsers.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, 1));
        _columnsUsers.put("designation", new TableInfo.Column("designation", "TEXT", false, 0, null, 1));
        _columnsUsers.put("userRoleId", new TableInfo.Column("userRoleId", "INTEGER", false, 0, null, 1));
        _columnsUsers.put("userRoleName", new TableInfo.Column("userRoleName", "TEXT", false, 0, null, 1));
        _columnsUsers.put("solnoToId", new TableInfo.Column("solnoToId", "INTEGER", false, 0, null, 1));
        _columnsUsers.put("rank", new TableInfo.Column("rank", "INTEGER", false, 0, null, 1));
        _columnsUsers.put("marketList", new TableInfo.Column("marketList", "TEXT", false, 0, null, 1));
        _columnsUsers.put("allMarketIdList", new TableInfo.Column("allMarketIdList", "TEXT", false, 0, null, 1));
        _columnsUsers.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsUsers.put("fieldOperationRole", new TableInfo.Column("fieldOperationRole", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        final TableInfo _existingUsers = TableInfo.read(_db, "users");
        if (! _infoUsers.equals(_existingUsers)) {
          return new RoomOpenHelper.ValidationResult(false, "users(com.dalveno.generic.database.entity.UserEntity).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        // Three-column lookup description for user_roles.
        final HashMap<String, TableInfo.Column> _columnsUserRoles = new HashMap<String, TableInfo.Column>(3);
        _columnsUserRoles.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, 1));
        _columnsUserRoles.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
        _columnsUserRoles.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserRoles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserRoles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserRoles = new TableInfo("user_roles", _columnsUserRoles, _foreignKeysUserRoles, _indicesUserRoles);
        final TableInfo _existingUserRoles = TableInfo.read(_db, "user_roles");
        if (! _infoUserRoles.equals(_existingUserRoles)) {
          return new RoomOpenHelper.ValidationResult(false, "user_roles(com.dalveno.generic.database.entity.UserRoleEntity).\n"
                  + " Expected:\n" + _infoUserRoles + "\n"
                  + " Found:\n" + _existingUserRoles);
        }
        // Seven columns, including maxAllowedDistance as REAL.
        final HashMap<String, TableInfo.Column> _columnsVisitTypes = new HashMap<String, TableInfo.Column>(7);
        _columnsVisitTypes.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, 1));
        _columnsVisitTypes.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
        _columnsVisitTypes.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsVisitTypes.put("forDistributor", new TableInfo.Column("forDistributor", "INTEGER", false, 0, null, 1));
        _columnsVisitTypes.put("forCustomer", new TableInfo.Column("forCustomer", "INTEGER", false, 0, null, 1));
        _columnsVisitTypes.put("forProject", new TableInfo.Column("forProject", "INTEGER", false, 0, null, 1));
        _columnsVisitTypes.put("maxAllowedDistance", new TableInfo.Column("maxAllowedDistance", "REAL", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVisitTypes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVisitTypes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVisitTypes = new TableInfo("visit_types", _columnsVisitTypes, _foreignKeysVisitTypes, _indicesVisitTypes);
        final TableInfo _existingVisitTypes = TableInfo.read(_db, "visit_types");
        if (! _infoVisitTypes.equals(_existingVisitTypes)) {
          return new RoomOpenHelper.ValidationResult(false, "visit_types(com.dalveno.generic.database.entity.VisitTypeEntity).\n"
                  + " Expected:\n" + _infoVisitTypes + "\n"
                  + " Found:\n" + _existingVisitTypes);
        }
        // Seven columns; sequence and visitTypeId are expected as nullable INTEGER.
        final HashMap<String, TableInfo.Column> _columnsVisitTypeFields = new HashMap<String, TableInfo.Column>(7);
        _columnsVisitTypeFields.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, 1));
        _columnsVisitTypeFields.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
        _columnsVisitTypeFields.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsVisitTypeFields.put("required", new TableInfo.Column("required", "INTEGER", false, 0, null, 1));
        _columnsVisitTypeFields.put("dataType", new TableInfo.Column("dataType", "TEXT", false, 0, null, 1));
        _columnsVisitTypeFields.put("sequence", new TableInfo.Column("sequence", "INTEGER", false, 0, null, 1));
        _columnsVisitTypeFields.put("visitTypeId", new TableInfo.Column("visitTypeId", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVisitTypeFields = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVisitTypeFields = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVisitTypeFields = new TableInfo("visit_type_fields", _columnsVisitTypeFields, _foreignKeysVisitTypeFields, _indicesVisitTypeFields);
        final TableInfo _existingVisitTypeFields = TableInfo.read(_db, "visit_type_fields");
        if (! _infoVisitTypeFields.equals(_existingVisitTypeFields)) {
          return new RoomOpenHelper.ValidationResult(false, "visit_type_fields(com.dalveno.generic.database.entity.VisitTypeFieldEntity).\n"
                  + " Expected:\n" + _infoVisitTypeFields + "\n"
                  + " Found:\n" + _existingVisitTypeFields);
        }
        // Six columns; the three for-flags match visit_types except for the missing distance
        // column.
        final HashMap<String, TableInfo.Column> _columnsVisitStatus = new HashMap<String, TableInfo.Column>(6);
        _columnsVisitStatus.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, 1));
        _columnsVisitStatus.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
        _columnsVisitStatus.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsVisitStatus.put("forDistributor", new TableInfo.Column("forDistributor", "INTEGER", false, 0, null, 1));
        _columnsVisitStatus.put("forCustomer", new TableInfo.Column("forCustomer", "INTEGER", false, 0, null, 1));
        _columnsVisitStatus.put("forProject", new TableInfo.Column("forProject", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVisitStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVisitStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVisitStatus = new TableInfo("visit_status", _columnsVisitStatus, _foreignKeysVisitStatus, _indicesVisitStatus);
        final TableInfo _existingVisitStatus = TableInfo.read(_db, "visit_status");
        if (! _infoVisitStatus.equals(_existingVisitStatus)) {
          return new RoomOpenHelper.ValidationResult(false, "visit_status(com.dalveno.generic.database.entity.VisitStatusEntity).\n"
                  + " Expected:\n" + _infoVisitStatus + "\n"
                  + " Found:\n" + _existingVisitStatus);
        }
        // Five columns, with both JSON payload columns expected as TEXT.
        final HashMap<String, TableInfo.Column> _columnsSavedEngagement = new HashMap<String, TableInfo.Column>(5);
        _columnsSavedEngagement.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, 1));
        _columnsSavedEngagement.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
        _columnsSavedEngagement.put("json", new TableInfo.Column("json", "TEXT", false, 0, null, 1));
        _columnsSavedEngagement.put("visitJson", new TableInfo.Column("visitJson", "TEXT", false, 0, null, 1));
        _columnsSavedEngagement.put("visitFor", new TableInfo.Column("visitFor", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSavedEngagement = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSavedEngagement = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSavedEngagement = new TableInfo("saved_engagement", _columnsSavedEngagement, _foreignKeysSavedEngagement, _indicesSavedEngagement);
        final TableInfo _existingSavedEngagement = TableInfo.read(_db, "saved_engagement");
        if (! _infoSavedEngagement.equals(_existingSavedEngagement)) {
          return new RoomOpenHelper.ValidationResult(false, "saved_engagement(com.dalveno.generic.database.entity.SavedEngagementEntity).\n"
                  + " Expected:\n" + _infoSavedEngagement + "\n"
                  + " Found:\n" + _existingSavedEngagement);
        }
        // Here id, not __id, is the key: it is the column with primary-key position 1.
        final HashMap<String, TableInfo.Column> _columnsAppLog = new HashMap<String, TableInfo.Column>(3);
        _columnsAppLog.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsAppLog.put("timeOfLog", new TableInfo.Column("timeOfLog", "INTEGER", false, 0, null, 1));
        _columnsAppLog.put("logInfo", new TableInfo.Column("logInfo", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppLog = new TableInfo("appLog", _columnsAppLog, _foreignKeysAppLog, _indicesAppLog);
        final TableInfo _existingAppLog = TableInfo.read(_db, "appLog");
        if (! _infoAppLog.equals(_existingAppLog)) {
          return new RoomOpenHelper.ValidationResult(false, "appLog(com.dalveno.generic.database.entity.AppLogEntity).\n"
                  + " Expected:\n" + _infoAppLog + "\n"
                  + " Found:\n" + _existingAppLog);
        }
        // Ten columns; in event_log the flag columns carry notNull true.
        final HashMap<String, TableInfo.Column> _columnsEventLog = new HashMap<String, TableInfo.Column>(10);
        _columnsEventLog.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsEventLog.put("timeOfEvent", new TableInfo.Column("timeOfEvent", "INTEGER", false, 0, null, 1));
        _columnsEventLog.put("event", new TableInfo.Column("event", "TEXT", false, 0, null, 1));
        // Example: a file whose login column was created without NOT NULL is read back with
        // notNull false, so this Column differs and the table fails validation.
        _columnsEventLog.put("login", new TableInfo.Column("login", "INTEGER", true, 0, null, 1));
        _columnsEventLog.put("logOut", new TableInfo.Column("logOut", "INTEGER", true, 0, null, 1));
        _columnsEventLog.put("gpsOn", new TableInfo.Column("gpsOn", "INTEGER", true, 0, null, 1));
        _columnsEventLog.put("mobileDataON", new TableInfo.Column("mobileDataON", "INTEGER", true, 0, null, 1));
        _columnsEventLog.put("wifiON", new TableInfo.Column("wifiON", "INTEGER", true, 0, null, 1));
        _columnsEventLog.put("batterySaverOn", new TableInfo.Column("batterySaverOn", "INTEGER", true, 0, null, 1));
        _columnsEventLog.put("appForeground", new TableInfo.Column("appForeground", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEventLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEventLog = new TableInfo("event_log", _columnsEventLog, _foreignKeysEventLog, _indicesEventLog);
        final TableInfo _existingEventLog = TableInfo.read(_db, "event_log");
        if (! _infoEventLog.equals(_existingEventLog)) {
          return new RoomOpenHelper.ValidationResult(false, "event_log(com.dalveno.generic.database.entity.EventLogEntity).\n"
                  + " Expected:\n" + _infoEventLog + "\n"
                  + " Found:\n" + _existingEventLog);
        }
        // Six columns with id as the key, as in the CREATE statement for notification.
        final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(6);
        _columnsNotification.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsNotification.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsNotification.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, 1));
        _columnsNotification.put("receivedAt", new TableInfo.Column("receivedAt", "TEXT", false, 0, null, 1));
        _columnsNotification.put("messageId", new TableInfo.Column("messageId", "INTEGER", false, 0, null, 1));
        _columnsNotification.put("messageType", new TableInfo.Column("messageType", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotification = new TableInfo("notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
        final TableInfo _existingNotification = TableInfo.read(_db, "notification");
        if (! _infoNotification.equals(_existingNotification)) {
          return new RoomOpenHelper.ValidationResult(false, "notification(com.dalveno.generic.database.entity.NotificationEntity).\n"
                  + " Expected:\n" + _infoNotification + "\n"
                  + " Found:\n" + _existingNotification);
        }
        // Capacity 58 matches the product columns put below; a column added to the CREATE
        // statement without its put here leaves the live table with an extra column and fails
        // validation.
        final HashMap<String, TableInfo.Column> _columnsProducts = new HashMap<String, TableInfo.Column>(58);
        _columnsProducts.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, 1));
        _columnsProducts.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
        _columnsProducts.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsProducts.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, 1));
        _columnsProducts.put("productTypeId", new TableInfo.Column("productTypeId", "INTEGER", false, 0, null, 1));
        _columnsProducts.put("productTypeName", new TableInfo.Column("productTypeName", "TEXT", false, 0, null, 1));
        _columnsProducts.put("packSize", new TableInfo.Column("packSize", "REAL", false, 0, null, 1));
        _columnsProducts.put("tradePrice", new TableInfo.Column("tradePrice", "REAL", false, 0, null, 1));
        _columnsProducts.put("vat", new TableInfo.Column("vat", "REAL", false, 0, null, 1));
        _columnsProducts.put("dealerPrice", new TableInfo.Column("dealerPrice", "REAL", false, 0, null, 1));
        _columnsProducts.put("dealerVat", new TableInfo.Column("dealerVat", "REAL", false, 0, null, 1));
        _columnsProducts.put("retailerPrice", new TableInfo.Column("retailerPrice", "REAL", false, 0, null, 1));
        _columnsProducts.put("rpVat", new TableInfo.Column("rpVat", "REAL", false, 0, null, 1));
        _columnsProducts.put("productGroupId", new TableInfo.Column("productGroupId", "INTEGER", false, 0, null, 1));
        _columnsProducts.put("productGroupName", new TableInfo.Column("productGroupName", "TEXT", false, 0, null, 1));
        _columnsProducts.put("maxRetailPrice", new TableInfo.Column("maxRetailPrice", "REAL", false, 0, null, 1));
        _columnsProducts.put("discountApplicable", new TableInfo.Column("discountApplicable", "INTEGER", false, 0, null, 1));
        _columnsProducts.put("onlyPromotional", new TableInfo.Column("onlyPromotional", "INTEGER", false, 0, null, 1));
        _columnsProducts.put("productTagList", new TableInfo.Column("productTagList", "TEXT", false, 0, null, 1));
        _columnsProducts.put("productLineId", new TableInfo.Column("productLineId", "INTEGER", false, 0, null, 1));
        _columnsProducts.put("productLineName", new TableInfo.Column("productLineName", "TEXT", false, 0, null, 1));
        _columnsProducts.put("productBrand", new TableInfo.Column("productBrand", "TEXT", false, 0, null, 1));
        _columnsProducts.put("productBrandId", new TableInfo.Column("productBrandId", "INTEGER", false, 0, null, 1));
        _columnsProducts.put("productBrandName", new TableInfo.Column("productBrandName", "TEXT", false, 0, null, 1));
        _columnsProducts.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsProducts.put("minDiscount", new TableInfo.Column("minDiscount", "REAL", false, 0, null, 1));
        _columnsProducts.put("maxDiscount", new TableInfo.Column("maxDiscount", "REAL", false, 0, null, 1));
        _columnsProducts.put("defaultDiscount", new TableInfo.Column("defaultDiscount", "REAL", false, 0, null, 1));
        _columnsProducts.put("minDiscountDistributor", new TableInfo.Column("minDiscountDistributor", "REAL", false, 0, null, 1));
        _columnsProducts.put("maxDiscountDistributor", new TableInfo.Column("maxDiscountDistributor", "REAL", false, 0, null, 1));
        _columnsProducts.put("defaultDiscountDistributor", new TableInfo.Column("defaultDiscountDistributor", "REAL", false, 0, null, 1));
        _columnsProducts.put("minDiscountDealer", new TableInfo.Column("minDiscountDealer", "REAL", false, 0, null, 1));
        _columnsProducts.put("maxDiscountDealer", new TableInfo.Column("maxDiscountDealer", "REAL", false, 0, null, 1));
        _columnsProducts.put("defaultDiscountDealer", new TableInfo.Column("defaultDiscountDealer", "REAL", false, 0, null, 1));
        _columnsProducts.put("availableForPrimaryOrder", new TableInfo.Column("availableForPrimaryOrder", "INTEGER", false, 0, null, 1));
        _columnsProducts.put("availableForFenroBex", new TableInfo.Column("availableForFenroBex", "INTEGER", false, 0, null, 1));
        _columnsProducts.put("imageUrlList", new TableInfo.Column("imageUrlList", "TEXT", false, 0, null, 1));
        _columnsProducts.put("unitVolume", new TableInfo.Column("unitVolume", "REAL", false, 0, null, 1));
        _columnsProducts.put("minDiscountAmountForDistributor", new TableInfo.Column("minDiscountAmountForDistributor", "REAL", false, 0, null, 1));
        _columnsProducts.put("maxDiscountAmountForDistributor", new TableInfo.Column("maxDiscountAmountForDistributor", "REAL", false, 0, null, 1));
        _columnsProducts.put("defaultDiscountAmountForDistributor", new TableInfo.Column("defaultDiscountAmountForDistributor", "REAL", false, 0, null, 1));
        _columnsProducts.put("minDiscountAmountForDealer", new TableInfo.Column("minDiscountAmountForDealer", "REAL", false, 0, null, 1));
        _columnsProducts.put("maxDiscountAmountForDealer", new TableInfo.Column("maxDiscountAmountForDealer", "REAL", false, 0, null, 1));
        _columnsProducts.put("defaultDiscountAmountForDealer", new TableInfo.Column("defaultDiscountAmountForDealer", "REAL", false, 0, null, 1));
        _columnsProducts.put("minDiscountAmountForCustomer", new TableInfo.Column("minDiscountAmountForCustomer", "REAL", false, 0, null, 1));
        _columnsProducts.put("maxDiscountAmountForCustomer", new TableInfo.Column("maxDiscountAmountForCustomer", "REAL", false, 0, null, 1));
        _columnsProducts.put("defaultDiscountAmountForCustomer", new TableInfo.Column("defaultDiscountAmountForCustomer", "REAL", false, 0, null, 1));
        _columnsProducts.put("measurementUnit", new TableInfo.Column("measurementUnit", "TEXT", false, 0, null, 1));
        _columnsProducts.put("distributorOrderQuantity", new TableInfo.Column("distributorOrderQuantity", "TEXT", false, 0, null, 1));
        _columnsProducts.put("distributorPriceFormula", new TableInfo.Column("distributorPriceFormula", "TEXT", false, 0, null, 1));
        _columnsProducts.put("dealerOrderQuantity", new TableInfo.Column("dealerOrderQuantity", "TEXT", false, 0, null, 1));
        _columnsProducts.put("dealerPriceFormula", new TableInfo.Column("dealerPriceFormula", "TEXT", false, 0, null, 1));
        _columnsProducts.put("customerOrderQuantity", new TableInfo.Column("customerOrderQuantity", "TEXT", false, 0, null, 1));
        _columnsProducts.put("customerPriceFormula", new TableInfo.Column("customerPriceFormula", "TEXT", false, 0, null, 1));
        _columnsProducts.put("measureUnitForPack", new TableInfo.Column("measureUnitForPack", "TEXT", false, 0, null, 1));
        _columnsProducts.put("measurementUnitForUnit", new TableInfo.Column("measurementUnitForUnit", "TEXT", false, 0, null, 1));
        _columnsProducts.put("availableForDealerOrder", new TableInfo.Column("availableForDealerOrder", "INTEGER", false, 0, null, 1));
        _columnsProducts.put("hasOffer", new TableInfo.Column("hasOffer", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProducts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProducts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProducts = new TableInfo("products", _columnsProducts, _foreignKeysProducts, _indicesProducts);
        final TableInfo _existingProducts = TableInfo.read(_db, "products");
        if (! _infoProducts.equals(_existingProducts)) {
          return new RoomOpenHelper.ValidationResult(false, "products(com.dalveno.generic.database.entity.ProductEntity).\n"
                  + " Expected:\n" + _infoProducts + "\n"
                  + " Found:\n" + _existingProducts);
        }
        // Four columns, the lookup shape plus iconUrl.
        final HashMap<String, TableInfo.Column> _columnsProductBrands = new HashMap<String, TableInfo.Column>(4);
        _columnsProductBrands.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, 1));
        _columnsProductBrands.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
        _columnsProductBrands.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsProductBrands.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductBrands = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductBrands = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductBrands = new TableInfo("product_brands", _columnsProductBrands, _foreignKeysProductBrands, _indicesProductBrands);
        final TableInfo _existingProductBrands = TableInfo.read(_db, "product_brands");
        if (! _infoProductBrands.equals(_existingProductBrands)) {
          return new RoomOpenHelper.ValidationResult(false, "product_brands(com.dalveno.generic.database.entity.ProductBrandEntity).\n"
                  + " Expected:\n" + _infoProductBrands + "\n"
                  + " Found:\n" + _existingProductBrands);
        }
        // Three-column lookup description for product_groups.
        final HashMap<String, TableInfo.Column> _columnsProductGroups = new HashMap<String, TableInfo.Column>(3);
        _columnsProductGroups.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, 1));
        _columnsProductGroups.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
        _columnsProductGroups.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductGroups = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductGroups = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductGroups = new TableInfo("product_groups", _columnsProductGroups, _foreignKeysProductGroups, _indicesProductGroups);
        final TableInfo _existingProductGroups = TableInfo.read(_db, "product_groups");
        if (! _infoProductGroups.equals(_existingProductGroups)) {
          return new RoomOpenHelper.ValidationResult(false, "product_groups(com.dalveno.generic.database.entity.ProductGroupEntity).\n"
                  + " Expected:\n" + _infoProductGroups + "\n"
                  + " Found:\n" + _existingProductGroups);
        }
        // Three-column lookup description for product_lines.
        final HashMap<String, TableInfo.Column> _columnsProductLines = new HashMap<String, TableInfo.Column>(3);
        _columnsProductLines.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, 1));
        _columnsProductLines.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
        _columnsProductLines.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductLines = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductLines = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductLines = new TableInfo("product_lines", _columnsProductLines, _foreignKeysProductLines, _indicesProductLines);
        final TableInfo _existingProductLines = TableInfo.read(_db, "product_lines");
        if (! _infoProductLines.equals(_existingProductLines)) {
          return new RoomOpenHelper.ValidationResult(false, "product_lines(com.dalveno.generic.database.entity.ProductLineEntity).\n"
                  + " Expected:\n" + _infoProductLines + "\n"
                  + " Found:\n" + _existingProductLines);
        }
        // Three-column lookup description for product_types.
        final HashMap<String, TableInfo.Column> _columnsProductTypes = new HashMap<String, TableInfo.Column>(3);
        _columnsProductTypes.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, 1));
        _columnsProductTypes.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
        _columnsProductTypes.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductTypes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductTypes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductTypes = new TableInfo("product_types", _columnsProductTypes, _foreignKeysProductTypes, _indicesProductTypes);
        final TableInfo _existingProductTypes = TableInfo.read(_db, "product_types");
        if (! _infoProductTypes.equals(_existingProductTypes)) {
          return new RoomOpenHelper.ValidationResult(false, "product_types(com.dalveno.generic.database.entity.ProductTypeEntity).\n"
                  + " Expected:\n" + _infoProductTypes + "\n"
                  + " Found:\n" + _existingProductTypes);
        }
        // Four columns; key and value are nullable TEXT with no uniqueness expected.
        final HashMap<String, TableInfo.Column> _columnsSharedPrefs = new HashMap<String, TableInfo.Column>(4);
        _columnsSharedPrefs.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, 1));
        _columnsSharedPrefs.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, 1));
        _columnsSharedPrefs.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
        _columnsSharedPrefs.put("lastUpdateTime", new TableInfo.Column("lastUpdateTime", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSharedPrefs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSharedPrefs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSharedPrefs = new TableInfo("shared_prefs", _columnsSharedPrefs, _foreignKeysSharedPrefs, _indicesSharedPrefs);
        final TableInfo _existingSharedPrefs = TableInfo.read(_db, "shared_prefs");
        if (! _infoSharedPrefs.equals(_existingSharedPrefs)) {
          return new RoomOpenHelper.ValidationResult(false, "shared_prefs(com.dalveno.generic.database.entity.SharedPrefEntity).\n"
                  + " Expected:\n" + _infoSharedPrefs + "\n"
                  + " Found:\n" + _existingSharedPrefs);
        }
        // Three-column lookup description for customer_types.
        final HashMap<String, TableInfo.Column> _columnsCustomerTypes = new HashMap<String, TableInfo.Column>(3);
        _columnsCustomerTypes.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, 1));
        _columnsCustomerTypes.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
        _columnsCustomerTypes.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomerTypes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomerTypes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomerTypes = new TableInfo("customer_types", _columnsCustomerTypes, _foreignKeysCustomerTypes, _indicesCustomerTypes);
        final TableInfo _existingCustomerTypes = TableInfo.read(_db, "customer_types");
        if (! _infoCustomerTypes.equals(_existingCustomerTypes)) {
          return new RoomOpenHelper.ValidationResult(false, "customer_types(com.dalveno.generic.database.entity.CustomerTypeEntity).\n"
                  + " Expected:\n" + _infoCustomerTypes + "\n"
                  + " Found:\n" + _existingCustomerTypes);
        }
        // Three-column lookup description for tour_types.
        final HashMap<String, TableInfo.Column> _columnsTourTypes = new HashMap<String, TableInfo.Column>(3);
        _columnsTourTypes.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, 1));
        _columnsTourTypes.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
        _columnsTourTypes.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTourTypes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTourTypes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTourTypes = new TableInfo("tour_types", _columnsTourTypes, _foreignKeysTourTypes, _indicesTourTypes);
        final TableInfo _existingTourTypes = TableInfo.read(_db, "tour_types");
        if (! _infoTourTypes.equals(_existingTourTypes)) {
          return new RoomOpenHelper.ValidationResult(false, "tour_types(com.dalveno.generic.database.entity.TourTypeEntity).\n"
                  + " Expected:\n" + _infoTourTypes + "\n"
                  + " Found:\n" + _existingTourTypes);
        }
        // Three columns and no id column, matching customer_markets as created.
        final HashMap<String, TableInfo.Column> _columnsCustomerMarkets = new HashMap<String, TableInfo.Column>(3);
        _columnsCustomerMarkets.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, 1));
        _columnsCustomerMarkets.put("customerId", new TableInfo.Column("customerId", "INTEGER", false, 0, null, 1));
        _columnsCustomerMarkets.put("marketId", new TableInfo.Column("marketId", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomerMarkets = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomerMarkets = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomerMarkets = new TableInfo("customer_markets", _columnsCustomerMarkets, _foreignKeysCustomerMarkets, _indicesCustomerMarkets);
        final TableInfo _existingCustomerMarkets = TableInfo.read(_db, "customer_markets");
        if (! _infoCustomerMarkets.equals(_existingCustomerMarkets)) {
          return new RoomOpenHelper.ValidationResult(false, "customer_markets(com.dalveno.generic.database.entity.CustomerMarketEntity).\n"
                  + " Expected:\n" + _infoCustomerMarkets + "\n"
                  + " Found:\n" + _existingCustomerMarkets);
        }
        // Capacity 32 matches the distributor columns listed below, from __id through
        // lastVisitOrderUpdatedAt.
        final HashMap<String, TableInfo.Column> _columnsDistributor = new HashMap<String, TableInfo.Column>(32);
        _columnsDistributor.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, 1));
        _columnsDistributor.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
        _columnsDistributor.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsDistributor.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, 1));
        _columnsDistributor.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsDistributor.put("ownerName", new TableInfo.Column("ownerName", "TEXT", false, 0, null, 1));
        _columnsDistributor.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
        _columnsDistributor.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
        _columnsDistributor.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0, null, 1));
        _columnsDistributor.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsDistributor.put("active", new TableInfo.Column("active", "INTEGER", false, 0, null, 1));
        _columnsDistributor.put("deleted", new TableInfo.Column("deleted", "INTEGER", false, 0, null, 1));
        _columnsDistributor.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, 1));
        _columnsDistributor.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, 1));
        _columnsDistributor.put("organizationId", new TableInfo.Column("organizationId", "INTEGER", false, 0, null, 1));
        _columnsDistributor.put("soltaRexId", new TableInfo.Column("soltaRexId", "INTEGER", false, 0, null, 1));
        _columnsDistributor.put("soltaRexName", new TableInfo.Column("soltaRexName", "TEXT", false, 0, null, 1));
        _columnsDistributor.put("checkCredit", new TableInfo.Column("checkCredit", "INTEGER", false, 0, null, 1));
        _columnsDistributor.put("balance", new TableInfo.Column("balance", "REAL", false, 0, null, 1));
        _columnsDistributor.put("creditLimit", new TableInfo.Column("creditLimit", "REAL", false, 0, null, 1));
        _columnsDistributor.put("due", new TableInfo.Column("due", "REAL", false, 0, null, 1));
        _columnsDistributor.put("currentMonthInvoicedAmount", new TableInfo.Column("currentMonthInvoicedAmount", "REAL", false, 0, null, 1));
        _columnsDistributor.put("currentMonthPaymentAmount", new TableInfo.Column("currentMonthPaymentAmount", "REAL", false, 0, null, 1));
        _columnsDistributor.put("previousMonthInvoicedAmount", new TableInfo.Column("previousMonthInvoicedAmount", "REAL", false, 0, null, 1));
        _columnsDistributor.put("previousMonthPaymentAmount", new TableInfo.Column("previousMonthPaymentAmount", "REAL", false, 0, null, 1));
        _columnsDistributor.put("allMarketIdList", new TableInfo.Column("allMarketIdList", "TEXT", false, 0, null, 1));
        _columnsDistributor.put("marketJson", new TableInfo.Column("marketJson", "TEXT", false, 0, null, 1));
        _columnsDistributor.put("allProductLineIdList", new TableInfo.Column("allProductLineIdList", "TEXT", false, 0, null, 1));
        _columnsDistributor.put("lastVisitDate", new TableInfo.Column("lastVisitDate", "TEXT", false, 0, null, 1));
        _columnsDistributor.put("lastOrderDate", new TableInfo.Column("lastOrderDate", "TEXT", false, 0, null, 1));
        _columnsDistributor.put("lastOrderAmount", new TableInfo.Column("lastOrderAmount", "REAL", false, 0, null, 1));
        _columnsDistributor.put("lastVisitOrderUpdatedAt", new TableInfo.Column("lastVisitOrderUpdatedAt", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDistributor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDistributor = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDistributor = new TableInfo("distributor", _columnsDistributor, _foreignKeysDistributor, _indicesDistributor);
        final TableInfo _existingDistributor = TableInfo.read(_db, "distributor");
        if (! _infoDistributor.equals(_existingDistributor)) {
          return new RoomOpenHelper.ValidationResult(false, "distributor(com.dalveno.generic.database.entity.DistributorEntity).\n"
                  + " Expected:\n" + _infoDistributor + "\n"
                  + " Found:\n" + _existingDistributor);
        }
        // Four columns, checked against SolteTorEntity.
        final HashMap<String, TableInfo.Column> _columnsTourPurposes = new HashMap<String, TableInfo.Column>(4);
        _columnsTourPurposes.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, 1));
        _columnsTourPurposes.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
        _columnsTourPurposes.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsTourPurposes.put("active", new TableInfo.Column("active", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTourPurposes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTourPurposes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTourPurposes = new TableInfo("tour_purposes", _columnsTourPurposes, _foreignKeysTourPurposes, _indicesTourPurposes);
        final TableInfo _existingTourPurposes = TableInfo.read(_db, "tour_purposes");
        if (! _infoTourPurposes.equals(_existingTourPurposes)) {
          return new RoomOpenHelper.ValidationResult(false, "tour_purposes(com.dalveno.generic.database.entity.SolteTorEntity).\n"
                  + " Expected:\n" + _infoTourPurposes + "\n"
                  + " Found:\n" + _existingTourPurposes);
        }
        // Four columns for primary_order_type, reported under ValmeFenEntity on failure.
        final HashMap<String, TableInfo.Column> _columnsValmeFen = new HashMap<String, TableInfo.Column>(4);
        _columnsValmeFen.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, 1));
        _columnsValmeFen.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
        _columnsValmeFen.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsValmeFen.put("active", new TableInfo.Column("active", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysValmeFen = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesValmeFen = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoValmeFen = new TableInfo("primary_order_type", _columnsValmeFen, _foreignKeysValmeFen, _indicesValmeFen);
        final TableInfo _existingValmeFen = TableInfo.read(_db, "primary_order_type");
        if (! _infoValmeFen.equals(_existingValmeFen)) {
          return new RoomOpenHelper.ValidationResult(false, "primary_order_type(com.dalveno.generic.database.entity.ValmeFenEntity).\n"
                  + " Expected:\n" + _infoValmeFen + "\n"
                  + " Found:\n" + _existingValmeFen);
        }
        // Eight columns, last in the createAllTables order, so it is checked only if all earlier
        // tables matched.
        final HashMap<String, TableInfo.Column> _columnsDistributionCenter = new HashMap<String, TableInfo.Column>(8);
        _columnsDistributionCenter.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, 1));
        _columnsDistributionCenter.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
        _columnsDistributionCenter.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsDistributionCenter.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, 1));
        _columnsDistributionCenter.put("contactPerson", new TableInfo.Column("contactPerson", "TEXT", false, 0, null, 1));
        _columnsDistributionCenter.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
        _columnsDistributionCenter.put("contactNo", new TableInfo.Column("contactNo", "TEXT", false, 0, null, 1));
        _columnsDistributionCenter.put("active", new TableInfo.Column("active", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDistributionCenter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDistributionCenter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDistributionCenter = new TableInfo("distribution_center", _columnsDistributionCenter, _foreignKeysDistributionCenter, _indicesDistributionCenter);
        final TableInfo _existingDistributionCenter = TableInfo.read(_db, "distribution_center");
        if (! _infoDistributionCenter.equals(_existingDistributionCenter)) {
          return new RoomOpenHelper.ValidationResult(false, "distribution_center(com.dalveno.generic.database.entity.DistributionCenterEntity).\n"
                  + " Expected:\n" + _infoDistributionCenter + "\n"
                  + " Found:\n" + _existingDistributionCenter);
        }
        // Reached only when every table matched; the message is null because there is nothing to
        // report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5e3254c8586d3b23960dc89429fc3b92", "f87f950bffbb56e138c5475e6454c1ca");
    // Only name and callback are set; with a null configuration.name the helper opens an in-memory
    // database, otherwise the named file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the Room configuration, so the SQLite helper implementation can be
    // replaced without changing this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Empties every entity table but keeps the schema and room_master_table. DELETE does not reset
   * SQLite's AUTOINCREMENT counters, so new rows continue numbering after the largest key ever
   * used rather than restarting at 1.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the database allows main-thread queries, since
    // the deletes, checkpoint and VACUUM can take long.
    super.assertNotMainThread();
    // Takes the writable connection up front, because the finally block uses it for the checkpoint
    // and VACUUM after the transaction ends.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Goes through the database's own transaction methods, so the deletes are all-or-nothing and
      // the invalidation tracker treats them like any other write.
      super.beginTransaction();
      // Order follows createAllTables; with no foreign keys in the schema, no delete depends on
      // another having run first.
      _db.execSQL("DELETE FROM `sites`");
      _db.execSQL("DELETE FROM `site_markets`");
      _db.execSQL("DELETE FROM `site_product_lines`");
      _db.execSQL("DELETE FROM `site_types`");
      _db.execSQL("DELETE FROM `site_owner_types`");
      _db.execSQL("DELETE FROM `markets`");
      _db.execSQL("DELETE FROM `project_status`");
      _db.execSQL("DELETE FROM `project_consultants`");
      _db.execSQL("DELETE FROM `project_demand_document_types`");
      _db.execSQL("DELETE FROM `users`");
      _db.execSQL("DELETE FROM `user_roles`");
      _db.execSQL("DELETE FROM `visit_types`");
      _db.execSQL("DELETE FROM `visit_type_fields`");
      _db.execSQL("DELETE FROM `visit_status`");
      _db.execSQL("DELETE FROM `saved_engagement`");
      _db.execSQL("DELETE FROM `appLog`");
      _db.execSQL("DELETE FROM `event_log`");
      _db.execSQL("DELETE FROM `notification`");
      _db.execSQL("DELETE FROM `products`");
      _db.execSQL("DELETE FROM `product_brands`");
      _db.execSQL("DELETE FROM `product_groups`");
      _db.execSQL("DELETE FROM `product_lines`");
      _db.execSQL("DELETE FROM `product_types`");
      _db.execSQL("DELETE FROM `shared_prefs`");
      _db.execSQL("DELETE FROM `customer_types`");
      _db.execSQL("DELETE FROM `tour_types`");
      _db.execSQL("DELETE FROM `customer_markets`");
      _db.execSQL("DELETE FROM `distributor`");
      _db.execSQL("DELETE FROM `tour_purposes`");
      _db.execSQL("DELETE FROM `primary_order_type`");
      _db.execSQL("DELETE FROM `distribution_center`");
      // Marks success only after all deletes; if any delete throws, this is skipped and
      // endTransaction rolls every delete back.
      super.setTransactionSuccessful();
    } finally {
      // Runs on success and failure alike, so the transaction is never left open.
      super.endTransaction();
      // Forces a full WAL checkpoint so the deletions reach the main database file; the returned
      // cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so when this call is nested in a caller's
      // transaction the VACUUM is skipped and the file is not shrunk.
      if (!_db.inTransaction()) {
        // Rebuilds the file to give back the space freed by the deletes.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Returns the UserDao built for this database. The first check needs no lock; only on a miss
   * does it lock the database and check again, so two racing threads still end up with one
   * instance, and later calls pay only a volatile read.
   */
  @Override
  public ItemDao getItemDao() {
    // Fast path once the DAO exists; no lock is taken.
    if (userDao != null) {
      return userDao;
    } else {
      // Locks on this database object, the same monitor every getter below uses, so lazy
      // construction in different getters is serialized.
      synchronized(this) {
        // Re-checked under the lock because another thread may have built the DAO between the
        // first check and acquiring the lock.
        if(userDao == null) {
          // The DAO receives this database, through which it runs its statements.
          userDao = new UserDao(this);
        }
        return userDao;
      }
    }
  }

  /**
   * Returns the cached EventLogRoomDao, building it on first use with the same locked re-check.
   */
  @Override
  public RecordDao getRecordDao() {
    if (recordDao != null) {
      return recordDao;
    } else {
      synchronized(this) {
        if(recordDao == null) {
          recordDao = new EventLogRoomDao(this);
        }
        return recordDao;
      }
    }
  }

  /**
   * Hands back a UserRoleDao as the TaskDao, created once per database.
   */
  @Override
  public TaskDao getTaskDao() {
    if (taskDao != null) {
      return taskDao;
    } else {
      synchronized(this) {
        if(taskDao == null) {
          taskDao = new UserRoleDao(this);
        }
        return taskDao;
      }
    }
  }

  /**
   * Returns the single VisitStatusDao for this database, created on first call.
   */
  @Override
  public VisitStatusBaseDao getVisitStatusBaseDao() {
    if (visitStatusBaseDao != null) {
      return visitStatusBaseDao;
    } else {
      synchronized(this) {
        if(visitStatusBaseDao == null) {
          visitStatusBaseDao = new VisitStatusDao(this);
        }
        return visitStatusBaseDao;
      }
    }
  }

  /**
   * Returns a NotificationDaoImpl typed as SharedPrefsDao, cached in notificationDao after the
   * first call.
   */
  @Override
  public SharedPrefsDao getSharedPrefsDao() {
    if (notificationDao != null) {
      return notificationDao;
    } else {
      synchronized(this) {
        if(notificationDao == null) {
          notificationDao = new NotificationDaoImpl(this);
        }
        return notificationDao;
      }
    }
  }

  /**
   * Returns a ReportDaoImpl, cached in the field named sharedPrefsDao.
   */
  @Override
  public ReportDao getReportDao() {
    if (sharedPrefsDao != null) {
      return sharedPrefsDao;
    } else {
      synchronized(this) {
        if(sharedPrefsDao == null) {
          sharedPrefsDao = new ReportDaoImpl(this);
        }
        return sharedPrefsDao;
      }
    }
  }

  /**
   * Returns the AppLogDaoImpl, built once on first call.
   */
  @Override
  public AppLogDao getAppLogDao() {
    if (appLogDao != null) {
      return appLogDao;
    } else {
      synchronized(this) {
        if(appLogDao == null) {
          appLogDao = new AppLogDaoImpl(this);
        }
        return appLogDao;
      }
    }
  }

  /**
   * Returns the BrareZaDocumentTypeDao, built once on first call.
   */
  @Override
  public BrareZaDocumentTypeBaseDao getBrareZaDocumentTypeBaseDao() {
    if (brareZaDocumentTypeBaseDao != null) {
      return brareZaDocumentTypeBaseDao;
    } else {
      synchronized(this) {
        if(brareZaDocumentTypeBaseDao == null) {
          brareZaDocumentTypeBaseDao = new BrareZaDocumentTypeDao(this);
        }
        return brareZaDocumentTypeBaseDao;
      }
    }
  }

  /**
   * Returns a ProjectConsultantDao typed as OrderDao, cached in projectConsultantDao.
   */
  @Override
  public OrderDao getOrderDao() {
    if (projectConsultantDao != null) {
      return projectConsultantDao;
    } else {
      synchronized(this) {
        if(projectConsultantDao == null) {
          projectConsultantDao = new ProjectConsultantDao(this);
        }
        return projectConsultantDao;
      }
    }
  }

  /**
   * Returns the ProjectStatusDaoImpl, built once on first call.
   */
  @Override
  public ProjectStatusDao getProjectStatusDao() {
    if (projectStatusDao != null) {
      return projectStatusDao;
    } else {
      synchronized(this) {
        if(projectStatusDao == null) {
          projectStatusDao = new ProjectStatusDaoImpl(this);
        }
        return projectStatusDao;
      }
    }
  }

  /**
   * Returns the MarketDaoImpl from the app.market.db package, built once with this database.
   */
  @Override
  public MarketDao getMarketDao() {
    if (marketDao != null) {
      return marketDao;
    } else {
      synchronized(this) {
        if(marketDao == null) {
          marketDao = new MarketDaoImpl(this);
        }
        return marketDao;
      }
    }
  }

  /**
   * Returns the SiteOwnerTypeDaoImpl, built once on first call.
   */
  @Override
  public SiteOwnerTypeDao getSiteOwnerTypeDao() {
    if (siteOwnerTypeDao != null) {
      return siteOwnerTypeDao;
    } else {
      synchronized(this) {
        if(siteOwnerTypeDao == null) {
          siteOwnerTypeDao = new SiteOwnerTypeDaoImpl(this);
        }
        return siteOwnerTypeDao;
      }
    }
  }

  /**
   * Returns the SiteTypeDao behind the SiteTypeBaseDao type, built once on first call.
   */
  @Override
  public SiteTypeBaseDao getSiteTypeBaseDao() {
    if (siteTypeBaseDao != null) {
      return siteTypeBaseDao;
    } else {
      synchronized(this) {
        if(siteTypeBaseDao == null) {
          siteTypeBaseDao = new SiteTypeDao(this);
        }
        return siteTypeBaseDao;
      }
    }
  }

  /**
   * Returns a SiteDaoImpl typed as VisitDao, cached in siteDao.
   */
  @Override
  public VisitDao getVisitDao() {
    if (siteDao != null) {
      return siteDao;
    } else {
      synchronized(this) {
        if(siteDao == null) {
          siteDao = new SiteDaoImpl(this);
        }
        return siteDao;
      }
    }
  }

  /**
   * Returns a SiteMarketDaoImpl typed as OrderDetailsDao, cached in siteMarketDao.
   */
  @Override
  public OrderDetailsDao getOrderDetailsDao() {
    if (siteMarketDao != null) {
      return siteMarketDao;
    } else {
      synchronized(this) {
        if(siteMarketDao == null) {
          siteMarketDao = new SiteMarketDaoImpl(this);
        }
        return siteMarketDao;
      }
    }
  }

  /**
   * Returns a SiteProductLineDao typed as VisitDao2, cached in siteProductLineBaseDao.
   */
  @Override
  public VisitDao2 getVisitDao2() {
    if (siteProductLineBaseDao != null) {
      return siteProductLineBaseDao;
    } else {
      synchronized(this) {
        if(siteProductLineBaseDao == null) {
          siteProductLineBaseDao = new SiteProductLineDao(this);
        }
        return siteProductLineBaseDao;
      }
    }
  }

  /**
   * Returns a ProductDaoImpl typed as SiteProductLineBaseDao, cached in productDao.
   */
  @Override
  public SiteProductLineBaseDao getSiteProductLineBaseDao() {
    if (productDao != null) {
      return productDao;
    } else {
      synchronized(this) {
        if(productDao == null) {
          productDao = new ProductDaoImpl(this);
        }
        return productDao;
      }
    }
  }

  /**
   * Returns a ProductBrandRoomDao typed as SiteDao, cached in productBrandDao.
   */
  @Override
  public SiteDao getSiteDao() {
    if (productBrandDao != null) {
      return productBrandDao;
    } else {
      synchronized(this) {
        if(productBrandDao == null) {
          productBrandDao = new ProductBrandRoomDao(this);
        }
        return productBrandDao;
      }
    }
  }

  /**
   * Returns the ProductGroupDaoImpl, built once on first call.
   */
  @Override
  public ProductGroupDao getProductGroupDao() {
    if (productGroupDao != null) {
      return productGroupDao;
    } else {
      synchronized(this) {
        if(productGroupDao == null) {
          productGroupDao = new ProductGroupDaoImpl(this);
        }
        return productGroupDao;
      }
    }
  }

  /**
   * Returns the ProductLineRoomDao, built once on first call.
   */
  @Override
  public ProductLineDao getProductLineDao() {
    if (productLineDao != null) {
      return productLineDao;
    } else {
      synchronized(this) {
        if(productLineDao == null) {
          productLineDao = new ProductLineRoomDao(this);
        }
        return productLineDao;
      }
    }
  }

  /**
   * Returns the ProductTypeDaoImpl, built once on first call.
   */
  @Override
  public ProductTypeDao getProductTypeDao() {
    if (productTypeDao != null) {
      return productTypeDao;
    } else {
      synchronized(this) {
        if(productTypeDao == null) {
          productTypeDao = new ProductTypeDaoImpl(this);
        }
        return productTypeDao;
      }
    }
  }

  /**
   * Returns the TourTypeRoomDao, built once on first call.
   */
  @Override
  public TourTypeDao getTourTypeDao() {
    if (tourTypeDao != null) {
      return tourTypeDao;
    } else {
      synchronized(this) {
        if(tourTypeDao == null) {
          tourTypeDao = new TourTypeRoomDao(this);
        }
        return tourTypeDao;
      }
    }
  }

  /**
   * Returns the CustomerTypeDao behind the CustomerTypeBaseDao type, built once on first call.
   */
  @Override
  public CustomerTypeBaseDao getCustomerTypeBaseDao() {
    if (customerTypeBaseDao != null) {
      return customerTypeBaseDao;
    } else {
      synchronized(this) {
        if(customerTypeBaseDao == null) {
          customerTypeBaseDao = new CustomerTypeDao(this);
        }
        return customerTypeBaseDao;
      }
    }
  }

  /**
   * Returns the DistributorRoomDao behind the DistributorBaseDao type, cached in distributorDao.
   */
  @Override
  public DistributorBaseDao getDistributorBaseDao() {
    if (distributorDao != null) {
      return distributorDao;
    } else {
      synchronized(this) {
        if(distributorDao == null) {
          distributorDao = new DistributorRoomDao(this);
        }
        return distributorDao;
      }
    }
  }

  /**
   * Returns a CustomerMarketDao typed as ZaltaRoDao, cached in customerMarketDao.
   */
  @Override
  public ZaltaRoDao getZaltaRoDao() {
    if (customerMarketDao != null) {
      return customerMarketDao;
    } else {
      synchronized(this) {
        if(customerMarketDao == null) {
          customerMarketDao = new CustomerMarketDao(this);
        }
        return customerMarketDao;
      }
    }
  }

  /**
   * Returns the SolteTorDaoImpl, built once on first call.
   */
  @Override
  public SolteTorDao getSolteTorDao() {
    if (solteTorDao != null) {
      return solteTorDao;
    } else {
      synchronized(this) {
        if(solteTorDao == null) {
          solteTorDao = new SolteTorDaoImpl(this);
        }
        return solteTorDao;
      }
    }
  }

  /**
   * Returns the ValmeFenDaoImpl, built once on first call.
   */
  @Override
  public ValmeFenDao getValmeFenDao() {
    if (valmeFenDao != null) {
      return valmeFenDao;
    } else {
      synchronized(this) {
        if(valmeFenDao == null) {
          valmeFenDao = new ValmeFenDaoImpl(this);
        }
        return valmeFenDao;
      }
    }
  }

  /**
   * Returns the DistributionCenterRoomDao, built once on first call.
   */
  @Override
  public DistributionCenterDao getDistributionCenterDao() {
    if (distributionCenterDao != null) {
      return distributionCenterDao;
    } else {
      synchronized(this) {
        if(distributionCenterDao == null) {
          distributionCenterDao = new DistributionCenterRoomDao(this);
        }
        return distributionCenterDao;
      }
    }
  }

  /**
   * Returns the VisitTypeDaoImpl cached in _visitTypeDao, built once on first call.
   */
  @Override
  public VisitTypeDao getVisitTypeDao() {
    if (_visitTypeDao != null) {
      return _visitTypeDao;
    } else {
      synchronized(this) {
        if(_visitTypeDao == null) {
          _visitTypeDao = new VisitTypeDaoImpl(this);
        }
        return _visitTypeDao;
      }
    }
  }

  /**
   * Returns a VisitTypeFieldDaoImpl typed as RouteDao, cached in _routeDao; like every getter
   * here, it builds the object only once per database and always returns that instance afterwards.
   */
  @Override
  public RouteDao getRouteDao() {
    if (_routeDao != null) {
      return _routeDao;
    } else {
      synchronized(this) {
        if(_routeDao == null) {
          _routeDao = new VisitTypeFieldDaoImpl(this);
        }
        return _routeDao;
      }
    }
  }
}

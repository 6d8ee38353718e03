/*
 * Room database implementation backed by the subscriptions table. createOpenHelper installs a
 * RoomOpenHelper delegate that does five things: it creates the table and the room_master_table
 * identity row, drops the table on destructive migration, compares the schema on disk with an
 * expected column map, and passes create, open and destructive-migration events on to registered
 * callbacks. The identity hash written in createAllTables is the same string as the first hash
 * given to RoomOpenHelper. The invalidation tracker watches only subscriptions. subscriptionDao
 * lazily builds one DAO that every caller shares.
 */
package com.tp.inappbilling.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.SubscriptionDao;
import dao.SubscriptionDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Database with a single table, subscriptions. The stored identity hash and the column map in onValidateSchema()
 * describe the same schema.
 */
public final class BillingDatabase_Impl extends BillingDatabase {
  /**
   * Created lazily in subscriptionDao. The field is volatile so that a thread reading it as
   * non-null outside the lock also sees a fully constructed DAO.
   */
  private volatile SubscriptionDao _subscriptionDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    // The 7 given to the delegate is its schema version. Any schema change has to be made in
    // createAllTables and onValidateSchema together, because validation compares the two
    // descriptions of the same table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        // The columns, types and NOT NULL flags here must match the map built in onValidateSchema(), or
        // validation reports a mismatch.
        db.execSQL("CREATE TABLE IF NOT EXISTS `subscriptions` (`primaryKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subscriptionStatusJson` TEXT, `isLocalPurchase` INTEGER NOT NULL, `email` TEXT, `sku` TEXT NOT NULL, `purchaseToken` TEXT NOT NULL, `isEntitlementActive` INTEGER NOT NULL, `willRenew` INTEGER NOT NULL, `activeUntilMillisec` INTEGER NOT NULL, `isFreeTrial` INTEGER NOT NULL, `isGracePeriod` INTEGER NOT NULL, `isAccountHold` INTEGER NOT NULL, `isPaused` INTEGER NOT NULL, `autoResumeTimeMillis` INTEGER NOT NULL, `cancelReason` TEXT NOT NULL, `startTimeMillis` INTEGER NOT NULL, `orderId` TEXT NOT NULL, `message` TEXT NOT NULL, `status` INTEGER NOT NULL)");
        // room_master_table holds a single identity row, and its identity_hash must equal the
        // first hash argument passed to RoomOpenHelper below. INSERT OR REPLACE overwrites that
        // fixed-id row instead of adding another.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4d553fec79923035d5d740dc16a8aa4e')");
      }

      // Used on destructive migration: it drops subscriptions, which loses every stored row, and
      // then notifies each callback through onDestructiveMigration.
      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `subscriptions`");
        // mCallbacks may be null when no callbacks were registered, which is why each loop in this
        // delegate is guarded.
        if (BillingDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = BillingDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) BillingDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase db) {
        if (BillingDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = BillingDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) BillingDatabase_Impl.this.mCallbacks.get(_i)).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase db) {
        // mDatabase is assigned and the invalidation tracker initialised before the callbacks run,
        // so callbacks receive a database that the tracker already knows.
        BillingDatabase_Impl.this.mDatabase = db;
        BillingDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (BillingDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = BillingDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) BillingDatabase_Impl.this.mCallbacks.get(_i)).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
        // Runs after migrations. No full-text tables are created in this schema.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Builds the expected TableInfo for subscriptions and compares it with what TableInfo.read
      // finds on disk. A difference in any column's type, nullability or primary-key position
      // makes the result invalid.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsSubscriptionStatus = new HashMap<String, TableInfo.Column>(19);
        // Column arguments are the name, the type, the NOT NULL flag, the primary-key position (1
        // only for primaryKey, 0 for the others) and a null default value. Each entry must mirror
        // the CREATE TABLE statement.
        _columnsSubscriptionStatus.put("primaryKey", new TableInfo.Column("primaryKey", "INTEGER", true, 1, null, 1));
        // subscriptionStatusJson and email are the only columns with false here, matching the two
        // TEXT columns that lack NOT NULL in createAllTables.
        _columnsSubscriptionStatus.put("subscriptionStatusJson", new TableInfo.Column("subscriptionStatusJson", "TEXT", false, 0, null, 1));
        _columnsSubscriptionStatus.put("isLocalPurchase", new TableInfo.Column("isLocalPurchase", "INTEGER", true, 0, null, 1));
        _columnsSubscriptionStatus.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsSubscriptionStatus.put("sku", new TableInfo.Column("sku", "TEXT", true, 0, null, 1));
        _columnsSubscriptionStatus.put("purchaseToken", new TableInfo.Column("purchaseToken", "TEXT", true, 0, null, 1));
        _columnsSubscriptionStatus.put("isEntitlementActive", new TableInfo.Column("isEntitlementActive", "INTEGER", true, 0, null, 1));
        _columnsSubscriptionStatus.put("willRenew", new TableInfo.Column("willRenew", "INTEGER", true, 0, null, 1));
        _columnsSubscriptionStatus.put("activeUntilMillisec", new TableInfo.Column("activeUntilMillisec", "INTEGER", true, 0, null, 1));
        _columnsSubscriptionStatus.put("isFreeTrial", new TableInfo.Column("isFreeTrial", "INTEGER", true, 0, null, 1));
        _columnsSubscriptionStatus.put("isGracePeriod", new TableInfo.Column("isGracePeriod", "INTEGER", true, 0, null, 1));
        _columnsSubscriptionStatus.put("isAccountHold", new TableInfo.Column("isAccountHold", "INTEGER", true, 0, null, 1));
        _columnsSubscriptionStatus.put("isPaused", new TableInfo.Column("isPaused", "INTEGER", true, 0, null, 1));
        _columnsSubscriptionStatus.put("autoResumeTimeMillis", new TableInfo.Column("autoResumeTimeMillis", "INTEGER", true, 0, null, 1));
        _columnsSubscriptionStatus.put("cancelReason", new TableInfo.Column("cancelReason", "TEXT", true, 0, null, 1));
        _columnsSubscriptionStatus.put("startTimeMillis", new TableInfo.Column("startTimeMillis", "INTEGER", true, 0, null, 1));
        _columnsSubscriptionStatus.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 0, null, 1));
        _columnsSubscriptionStatus.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
        _columnsSubscriptionStatus.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        // No foreign keys or indices are expected; adding one to the table needs a matching entry
        // in these sets.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubscriptionStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubscriptionStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubscriptionStatus = new TableInfo("subscriptions", _columnsSubscriptionStatus, _foreignKeysSubscriptionStatus, _indicesSubscriptionStatus);
        final TableInfo _existingSubscriptionStatus = TableInfo.read(db, "subscriptions");
        // Example: in an existing file where sku allows NULL, the sku column differs, equals
        // fails, and the message lists both the expected and the found table info.
        if (! _infoSubscriptionStatus.equals(_existingSubscriptionStatus)) {
          return new RoomOpenHelper.ValidationResult(false, "subscriptions(com.tp.inappbilling.model.SubscriptionStatus).\n"
                  + " Expected:\n" + _infoSubscriptionStatus + "\n"
                  + " Found:\n" + _existingSubscriptionStatus);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4d553fec79923035d5d740dc16a8aa4e", "3e17dd4714033a88df8f53f8c2c143ef");
    // The file name comes from config.name, and config.sqliteOpenHelperFactory decides which
    // concrete helper is built.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // With no shadow tables and no views, invalidation is tracked for subscriptions alone.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "subscriptions");
  }

  @NonNull
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Returns a new empty list, since no auto-migrations are declared;
    // getRequiredAutoMigrationSpecs likewise returns an empty set.
    return new ArrayList<Migration>();
  }

  @NonNull
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @NonNull
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps SubscriptionDao to the classes its implementation reports through getDependencies, so
    // Room can check that they were supplied.
    final HashMap<Class<?>, List<Class<?>>> _daoDependencies = new HashMap<Class<?>, List<Class<?>>>();
    _daoDependencies.put(SubscriptionDao.class, SubscriptionDao_Impl.getDependencies());
    return _daoDependencies;
  }

  @Override
  public SubscriptionDao subscriptionDao() {
    // Double-checked creation: the unlocked read serves the usual case, and the re-check under the
    // lock on this ensures only one SubscriptionDao_Impl is built when two threads arrive
    // together.
    if (_subscriptionDao != null) {
      return _subscriptionDao;
    } else {
      synchronized(this) {
        if(_subscriptionDao == null) {
          _subscriptionDao = new SubscriptionDao_Impl(this);
        }
        return _subscriptionDao;
      }
    }
  }
}

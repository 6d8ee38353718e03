package com.tp.inappbilling.room;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;

import dao.SubscriptionDao;
import dao.SubscriptionDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import k1.g_2;
import k1.r_2;
import k1.t_2;

import m1.e_2;

import o1.h_2;

/**
 * Database with a single table, subscriptions. The stored identity hash and the column map in g()
 * describe the same schema.
 */
public final class BillingDatabase_Impl extends BillingDatabase {
  private volatile SubscriptionDao _subscriptionDao;

  @Override
  @NonNull
  protected h_2 h(@NonNull g_2 config) {
    final t_2 _openCallback = new t_2(config, new t_2.b_2(7) {
      @Override
      public void a(@NonNull o1.g_2 db) {
        // The columns, types and NOT NULL flags here must match the map built in g(), or
        // validation reports a mismatch.
        db.F("CREATE TABLE IF NOT EXISTS `subscriptions` (`primaryKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subscriptionStatusJson` TEXT, `isLocalPurchase` INTEGER NOT NULL, `email` TEXT, `sku` TEXT NOT NULL, `purchaseToken` TEXT NOT NULL, `isEntitlementActive` INTEGER NOT NULL, `willRenew` INTEGER NOT NULL, `activeUntilMillisec` INTEGER NOT NULL, `isFreeTrial` INTEGER NOT NULL, `isGracePeriod` INTEGER NOT NULL, `isAccountHold` INTEGER NOT NULL, `isPaused` INTEGER NOT NULL, `autoResumeTimeMillis` INTEGER NOT NULL, `cancelReason` TEXT NOT NULL, `startTimeMillis` INTEGER NOT NULL, `orderId` TEXT NOT NULL, `message` TEXT NOT NULL, `status` INTEGER NOT NULL)");
        db.F("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 keeps a single row that REPLACE overwrites. This hash must equal the
        // first hash string passed below.
        db.F("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4d553fec79923035d5d740dc16a8aa4e')");
      }

      @Override
      public void b(@NonNull o1.g_2 db) {
        // Removes the table along with all of its rows.
        db.F("DROP TABLE IF EXISTS `subscriptions`");
        if (BillingDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = BillingDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((r_2.b_2) BillingDatabase_Impl.this.h.get(_i)).b(db);
          }
        }
      }

      @Override
      public void c(@NonNull o1.g_2 db) {
        if (BillingDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = BillingDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((r_2.b_2) BillingDatabase_Impl.this.h.get(_i)).a(db);
          }
        }
      }

      @Override
      public void d(@NonNull o1.g_2 db) {
        // Assigned first, so the later steps in this method see the opened database.
        BillingDatabase_Impl.this.a = db;
        BillingDatabase_Impl.this.x(db);
        if (BillingDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = BillingDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((r_2.b_2) BillingDatabase_Impl.this.h.get(_i)).c(db);
          }
        }
      }

      @Override
      public void e(@NonNull o1.g_2 db) {
      }

      @Override
      public void f(@NonNull o1.g_2 db) {
        m1.b_2.b(db);
      }

      @Override
      @NonNull
      public t_2.c_2 g(@NonNull o1.g_2 db) {
        // Expected shape of subscriptions: 19 entries, one per column of the CREATE TABLE. Only
        // primaryKey has key position 1, and the columns that are false here are the nullable
        // ones.
        final HashMap<String, e_2.a_2> _columnsSubscriptionStatus = new HashMap<String, e_2.a_2>(19);
        _columnsSubscriptionStatus.put("primaryKey", new e_2.a_2("primaryKey", "INTEGER", true, 1, null, 1));
        _columnsSubscriptionStatus.put("subscriptionStatusJson", new e_2.a_2("subscriptionStatusJson", "TEXT", false, 0, null, 1));
        _columnsSubscriptionStatus.put("isLocalPurchase", new e_2.a_2("isLocalPurchase", "INTEGER", true, 0, null, 1));
        _columnsSubscriptionStatus.put("email", new e_2.a_2("email", "TEXT", false, 0, null, 1));
        _columnsSubscriptionStatus.put("sku", new e_2.a_2("sku", "TEXT", true, 0, null, 1));
        _columnsSubscriptionStatus.put("purchaseToken", new e_2.a_2("purchaseToken", "TEXT", true, 0, null, 1));
        _columnsSubscriptionStatus.put("isEntitlementActive", new e_2.a_2("isEntitlementActive", "INTEGER", true, 0, null, 1));
        _columnsSubscriptionStatus.put("willRenew", new e_2.a_2("willRenew", "INTEGER", true, 0, null, 1));
        _columnsSubscriptionStatus.put("activeUntilMillisec", new e_2.a_2("activeUntilMillisec", "INTEGER", true, 0, null, 1));
        _columnsSubscriptionStatus.put("isFreeTrial", new e_2.a_2("isFreeTrial", "INTEGER", true, 0, null, 1));
        _columnsSubscriptionStatus.put("isGracePeriod", new e_2.a_2("isGracePeriod", "INTEGER", true, 0, null, 1));
        _columnsSubscriptionStatus.put("isAccountHold", new e_2.a_2("isAccountHold", "INTEGER", true, 0, null, 1));
        _columnsSubscriptionStatus.put("isPaused", new e_2.a_2("isPaused", "INTEGER", true, 0, null, 1));
        _columnsSubscriptionStatus.put("autoResumeTimeMillis", new e_2.a_2("autoResumeTimeMillis", "INTEGER", true, 0, null, 1));
        _columnsSubscriptionStatus.put("cancelReason", new e_2.a_2("cancelReason", "TEXT", true, 0, null, 1));
        _columnsSubscriptionStatus.put("startTimeMillis", new e_2.a_2("startTimeMillis", "INTEGER", true, 0, null, 1));
        _columnsSubscriptionStatus.put("orderId", new e_2.a_2("orderId", "TEXT", true, 0, null, 1));
        _columnsSubscriptionStatus.put("message", new e_2.a_2("message", "TEXT", true, 0, null, 1));
        _columnsSubscriptionStatus.put("status", new e_2.a_2("status", "INTEGER", true, 0, null, 1));
        // Empty sets, so the table is expected to have no foreign keys and no indices.
        final HashSet<e_2.c_2> _foreignKeysSubscriptionStatus = new HashSet<e_2.c_2>(0);
        final HashSet<e_2.e_3> _indicesSubscriptionStatus = new HashSet<e_2.e_3>(0);
        final e_2 _infoSubscriptionStatus = new e_2("subscriptions", _columnsSubscriptionStatus, _foreignKeysSubscriptionStatus, _indicesSubscriptionStatus);
        final e_2 _existingSubscriptionStatus = e_2.a(db, "subscriptions");
        // A mismatch returns false with both descriptions in the message instead of throwing.
        if (! _infoSubscriptionStatus.equals(_existingSubscriptionStatus)) {
          return new t_2.c_2(false, "subscriptions(com.tp.inappbilling.model.SubscriptionStatus).\n"
                  + " Expected:\n" + _infoSubscriptionStatus + "\n"
                  + " Found:\n" + _existingSubscriptionStatus);
        }
        return new t_2.c_2(true, null);
      }
    }, "4d553fec79923035d5d740dc16a8aa4e", "3e17dd4714033a88df8f53f8c2c143ef");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.a)
        .d(config.b)
        .c(_openCallback)
        .b();
    final h_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only subscriptions is tracked; there are no views and no shadow tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "subscriptions");
  }

  @NonNull
  @Override
  public List<l1.b_2> j(
      @NonNull final Map<Class<? extends l1.a_2>, l1.a_2> autoMigrationSpecs) {
    // No automatic migrations are provided, so the list is always empty.
    return new ArrayList<l1.b_2>();
  }

  @NonNull
  @Override
  public Set<Class<? extends l1.a_2>> p() {
    final Set<Class<? extends l1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends l1.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @NonNull
  @Override
  protected Map<Class<?>, List<Class<?>>> q() {
    final HashMap<Class<?>, List<Class<?>>> _daoDependencies = new HashMap<Class<?>, List<Class<?>>>();
    _daoDependencies.put(SubscriptionDao.class, SubscriptionDao_Impl.getDependencies());
    return _daoDependencies;
  }

  @Override
  public SubscriptionDao subscriptionDao() {
    // Unlocked read of the volatile field, so callers skip the lock once the DAO exists.
    if (_subscriptionDao != null) {
      return _subscriptionDao;
    } else {
      // Locks on the database instance itself, so any other code synchronizing on it contends with
      // this block.
      synchronized(this) {
        if(_subscriptionDao == null) {
          _subscriptionDao = new SubscriptionDao_Impl(this);
        }
        return _subscriptionDao;
      }
    }
  }
}

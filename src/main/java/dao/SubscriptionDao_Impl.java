/*
 * Implements SubscriptionDao on a RoomDatabase. The constructor builds one insertion adapter and
 * one shared delete statement, and every later call reuses them. insert and deleteByToken each run
 * in their own transaction, which is committed only after the statement returns. getAll runs one
 * query outside a transaction and maps each cursor row back to a SubscriptionStatus. The column
 * list in the insert query, the bind indexes and the constructor arguments read in getAll must all
 * follow the same order.
 */
package dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.tp.inappbilling.model.SubscriptionStatus;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * SubscriptionDao over BillingDatabase_Impl, in the form room-compiler gives a DAO. Written by
 * hand because BillingDatabase_Impl is hand-kept: no @Database makes the compiler generate it.
 */
public final class SubscriptionDao_Impl implements SubscriptionDao {
  /**
   * The database that every statement and transaction here runs against.
   */
  private final RoomDatabase __db;

  /**
   * Writes one SubscriptionStatus with the INSERT OR REPLACE below; only insert() uses it.
   */
  private final EntityInsertionAdapter<SubscriptionStatus> __insertionAdapterOfSubscriptionStatus;

  /**
   * Compiled once and shared: deleteByToken acquires it and releases it on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByToken;

  public SubscriptionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubscriptionStatus = new EntityInsertionAdapter<SubscriptionStatus>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) stores NULL instead of a primaryKey of 0. Because of OR REPLACE, a status
        // with primaryKey 5 overwrites the row that holds key 5.
        return "INSERT OR REPLACE INTO `subscriptions` (`primaryKey`,`subscriptionStatusJson`,`isLocalPurchase`,`email`,`sku`,`purchaseToken`,`isEntitlementActive`,`willRenew`,`activeUntilMillisec`,`isFreeTrial`,`isGracePeriod`,`isAccountHold`,`isPaused`,`autoResumeTimeMillis`,`cancelReason`,`startTimeMillis`,`orderId`,`message`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final SubscriptionStatus entity) {
        // Bind indexes start at 1 and follow the column list above, so index 2 is
        // subscriptionStatusJson and index 19 is status.
        statement.bindLong(1, entity.getPrimaryKey());
        // subscriptionStatusJson and email are the only nullable strings here, so they take
        // bindNull.
        if (entity.getSubscriptionStatusJson() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSubscriptionStatusJson());
        }
        // Booleans are stored as 1 or 0, and getAll turns them back with != 0.
        statement.bindLong(3, entity.isLocalPurchase() ? 1 : 0);
        if (entity.getEmail() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getEmail());
        }
        // Unlike indexes 2 and 4, sku, purchaseToken, cancelReason, orderId and message are bound
        // with no null check.
        statement.bindString(5, entity.getSku());
        statement.bindString(6, entity.getPurchaseToken());
        statement.bindLong(7, entity.isEntitlementActive() ? 1 : 0);
        statement.bindLong(8, entity.getWillRenew() ? 1 : 0);
        statement.bindLong(9, entity.getActiveUntilMillisec());
        statement.bindLong(10, entity.isFreeTrial() ? 1 : 0);
        statement.bindLong(11, entity.isGracePeriod() ? 1 : 0);
        statement.bindLong(12, entity.isAccountHold() ? 1 : 0);
        statement.bindLong(13, entity.isPaused() ? 1 : 0);
        statement.bindLong(14, entity.getAutoResumeTimeMillis());
        statement.bindString(15, entity.getCancelReason());
        statement.bindLong(16, entity.getStartTimeMillis());
        statement.bindString(17, entity.getOrderId());
        statement.bindString(18, entity.getMessage());
        statement.bindLong(19, entity.getStatus());
      }
    };
    this.__preparedStmtOfDeleteByToken = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM subscriptions WHERE purchaseToken = ?";
      }
    };
  }

  @Override
  public void insert(final SubscriptionStatus status) {
    // Throws if the calling thread is inside a suspending Room transaction, because this call
    // blocks.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSubscriptionStatus.insert(status);
      // Marked successful only after the insert returns; if the insert throws, endTransaction
      // rolls it back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByToken(final String purchaseToken) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is bound before the transaction opens; the outer finally hands it back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByToken.acquire();
    _stmt.bindString(1, purchaseToken);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Runs even if beginTransaction or the delete throws, so the shared statement is always
      // released.
      __preparedStmtOfDeleteByToken.release(_stmt);
    }
  }

  @Override
  public List<SubscriptionStatus> getAll() {
    // The query takes no bind arguments, hence 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM subscriptions ORDER BY startTimeMillis DESC", 0);
    __db.assertNotSuspendingTransaction();
    // Reads straight from the cursor, with no copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized from the row count, so an empty table gives an empty list.
      final List<SubscriptionStatus> _result = new ArrayList<SubscriptionStatus>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Column indexes are looked up by name for each row; a missing column throws instead of
        // reading the wrong field.
        _result.add(new SubscriptionStatus(
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey")),
            _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionStatusJson")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionStatusJson")),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isLocalPurchase")) != 0,
            _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "email")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "email")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "sku")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseToken")),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isEntitlementActive")) != 0,
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "willRenew")) != 0,
            _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "activeUntilMillisec")),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isFreeTrial")) != 0,
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isGracePeriod")) != 0,
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isAccountHold")) != 0,
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isPaused")) != 0,
            _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "autoResumeTimeMillis")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "cancelReason")),
            _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeMillis")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "orderId")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "message")),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "status"))));
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when the mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because this DAO needs no type converters.
   */
  @NonNull
  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }
}

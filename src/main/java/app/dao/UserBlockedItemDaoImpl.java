/*
 * Implements the DAO for the user_blocked_items table on a Room database. Writes turn
 * UserBlockedItem objects into bound SQL through one of three entity adapters or one shared
 * statement. Reads map cursor rows back into UserBlockedItem objects column by column. The
 * constructor builds every adapter and the clear statement once against the same RoomDatabase, and
 * later calls reuse them. Suspending writes and one-shot reads pass a Callable to
 * CoroutinesRoom.execute, which delivers the result through the Continuation, while getAll and
 * getByTypes return Flows that re-run their query when the table changes. Every read except
 * getDeletedItems and getUnsyncedItems skips rows whose deleted_at is set.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selvetix.data.db.entities.UserBlockedItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * All members share the single __db passed to the constructor, so every adapter, statement and
 * transaction here works on the same database connection pool.
 */
public final class UserBlockedItemDaoImpl implements UserBlockedItemDao {
  /**
   * Used to open and close every transaction, to run every query and to feed the Flow builders,
   * which watch this database's table changes.
   */
  private final RoomDatabase __db;

  /**
   * Shared by insertAll and upsertAll, so both write with INSERT OR REPLACE and differ only in
   * whether the new rowids are returned.
   */
  private final EntityInsertionAdapter<UserBlockedItem> __insertionAdapterOfUserBlockedItem;

  /**
   * Matches rows by user_id and app_id_or_keyword only; the other fields of the passed entity play
   * no part in the delete.
   */
  private final EntityDeletionOrUpdateAdapter<UserBlockedItem> __deletionAdapterOfUserBlockedItem;

  /**
   * Used only by update. It rewrites all eight columns of the row found by the entity's own
   * user_id and app_id_or_keyword.
   */
  private final EntityDeletionOrUpdateAdapter<UserBlockedItem> __updateAdapterOfUserBlockedItem;

  /**
   * Holds the compiled DELETE used by deleteAll, so repeated calls reuse one statement instead of
   * compiling it each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public UserBlockedItemDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // The bind positions 1 to 8 below must follow the column order in createQuery. Adding or
    // reordering a column means changing both together.
    this.__insertionAdapterOfUserBlockedItem = new EntityInsertionAdapter<UserBlockedItem>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that breaks a uniqueness constraint is removed and the new row
        // inserted in its place, so inserting an existing item overwrites it rather than failing.
        return "INSERT OR REPLACE INTO `user_blocked_items` (`user_id`,`name`,`app_id_or_keyword`,`type`,`is_synced`,`access_type`,`deleted_at`,`request_type`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final UserBlockedItem entity) {
        // user_id and type are bound with bindLong and no null check, because the entity exposes
        // them as plain ints.
        statement.bindLong(1, entity.getUser_id());
        // Each nullable field is checked first and written as SQL NULL when absent, since
        // bindString and bindLong take no null.
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getApp_id_or_keyword() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getApp_id_or_keyword());
        }
        // type has no null branch, so every stored row carries a type value.
        statement.bindLong(4, entity.getType());
        if (entity.is_synced() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.is_synced());
        }
        if (entity.getAccess_type() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getAccess_type());
        }
        if (entity.getDeleted_at() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDeleted_at());
        }
        if (entity.getRequest_type() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getRequest_type());
        }
      }
    };
    // One DELETE runs per entity, and handleMultiple adds up the rows each one removes.
    this.__deletionAdapterOfUserBlockedItem = new EntityDeletionOrUpdateAdapter<UserBlockedItem>(__db) {
      @Override
      public String createQuery() {
        // Because = NULL is never true in SQL, an entity whose app_id_or_keyword is null deletes
        // nothing.
        return "DELETE FROM `user_blocked_items` WHERE `user_id` = ? AND `app_id_or_keyword` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final UserBlockedItem entity) {
        // Only two values are bound, matching the two placeholders in the WHERE clause.
        statement.bindLong(1, entity.getUser_id());
        if (entity.getApp_id_or_keyword() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getApp_id_or_keyword());
        }
      }
    };
    // UPDATE OR ABORT makes a constraint violation throw. Inside the update method's transaction
    // that rolls back every item of the batch, not only the failing one.
    this.__updateAdapterOfUserBlockedItem = new EntityDeletionOrUpdateAdapter<UserBlockedItem>(__db) {
      @Override
      public String createQuery() {
        // The SET list takes positions 1 to 8 and the WHERE clause takes 9 and 10, which are
        // filled from the same entity, so an update can never move a row to a different user_id or
        // key.
        return "UPDATE OR ABORT `user_blocked_items` SET `user_id` = ?,`name` = ?,`app_id_or_keyword` = ?,`type` = ?,`is_synced` = ?,`access_type` = ?,`deleted_at` = ?,`request_type` = ? WHERE `user_id` = ? AND `app_id_or_keyword` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final UserBlockedItem entity) {
        statement.bindLong(1, entity.getUser_id());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getApp_id_or_keyword() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getApp_id_or_keyword());
        }
        statement.bindLong(4, entity.getType());
        if (entity.is_synced() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.is_synced());
        }
        if (entity.getAccess_type() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getAccess_type());
        }
        if (entity.getDeleted_at() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDeleted_at());
        }
        if (entity.getRequest_type() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getRequest_type());
        }
        // Worked example: for an entity with user_id 7 and key "x", positions 1 and 9 both get 7
        // and positions 3 and 10 both get "x". The row that already has 7 and "x" is therefore
        // rewritten in place.
        statement.bindLong(9, entity.getUser_id());
        if (entity.getApp_id_or_keyword() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getApp_id_or_keyword());
        }
      }
    };
    // The acquire and release calls in deleteAll share this one compiled statement between
    // callers.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_blocked_items";
        return _query;
      }
    };
  }

  /**
   * Empty because every column maps straight to an int, Integer or String, so no type converters
   * are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * The true flag passed to CoroutinesRoom.execute marks this as a write transaction, so Room runs
   * the Callable on its transaction executor rather than the caller's thread.
   */
  @Override
  public Object insertAll(final List<? extends UserBlockedItem> items,
      final Continuation<? super List<Long>> continuation) {
    // Each element of items is written in one call. One Long per written row comes back through
    // the continuation.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() {
        // Opening the transaction before the batch makes all inserts commit or roll back together.
        __db.beginTransaction();
        try {
          // The returned list has one rowid per input item, in the same order as items. An empty
          // list writes nothing and returns an empty list.
          final List<Long> _result = __insertionAdapterOfUserBlockedItem.insertAndReturnIdsList(items);
          // This line is reached only if the batch call returned without throwing. A failure skips
          // it and goes straight to endTransaction in the finally block.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // endTransaction always runs. Without the success mark set just above, it rolls back
          // every row written so far in this call.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Items that match no row are passed over without error, because the delete simply affects zero
   * rows.
   */
  @Override
  public Object deleteEntities(final List<? extends UserBlockedItem> items,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          // The count of deleted rows that handleMultiple returns is dropped here. Callers only
          // get Unit.
          __deletionAdapterOfUserBlockedItem.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * A failure on any item rolls back the whole list, as in insertAll.
   */
  @Override
  public Object upsertAll(final List<? extends UserBlockedItem> items,
      final Continuation<? super Unit> continuation) {
    // The same INSERT OR REPLACE as insertAll; the new rowids are discarded.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          // insert, unlike insertAndReturnIdsList, returns nothing, which is why this method
          // resolves to Unit.
          __insertionAdapterOfUserBlockedItem.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Resolves to the number of rows changed. Items with no matching user_id and key add 0, so the
   * total can be smaller than items.size().
   */
  @Override
  public Object update(final List<? extends UserBlockedItem> items,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        __db.beginTransaction();
        try {
          int _total = 0;
          // handleMultiple runs the UPDATE once per item and returns the sum of the rows each run
          // affected.
          _total += __updateAdapterOfUserBlockedItem.handleMultiple(items);
          __db.setTransactionSuccessful();
          // The int is boxed to Integer when it is returned, to match the Callable's type.
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Removes every row, including those whose deleted_at is set, inside one transaction.
   */
  @Override
  public void deleteAll() {
    // deleteAll does not suspend, so it runs on the caller's thread, unlike the other writes.
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before beginTransaction and released after endTransaction in the
    // finally block. That way it returns to the shared statement even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // Runs the DELETE with no WHERE clause, so every row in the table is removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the statement is not handed to another caller while
      // this transaction is still open.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  /**
   * Returns only rows whose deleted_at is set. An empty table or no such rows gives an empty list,
   * not null.
   */
  @Override
  public Object getDeletedItems(final Continuation<? super List<UserBlockedItem>> continuation) {
    final String _sql = "SELECT * FROM user_blocked_items WHERE deleted_at is NOT NULL";
    // The query is taken from Room's pool with zero arguments. The finally block gives it back
    // after a single run, so this Callable must not be run twice.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read runs outside a transaction. The signal is tied to the coroutine, so
    // cancelling the caller reaches it.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UserBlockedItem>>() {
      @Override
      public List<UserBlockedItem> call() {
        // false means the cursor is not copied into memory first. It is read directly and must be
        // closed in the finally block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query, because SELECT * follows the
          // table's column order. A missing column throws here before any row is read.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAppIdOrKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id_or_keyword");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "is_synced");
          final int _cursorIndexOfAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "access_type");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
          final int _cursorIndexOfRequestType = CursorUtil.getColumnIndexOrThrow(_cursor, "request_type");
          // getCount presizes the list to the row count, so adding the rows causes no regrowth.
          final List<UserBlockedItem> _result = new ArrayList<UserBlockedItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserBlockedItem _item;
            final int _tmpUser_id;
            // user_id and type are read with getInt and no null test, to match the entity's int
            // fields.
            _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
            final String _tmpName;
            // Each nullable column is tested with isNull first, so SQL NULL becomes Java null
            // instead of 0 or an empty value.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpApp_id_or_keyword;
            if (_cursor.isNull(_cursorIndexOfAppIdOrKeyword)) {
              _tmpApp_id_or_keyword = null;
            } else {
              _tmpApp_id_or_keyword = _cursor.getString(_cursorIndexOfAppIdOrKeyword);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final Integer _tmpIs_synced;
            if (_cursor.isNull(_cursorIndexOfIsSynced)) {
              _tmpIs_synced = null;
            } else {
              _tmpIs_synced = _cursor.getInt(_cursorIndexOfIsSynced);
            }
            final Integer _tmpAccess_type;
            if (_cursor.isNull(_cursorIndexOfAccessType)) {
              _tmpAccess_type = null;
            } else {
              _tmpAccess_type = _cursor.getInt(_cursorIndexOfAccessType);
            }
            final String _tmpDeleted_at;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmpDeleted_at = null;
            } else {
              _tmpDeleted_at = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            final Integer _tmpRequest_type;
            if (_cursor.isNull(_cursorIndexOfRequestType)) {
              _tmpRequest_type = null;
            } else {
              _tmpRequest_type = _cursor.getInt(_cursorIndexOfRequestType);
            }
            // The constructor arguments follow the table's column order, from user_id through
            // request_type.
            _item = new UserBlockedItem(_tmpUser_id,_tmpName,_tmpApp_id_or_keyword,_tmpType,_tmpIs_synced,_tmpAccess_type,_tmpDeleted_at,_tmpRequest_type);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the statement goes back to the pool, and both happen even
          // when mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns rows whose is_synced is 0. Rows with a NULL is_synced are not included, because NULL =
   * 0 is not true in SQL.
   */
  @Override
  public Object getUnsyncedItems(final Continuation<? super List<UserBlockedItem>> continuation) {
    // No deleted_at filter is applied, so unsynced rows that have deleted_at set are returned as
    // well.
    final String _sql = "SELECT * FROM user_blocked_items WHERE is_synced = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UserBlockedItem>>() {
      @Override
      public List<UserBlockedItem> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAppIdOrKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id_or_keyword");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "is_synced");
          final int _cursorIndexOfAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "access_type");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
          final int _cursorIndexOfRequestType = CursorUtil.getColumnIndexOrThrow(_cursor, "request_type");
          final List<UserBlockedItem> _result = new ArrayList<UserBlockedItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserBlockedItem _item;
            final int _tmpUser_id;
            _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpApp_id_or_keyword;
            if (_cursor.isNull(_cursorIndexOfAppIdOrKeyword)) {
              _tmpApp_id_or_keyword = null;
            } else {
              _tmpApp_id_or_keyword = _cursor.getString(_cursorIndexOfAppIdOrKeyword);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final Integer _tmpIs_synced;
            if (_cursor.isNull(_cursorIndexOfIsSynced)) {
              _tmpIs_synced = null;
            } else {
              _tmpIs_synced = _cursor.getInt(_cursorIndexOfIsSynced);
            }
            final Integer _tmpAccess_type;
            if (_cursor.isNull(_cursorIndexOfAccessType)) {
              _tmpAccess_type = null;
            } else {
              _tmpAccess_type = _cursor.getInt(_cursorIndexOfAccessType);
            }
            final String _tmpDeleted_at;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmpDeleted_at = null;
            } else {
              _tmpDeleted_at = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            final Integer _tmpRequest_type;
            if (_cursor.isNull(_cursorIndexOfRequestType)) {
              _tmpRequest_type = null;
            } else {
              _tmpRequest_type = _cursor.getInt(_cursorIndexOfRequestType);
            }
            _item = new UserBlockedItem(_tmpUser_id,_tmpName,_tmpApp_id_or_keyword,_tmpType,_tmpIs_synced,_tmpAccess_type,_tmpDeleted_at,_tmpRequest_type);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Resolves to the first live row whose app_id_or_keyword equals needle, or to null when none
   * matches.
   */
  @Override
  public Object getByKey(final String needle, final Continuation<? super UserBlockedItem> continuation) {
    // Rows whose deleted_at is set are left out, so a key that only exists on such rows resolves
    // to null.
    final String _sql = "SELECT * FROM user_blocked_items WHERE app_id_or_keyword = ? AND  deleted_at is NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null needle is bound as NULL. Since = NULL never matches in SQL, the result is then always
    // null.
    if (needle == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, needle);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserBlockedItem>() {
      @Override
      public UserBlockedItem call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAppIdOrKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id_or_keyword");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "is_synced");
          final int _cursorIndexOfAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "access_type");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
          final int _cursorIndexOfRequestType = CursorUtil.getColumnIndexOrThrow(_cursor, "request_type");
          final UserBlockedItem _result;
          // Only the first row is mapped. With no ORDER BY, which row comes first is not fixed
          // when several live rows share the key.
          if (_cursor.moveToFirst()) {
            final int _tmpUser_id;
            _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpApp_id_or_keyword;
            if (_cursor.isNull(_cursorIndexOfAppIdOrKeyword)) {
              _tmpApp_id_or_keyword = null;
            } else {
              _tmpApp_id_or_keyword = _cursor.getString(_cursorIndexOfAppIdOrKeyword);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final Integer _tmpIs_synced;
            if (_cursor.isNull(_cursorIndexOfIsSynced)) {
              _tmpIs_synced = null;
            } else {
              _tmpIs_synced = _cursor.getInt(_cursorIndexOfIsSynced);
            }
            final Integer _tmpAccess_type;
            if (_cursor.isNull(_cursorIndexOfAccessType)) {
              _tmpAccess_type = null;
            } else {
              _tmpAccess_type = _cursor.getInt(_cursorIndexOfAccessType);
            }
            final String _tmpDeleted_at;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmpDeleted_at = null;
            } else {
              _tmpDeleted_at = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            final Integer _tmpRequest_type;
            if (_cursor.isNull(_cursorIndexOfRequestType)) {
              _tmpRequest_type = null;
            } else {
              _tmpRequest_type = _cursor.getInt(_cursorIndexOfRequestType);
            }
            _result = new UserBlockedItem(_tmpUser_id,_tmpName,_tmpApp_id_or_keyword,_tmpType,_tmpIs_synced,_tmpAccess_type,_tmpDeleted_at,_tmpRequest_type);
          } else {
            // An empty cursor yields null rather than an exception, so callers must handle a
            // missing item.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Same lookup as getByKey, with an extra match on type. For example, needle "x" and type 2 find
   * only a live row with that key whose type is 2.
   */
  @Override
  public Object getByKeyAndType(final String needle, final int type,
      final Continuation<? super UserBlockedItem> continuation) {
    // Both conditions are ANDed with the deleted_at test, so a live row with the right key but
    // another type is not returned.
    final String _sql = "SELECT * FROM user_blocked_items WHERE app_id_or_keyword = ? AND type = ? AND  deleted_at is NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (needle == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, needle);
    }
    _argIndex = 2;
    // type is a primitive int, so unlike needle it never binds NULL and needs no null branch.
    _statement.bindLong(_argIndex, type);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserBlockedItem>() {
      @Override
      public UserBlockedItem call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAppIdOrKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id_or_keyword");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "is_synced");
          final int _cursorIndexOfAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "access_type");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
          final int _cursorIndexOfRequestType = CursorUtil.getColumnIndexOrThrow(_cursor, "request_type");
          final UserBlockedItem _result;
          if (_cursor.moveToFirst()) {
            final int _tmpUser_id;
            _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpApp_id_or_keyword;
            if (_cursor.isNull(_cursorIndexOfAppIdOrKeyword)) {
              _tmpApp_id_or_keyword = null;
            } else {
              _tmpApp_id_or_keyword = _cursor.getString(_cursorIndexOfAppIdOrKeyword);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final Integer _tmpIs_synced;
            if (_cursor.isNull(_cursorIndexOfIsSynced)) {
              _tmpIs_synced = null;
            } else {
              _tmpIs_synced = _cursor.getInt(_cursorIndexOfIsSynced);
            }
            final Integer _tmpAccess_type;
            if (_cursor.isNull(_cursorIndexOfAccessType)) {
              _tmpAccess_type = null;
            } else {
              _tmpAccess_type = _cursor.getInt(_cursorIndexOfAccessType);
            }
            final String _tmpDeleted_at;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmpDeleted_at = null;
            } else {
              _tmpDeleted_at = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            final Integer _tmpRequest_type;
            if (_cursor.isNull(_cursorIndexOfRequestType)) {
              _tmpRequest_type = null;
            } else {
              _tmpRequest_type = _cursor.getInt(_cursorIndexOfRequestType);
            }
            _result = new UserBlockedItem(_tmpUser_id,_tmpName,_tmpApp_id_or_keyword,_tmpType,_tmpIs_synced,_tmpAccess_type,_tmpDeleted_at,_tmpRequest_type);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * The Flow emits a new list of every row whose deleted_at is null. It runs the query again each
   * time the table is written.
   */
  @Override
  public Flow<List<UserBlockedItem>> getAll() {
    // No ORDER BY is given, so the order of items in each emitted list is not fixed.
    final String _sql = "SELECT * FROM user_blocked_items WHERE  deleted_at is NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The array lists the tables to watch. A write to user_blocked_items through this database
    // triggers a new query and emission.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"user_blocked_items"}, new Callable<List<UserBlockedItem>>() {
      @Override
      public List<UserBlockedItem> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAppIdOrKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id_or_keyword");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "is_synced");
          final int _cursorIndexOfAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "access_type");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
          final int _cursorIndexOfRequestType = CursorUtil.getColumnIndexOrThrow(_cursor, "request_type");
          final List<UserBlockedItem> _result = new ArrayList<UserBlockedItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserBlockedItem _item;
            final int _tmpUser_id;
            _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpApp_id_or_keyword;
            if (_cursor.isNull(_cursorIndexOfAppIdOrKeyword)) {
              _tmpApp_id_or_keyword = null;
            } else {
              _tmpApp_id_or_keyword = _cursor.getString(_cursorIndexOfAppIdOrKeyword);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final Integer _tmpIs_synced;
            if (_cursor.isNull(_cursorIndexOfIsSynced)) {
              _tmpIs_synced = null;
            } else {
              _tmpIs_synced = _cursor.getInt(_cursorIndexOfIsSynced);
            }
            final Integer _tmpAccess_type;
            if (_cursor.isNull(_cursorIndexOfAccessType)) {
              _tmpAccess_type = null;
            } else {
              _tmpAccess_type = _cursor.getInt(_cursorIndexOfAccessType);
            }
            final String _tmpDeleted_at;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmpDeleted_at = null;
            } else {
              _tmpDeleted_at = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            final Integer _tmpRequest_type;
            if (_cursor.isNull(_cursorIndexOfRequestType)) {
              _tmpRequest_type = null;
            } else {
              _tmpRequest_type = _cursor.getInt(_cursorIndexOfRequestType);
            }
            _item = new UserBlockedItem(_tmpUser_id,_tmpName,_tmpApp_id_or_keyword,_tmpType,_tmpIs_synced,_tmpAccess_type,_tmpDeleted_at,_tmpRequest_type);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement stays in use so the next emission can
          // run the same query again.
          _cursor.close();
        }
      }

      // The query is re-run on every table change, so it is released only when the callable is collected
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits live rows whose type is in types and whose access_type is not 2, and emits again after
   * every write to the table.
   */
  @Override
  public Flow<List<UserBlockedItem>> getByTypes(final List<Integer> types) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM user_blocked_items WHERE type IN (");
    // types must not be null. An empty list binds no parameters, SQLite accepts the empty IN list,
    // and the Flow emits empty lists.
    final int _inputSize = types.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // access_type != 2 is not true when access_type is NULL, so rows with a NULL access_type are
    // left out too.
    _stringBuilder.append(") AND access_type != 2 AND deleted_at is NULL");
    // Worked example: types [1, 3] gives "... WHERE type IN (?,?) AND access_type != 2 AND
    // deleted_at is NULL", with two placeholders from appendPlaceholders.
    final String _sql = _stringBuilder.toString();
    // With types [1, 3, 4], _argCount is 3 and parameters 1 to 3 take 1, 3 and 4 in list order.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : types) {
      // A null element still uses up its index, so the types after it keep their positions.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The types are bound once, before the Flow is built. Each re-run reuses the same list of types.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"user_blocked_items"}, new Callable<List<UserBlockedItem>>() {
      @Override
      public List<UserBlockedItem> call() {
        // Every re-run uses the statement built above, whose SQL and bound types were fixed when
        // getByTypes was called.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAppIdOrKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id_or_keyword");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "is_synced");
          final int _cursorIndexOfAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "access_type");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
          final int _cursorIndexOfRequestType = CursorUtil.getColumnIndexOrThrow(_cursor, "request_type");
          final List<UserBlockedItem> _result = new ArrayList<UserBlockedItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserBlockedItem _item_1;
            final int _tmpUser_id;
            _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpApp_id_or_keyword;
            if (_cursor.isNull(_cursorIndexOfAppIdOrKeyword)) {
              _tmpApp_id_or_keyword = null;
            } else {
              _tmpApp_id_or_keyword = _cursor.getString(_cursorIndexOfAppIdOrKeyword);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final Integer _tmpIs_synced;
            if (_cursor.isNull(_cursorIndexOfIsSynced)) {
              _tmpIs_synced = null;
            } else {
              _tmpIs_synced = _cursor.getInt(_cursorIndexOfIsSynced);
            }
            final Integer _tmpAccess_type;
            if (_cursor.isNull(_cursorIndexOfAccessType)) {
              _tmpAccess_type = null;
            } else {
              _tmpAccess_type = _cursor.getInt(_cursorIndexOfAccessType);
            }
            final String _tmpDeleted_at;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmpDeleted_at = null;
            } else {
              _tmpDeleted_at = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            final Integer _tmpRequest_type;
            if (_cursor.isNull(_cursorIndexOfRequestType)) {
              _tmpRequest_type = null;
            } else {
              _tmpRequest_type = _cursor.getInt(_cursorIndexOfRequestType);
            }
            _item_1 = new UserBlockedItem(_tmpUser_id,_tmpName,_tmpApp_id_or_keyword,_tmpType,_tmpIs_synced,_tmpAccess_type,_tmpDeleted_at,_tmpRequest_type);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // The statement is not released here because later emissions still need it.
          _cursor.close();
        }
      }

      // The query is re-run on every table change, so it is released only when the callable is collected
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}

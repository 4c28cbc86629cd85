/*
 * Implements the data access for `BlockedDataLog` rows stored in the `blocked_data_logs` table, on
 * top of Room's runtime helpers. The constructor builds reusable insert, delete and update
 * adapters and shared statements, all tied to the one `RoomDatabase` that every method uses. The
 * suspending methods wrap their work in a `Callable` handed to `CoroutinesRoom.execute`, which
 * runs it off the caller and resumes the `Continuation` with the result. `getAll` instead returns
 * a `Flow` that re-runs its query whenever the table is invalidated, and `deleteAll` runs
 * synchronously on the calling thread. Each write uses begin, mark-successful, end, so an
 * exception thrown before `setTransactionSuccessful` rolls the whole change back.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selvetix.data.db.entities.BlockedDataLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Each method maps the same seven columns in the same order: id, app_name, detected, summery,
 * event_type, is_send, created_at.
 */
public final class BlockedDataLogDaoImpl implements BlockedDataLogDao {
    /**
     * The single database every adapter, statement and query below is bound to and runs its
     * transactions on.
     */
    private final RoomDatabase database;
    private final EntityInsertionAdapter<BlockedDataLog> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<BlockedDataLog> deletionAdapter;
    private final EntityDeletionOrUpdateAdapter<BlockedDataLog> updateAdapter;
    /**
     * Shared statements are compiled once, then acquired and released around each use so they can
     * be reused.
     */
    private final SharedSQLiteStatement deleteAllStatement;
    private final SharedSQLiteStatement markAllSentStatement;

    /**
     * Only builds the adapters and statements; no SQL runs until a method is called.
     */
    public BlockedDataLogDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<BlockedDataLog>(database) {
            @Override
            public String createQuery() {
                // `nullif(?, 0)` turns an id of 0 into NULL rather than storing 0 as a key. `OR
                // REPLACE` deletes a conflicting row and writes this one in its place.
                return "INSERT OR REPLACE INTO `blocked_data_logs` (`id`,`app_name`,`detected`,`summery`,`event_type`,`is_send`,`created_at`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, BlockedDataLog entity) {
                // Bind positions 1 to 7 must follow the column order in the query above; a null
                // string field becomes SQL NULL through `bindNull` instead of `bindString`.
                statement.bindLong(1, entity.getId());
                if (entity.getApp_name() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getApp_name());
                }
                if (entity.getDetected() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getDetected());
                }
                if (entity.getSummery() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getSummery());
                }
                if (entity.getEvent_type() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getEvent_type());
                }
                // `is_send` is stored as a number, bound as a long from the entity's int value.
                statement.bindLong(6, entity.is_send());
                if (entity.getCreated_at() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getCreated_at());
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<BlockedDataLog>(database) {
            @Override
            public String createQuery() {
                // Only the id is bound, so the other fields of the entity passed in have no effect
                // on which row is removed.
                return "DELETE FROM `blocked_data_logs` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, BlockedDataLog entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<BlockedDataLog>(database) {
            @Override
            public String createQuery() {
                // `OR ABORT` makes a constraint violation abort this statement. The id appears
                // twice: once as the new value and once in the WHERE clause.
                return "UPDATE OR ABORT `blocked_data_logs` SET `id` = ?,`app_name` = ?,`detected` = ?,`summery` = ?,`event_type` = ?,`is_send` = ?,`created_at` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, BlockedDataLog entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getApp_name() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getApp_name());
                }
                if (entity.getDetected() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getDetected());
                }
                if (entity.getSummery() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getSummery());
                }
                if (entity.getEvent_type() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getEvent_type());
                }
                statement.bindLong(6, entity.is_send());
                if (entity.getCreated_at() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getCreated_at());
                }
                // Position 8 feeds the WHERE clause. For an entity with id 7, row 7 gets its id
                // set to 7 again, so the key never changes.
                statement.bindLong(8, entity.getId());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row in the table is removed.
                return "DELETE FROM blocked_data_logs";
            }
        };
        this.markAllSentStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Only rows still at 0 are set to 1. A row already holding 1, or any other value
                // such as 2, is left unchanged.
                return "UPDATE blocked_data_logs SET is_send=1 WHERE is_send = 0";
            }
        };
    }

    /**
     * Every column maps to an int or a String, so no type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insert(BlockedDataLog entity, Continuation<? super Long> continuation) {
        // The `true` argument asks Room to run the callable as a transactional write.
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public Long call() {
                database.beginTransaction();
                try {
                    // Returns the row id SQLite reports for the inserted or replacing row.
                    long rowId = insertionAdapter.insertAndReturnId(entity);
                    database.setTransactionSuccessful();
                    return rowId;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<List<BlockedDataLog>> getAll() {
        // Acquired once per Flow rather than once per run, because the callable below re-runs on
        // every invalidation. It is released only in `finalize`.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM blocked_data_logs", 0);
        // `false` means the query is not wrapped in a transaction. The table list tells Room which
        // table's changes re-trigger the query.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"blocked_data_logs"}, new Callable<List<BlockedDataLog>>() {
            @Override
            public List<BlockedDataLog> call() {
                // Opened without copying and without a cancellation signal; the cursor is closed
                // after each run.
                Cursor cursor = DBUtil.query(database, statement, false, null);
                try {
                    // Column indexes are looked up by name once per run, so they do not depend on
                    // the column order `SELECT *` returns.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int appNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_name");
                    int detectedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "detected");
                    int summeryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "summery");
                    int eventTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_type");
                    int isSendIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_send");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                    // Pre-sized to the row count so the list does not grow while rows are added;
                    // an empty table yields an empty list.
                    List<BlockedDataLog> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idIndex);
                        String appName = cursor.isNull(appNameIndex) ? null : cursor.getString(appNameIndex);
                        String detected = cursor.isNull(detectedIndex) ? null : cursor.getString(detectedIndex);
                        String summery = cursor.isNull(summeryIndex) ? null : cursor.getString(summeryIndex);
                        String eventType = cursor.isNull(eventTypeIndex) ? null : cursor.getString(eventTypeIndex);
                        int isSend = cursor.getInt(isSendIndex);
                        String createdAt = cursor.isNull(createdAtIndex) ? null : cursor.getString(createdAtIndex);
                        result.add(new BlockedDataLog(id, appName, detected, summery, eventType, isSend, createdAt));
                    }
                    return result;
                } finally {
                    // Only the cursor is closed here; the query must stay usable for the next
                    // emission.
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Frees the pooled query once the callable is garbage collected, since no single
                // run can tell it is the last.
                statement.release();
            }
        });
    }

    @Override
    public void deleteAll() {
        // Room rejects this blocking call when it is made inside a suspending transaction, so the
        // check runs before any SQL.
        this.database.assertNotSuspendingTransaction();
        // The statement is taken from the shared holder and handed back in the finally block, even
        // when the delete throws.
        SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(statement);
        }
    }

    @Override
    public Object findBySummary(String summary, Continuation<? super BlockedDataLog> continuation) {
        // One argument slot for the summary value.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM blocked_data_logs WHERE summery = ?", 1);
        // A null argument binds NULL. In SQL, `summery = NULL` is never true, so a null summary
        // matches no row and the result is null.
        if (summary == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, summary);
        }
        // Lets cancelling the coroutine abort the running query.
        final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<BlockedDataLog>() {
            @Override
            public BlockedDataLog call() {
                BlockedDataLog result = null;
                Cursor cursor = DBUtil.query(database, statement, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int appNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_name");
                    int detectedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "detected");
                    int summeryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "summery");
                    int eventTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_type");
                    int isSendIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_send");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                    // Only the first matching row is read. If two rows share a summary, the later
                    // ones are ignored, and no match leaves the result null.
                    if (cursor.moveToFirst()) {
                        int id = cursor.getInt(idIndex);
                        String appName = cursor.isNull(appNameIndex) ? null : cursor.getString(appNameIndex);
                        String detected = cursor.isNull(detectedIndex) ? null : cursor.getString(detectedIndex);
                        String summery = cursor.isNull(summeryIndex) ? null : cursor.getString(summeryIndex);
                        String eventType = cursor.isNull(eventTypeIndex) ? null : cursor.getString(eventTypeIndex);
                        int isSend = cursor.getInt(isSendIndex);
                        String createdAt = cursor.isNull(createdAtIndex) ? null : cursor.getString(createdAtIndex);
                        result = new BlockedDataLog(id, appName, detected, summery, eventType, isSend, createdAt);
                    }
                    return result;
                } finally {
                    cursor.close();
                    // Released right after the one run, unlike `getAll`, because this query is
                    // never re-executed.
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(BlockedDataLog entity, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                database.beginTransaction();
                try {
                    // `handle` returns the number of rows changed. This is 0 when no row has the
                    // entity's id, and the call does not fail in that case.
                    int updatedRows = updateAdapter.handle(entity);
                    database.setTransactionSuccessful();
                    return updatedRows;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(List<? extends BlockedDataLog> list, Continuation<? super List<Long>> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() {
                database.beginTransaction();
                try {
                    // Returns one row id per input entity, in input order; an empty input list
                    // gives an empty result.
                    List<Long> rowIds = insertionAdapter.insertAndReturnIdsList(list);
                    database.setTransactionSuccessful();
                    return rowIds;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object upsertAll(List<? extends BlockedDataLog> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // Uses the same `INSERT OR REPLACE` adapter as `insertAll` but discards the
                    // row ids and returns `Unit`.
                    insertionAdapter.insert(list);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteEntities(List<? extends BlockedDataLog> list, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                database.beginTransaction();
                try {
                    // Sums the rows deleted for each entity. For three entities of which two ids
                    // exist, the result is 2. All deletes share one transaction, so an exception
                    // partway through restores the rows already deleted.
                    int deletedRows = deletionAdapter.handleMultiple(list);
                    database.setTransactionSuccessful();
                    return deletedRows;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }
}

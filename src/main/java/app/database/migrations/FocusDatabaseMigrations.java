/*
 * Upgrades the app's Room database from schema version 1 to 16 through fifteen Migration objects,
 * each moving exactly one version forward, and exposes each one through a static getter. Each
 * migrate method runs its SQL statements in order inside a try block, keeps either Unit.INSTANCE
 * or the caught Throwable in a local result, and sends any Throwable to Crashlytics. Later steps
 * build on tables and columns made by earlier ones, so a step whose statements were skipped leaves
 * the schema short for every step after it.
 */
package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.firebase.crashlytics.ktx.FirebaseCrashlyticsKt;
import com.google.firebase.ktx.Firebase;

import kotlin.Unit;

/**
 * Room schema migrations. A failing statement is reported instead of thrown,
 * so the migration itself always completes.
 */
public final class FocusDatabaseMigrations {
    /**
     * Created once when the class loads and shared by every caller of getMIGRATION_1_2. It adds
     * the focus_modes table and two nullable partner columns on user.
     */
    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Object result;
            // The table creation and the column additions sit in separate try blocks, so a failed
            // CREATE still lets the two ALTER statements run.
            try {
                database.execSQL("CREATE TABLE IF NOT EXISTS `focus_modes` (`user_id` INTEGER NOT NULL, `start_minutes` INTEGER NOT NULL, `end_minutes` INTEGER NOT NULL, `is_synced` INTEGER, `is_active` INTEGER, `label` TEXT, `upcoming_date` TEXT, `type` INTEGER, `updated_at` TEXT, PRIMARY KEY(`user_id`, `start_minutes`, `end_minutes`))");
                result = Unit.INSTANCE;
            } catch (Throwable e) {
                result = e;
            }

            // result holds either Unit.INSTANCE or a Throwable, so this instanceof test is the
            // only success check; error is non-null exactly when the try block threw.
            Throwable error = result instanceof Throwable ? (Throwable) result : null;
            if (error != null) {
                // After recording, the method goes on to the next block instead of rethrowing.
                FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(error);
            }

            Object columnsResult;
            try {
                // Both ALTERs share one try, so if this one fails, for example because
                // child_partner already exists, parent_partner is never added.
                database.execSQL("ALTER TABLE `user` ADD COLUMN `child_partner` TEXT");
                database.execSQL("ALTER TABLE `user` ADD COLUMN `parent_partner` TEXT");
                columnsResult = Unit.INSTANCE;
            } catch (Throwable e) {
                columnsResult = e;
            }

            Throwable columnsError = columnsResult instanceof Throwable ? (Throwable) columnsResult : null;
            if (columnsError != null) {
                FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(columnsError);
            }

        }
    };
    /**
     * Adds one table. It is dropped again in 3_4 and recreated in 5_6.
     */
    private static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Object result;
            try {
                // The composite key allows one row per user and package_name; a second insert with
                // the same pair conflicts.
                database.execSQL("CREATE TABLE IF NOT EXISTS `focus_mode_allowed_apps` (`user_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `package_name` TEXT NOT NULL, `is_synced` INTEGER, PRIMARY KEY(`user_id`, `package_name`))");
                result = Unit.INSTANCE;
            } catch (Throwable e) {
                result = e;
            }

            Throwable error = result instanceof Throwable ? (Throwable) result : null;
            if (error != null) {
                FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(error);
            }
        }
    };
    private static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Object result;
            try {
                // DROP TABLE without IF EXISTS throws when the table is absent; that error is
                // caught and reported like any other. Any rows stored in the table are gone after
                // this step.
                database.execSQL("DROP TABLE `focus_mode_allowed_apps`");
                result = Unit.INSTANCE;
            } catch (Throwable e) {
                result = e;
            }

            Throwable error = result instanceof Throwable ? (Throwable) result : null;
            if (error != null) {
                FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(error);
            }

        }
    };
    private static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Object result;
            try {
                // The DROP runs first and shares the try with the CREATE, so if the DROP throws,
                // user_blocked_items is not created. Rows in blocked_items are not copied into the
                // new table.
                database.execSQL("DROP TABLE `blocked_items`");
                database.execSQL("CREATE TABLE IF NOT EXISTS `user_blocked_items` (`user_id` INTEGER NOT NULL, `name` TEXT, `app_id_or_keyword` TEXT NOT NULL, `type` INTEGER NOT NULL, `is_synced` INTEGER, `access_type` INTEGER, PRIMARY KEY(`user_id`, `app_id_or_keyword`, `type`))");
                result = Unit.INSTANCE;
            } catch (Throwable e) {
                result = e;
            }

            Throwable error = result instanceof Throwable ? (Throwable) result : null;
            if (error != null) {
                FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(error);
            }

        }
    };
    private static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Object result;
            try {
                // Dropping and recreating discards every row in user_blocked_items. The new key
                // leaves out type, so one user can no longer hold the same app_id_or_keyword under
                // two different types.
                database.execSQL("DROP TABLE `user_blocked_items`");
                database.execSQL("CREATE TABLE IF NOT EXISTS `user_blocked_items` (`user_id` INTEGER NOT NULL, `name` TEXT, `app_id_or_keyword` TEXT NOT NULL, `type` INTEGER NOT NULL, `is_synced` INTEGER, `access_type` INTEGER, PRIMARY KEY(`user_id`, `app_id_or_keyword`))");
                // Brings back focus_mode_allowed_apps, dropped in 3_4, as an empty table. If it
                // survived because the 3_4 DROP failed, IF NOT EXISTS leaves it and its rows as
                // they are.
                database.execSQL("CREATE TABLE IF NOT EXISTS `focus_mode_allowed_apps` (`user_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `package_name` TEXT NOT NULL, `is_synced` INTEGER, PRIMARY KEY(`user_id`, `package_name`))");
                result = Unit.INSTANCE;
            } catch (Throwable e) {
                result = e;
            }

            Throwable error = result instanceof Throwable ? (Throwable) result : null;
            if (error != null) {
                FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(error);
            }

        }
    };
    private static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Object result;
            try {
                // Runs in the order user_blocked_items, focus_modes, focus_mode_allowed_apps. A
                // failure stops the statements after it, for example a missing user_blocked_items
                // table means no table gets deleted_at. Existing rows get NULL in the new column.
                database.execSQL("ALTER TABLE `user_blocked_items` ADD COLUMN `deleted_at` TEXT");
                database.execSQL("ALTER TABLE `focus_modes` ADD COLUMN `deleted_at` TEXT");
                database.execSQL("ALTER TABLE `focus_mode_allowed_apps` ADD COLUMN `deleted_at` TEXT");
                result = Unit.INSTANCE;
            } catch (Throwable e) {
                result = e;
            }

            Throwable error = result instanceof Throwable ? (Throwable) result : null;
            if (error != null) {
                FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(error);
            }

        }
    };
    private static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Object result;
            try {
                // The concatenation yields the same SQL as a single literal naming
                // user_subscriptions. orderId is the sole key, so each order is stored once.
                database.execSQL("CREATE TABLE IF NOT EXISTS `" + "user_subscriptions" + "` (`orderId` TEXT NOT NULL, `productId` TEXT, `startTimeMillis` INTEGER NOT NULL, `expiryTimeMillis` INTEGER NOT NULL, `autoRenewing` INTEGER, `countryCode` TEXT, `type` TEXT NOT NULL, `purchaseTimeMillis` INTEGER NOT NULL, `purchaseToken` TEXT, PRIMARY KEY(`orderId`))");
                result = Unit.INSTANCE;
            } catch (Throwable e) {
                result = e;
            }

            Throwable error = result instanceof Throwable ? (Throwable) result : null;
            if (error != null) {
                FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(error);
            }

        }
    };
    private static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Object result;
            try {
                // Existing focus_modes rows get NULL access_type. 11_12 copies this column into
                // focus_times.
                database.execSQL("ALTER TABLE " + "focus_modes" + " ADD COLUMN `access_type` INTEGER");
                result = Unit.INSTANCE;
            } catch (Throwable e) {
                result = e;
            }

            Throwable error = result instanceof Throwable ? (Throwable) result : null;
            if (error != null) {
                FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(error);
            }

        }
    };
    private static final Migration MIGRATION_9_10 = new Migration(9, 10) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Object result;
            try {
                // repeat is nullable here, so rows saved before this step hold NULL. The IFNULL in
                // 11_12 depends on that case.
                database.execSQL("ALTER TABLE " + "focus_modes" + " ADD COLUMN `repeat` TEXT");
                result = Unit.INSTANCE;
            } catch (Throwable e) {
                result = e;
            }

            Throwable error = result instanceof Throwable ? (Throwable) result : null;
            if (error != null) {
                FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(error);
            }

        }
    };
    private static final Migration MIGRATION_10_11 = new Migration(10, 11) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Object result;
            try {
                // Existing rows get NULL allowed_packages; 11_12 carries the column over
                // unchanged.
                database.execSQL("ALTER TABLE " + "focus_modes" + " ADD COLUMN `allowed_packages` TEXT");
                result = Unit.INSTANCE;
            } catch (Throwable e) {
                result = e;
            }

            Throwable error = result instanceof Throwable ? (Throwable) result : null;
            if (error != null) {
                FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(error);
            }

        }
    };
    private static final Migration MIGRATION_11_12 = new Migration(11, 12) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Object result;
            try {
                // repeat becomes NOT NULL and part of the key. Old keys of (user_id,
                // start_minutes, end_minutes) are already unique, so adding repeat cannot create
                // duplicates during the copy: rows (1, 60, 120) and (1, 60, 180) stay distinct
                // whatever their repeat values.
                database.execSQL("CREATE TABLE IF NOT EXISTS `focus_times` (`user_id` INTEGER NOT NULL, `start_minutes` INTEGER NOT NULL, `end_minutes` INTEGER NOT NULL, `is_synced` INTEGER, `is_active` INTEGER, `label` TEXT, `repeat` TEXT NOT NULL, `access_type` INTEGER, `allowed_packages` TEXT, `updated_at` TEXT, `deleted_at` TEXT, PRIMARY KEY(`user_id`, `start_minutes`, `end_minutes`, `repeat`))");
                // The copy lists its columns explicitly. upcoming_date and type from focus_modes
                // are not carried over. A row whose repeat is NULL (saved before 9->10 added the
                // column) is copied as "-1", every day, to meet the NOT NULL rule.
                database.execSQL("INSERT INTO `focus_times` (user_id, start_minutes, end_minutes, is_synced, is_active, label, repeat, access_type, allowed_packages, updated_at, deleted_at) SELECT user_id, start_minutes, end_minutes, is_synced, is_active, label, IFNULL(repeat, '-1'), access_type, allowed_packages, updated_at, deleted_at FROM focus_modes");
                // The DROP comes last and is reached only after the INSERT succeeded. If the
                // INSERT throws, focus_modes keeps its rows and focus_times remains, empty.
                database.execSQL("DROP TABLE focus_modes");
                result = Unit.INSTANCE;
            } catch (Throwable e) {
                result = e;
            }

            Throwable error = result instanceof Throwable ? (Throwable) result : null;
            if (error != null) {
                FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(error);
            }

        }
    };
    private static final Migration MIGRATION_12_13 = new Migration(12, 13) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Object result;
            try {
                // Adds three nullable columns; rows already in notifications get NULL in each. A
                // failure on one column skips the columns listed after it.
                database.execSQL("ALTER TABLE " + "notifications" + " ADD COLUMN `requestId` INTEGER");
                database.execSQL("ALTER TABLE " + "notifications" + " ADD COLUMN `status` INTEGER");
                database.execSQL("ALTER TABLE " + "notifications" + " ADD COLUMN `androidNotificationId` INTEGER");
                result = Unit.INSTANCE;
            } catch (Throwable e) {
                result = e;
            }

            Throwable error = result instanceof Throwable ? (Throwable) result : null;
            if (error != null) {
                FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(error);
            }

        }
    };
    private static final Migration MIGRATION_13_14 = new Migration(13, 14) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Object result;
            try {
                // Existing user_blocked_items rows get NULL request_type.
                database.execSQL("ALTER TABLE " + "user_blocked_items" + " ADD COLUMN `request_type` INTEGER");
                result = Unit.INSTANCE;
            } catch (Throwable e) {
                result = e;
            }

            Throwable error = result instanceof Throwable ? (Throwable) result : null;
            if (error != null) {
                FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(error);
            }

        }
    };
    private static final Migration MIGRATION_14_15 = new Migration(14, 15) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Object result;
            try {
                // Targets focus_times, created in 11_12, not the focus_modes table it replaced. If
                // focus_times was never created, this ALTER throws and is reported.
                database.execSQL("ALTER TABLE " + "focus_times" + " ADD COLUMN `request_type` INTEGER");
                result = Unit.INSTANCE;
            } catch (Throwable e) {
                result = e;
            }

            Throwable error = result instanceof Throwable ? (Throwable) result : null;
            if (error != null) {
                FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(error);
            }

        }
    };
    private static final Migration MIGRATION_15_16 = new Migration(15, 16) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Object result;
            try {
                // Existing user_blocked_items rows get NULL timer. This is the last step, leaving
                // the schema at version 16.
                database.execSQL("ALTER TABLE " + "user_blocked_items" + " ADD COLUMN `timer` INTEGER");
                result = Unit.INSTANCE;
            } catch (Throwable e) {
                result = e;
            }

            Throwable error = result instanceof Throwable ? (Throwable) result : null;
            if (error != null) {
                FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(error);
            }

        }
    };

    /**
     * Each getter returns the same shared instance on every call. The getters are ordered by name
     * rather than by version; Room chooses among registered migrations by their start and end
     * versions, not by the order they are passed in.
     */
    public static final Migration getMIGRATION_1_2() {
        return MIGRATION_1_2;
    }

    public static final Migration getMIGRATION_10_11() {
        return MIGRATION_10_11;
    }

    public static final Migration getMIGRATION_11_12() {
        return MIGRATION_11_12;
    }

    public static final Migration getMIGRATION_12_13() {
        return MIGRATION_12_13;
    }

    public static final Migration getMIGRATION_13_14() {
        return MIGRATION_13_14;
    }

    public static final Migration getMIGRATION_14_15() {
        return MIGRATION_14_15;
    }

    public static final Migration getMIGRATION_15_16() {
        return MIGRATION_15_16;
    }

    public static final Migration getMIGRATION_2_3() {
        return MIGRATION_2_3;
    }

    public static final Migration getMIGRATION_3_4() {
        return MIGRATION_3_4;
    }

    public static final Migration getMIGRATION_4_5() {
        return MIGRATION_4_5;
    }

    public static final Migration getMIGRATION_5_6() {
        return MIGRATION_5_6;
    }

    public static final Migration getMIGRATION_6_7() {
        return MIGRATION_6_7;
    }

    public static final Migration getMIGRATION_7_8() {
        return MIGRATION_7_8;
    }

    public static final Migration getMIGRATION_8_9() {
        return MIGRATION_8_9;
    }

    /**
     * Returns the step that adds repeat to focus_modes, which must run before 11_12 so the copy
     * into focus_times finds that column.
     */
    public static final Migration getMIGRATION_9_10() {
        return MIGRATION_9_10;
    }
}

package com.selvetix.data.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import app.dao.BlockedDataLogDao;
import app.dao.BlockedDataLogDaoImpl;
import app.dao.FocusTimeDao;
import app.dao.GlobalBlockedDao;
import app.dao.NotificationDao;
import app.dao.UserBlockedItemDao;
import app.dao.UserBlockedItemDaoImpl;
import app.dao.UserDao;
import app.dao.UserSubscriptionDao;
import app.database.migrations.FocusDatabaseMigrations;

import com.selvetix.data.db.entities.BlockedDataLog;
import com.selvetix.data.db.entities.FocusTime;
import com.selvetix.data.db.entities.GlobalBlockedItem;
import com.selvetix.data.db.entities.Notification;
import com.selvetix.data.db.entities.User;
import com.selvetix.data.db.entities.UserBlockedItem;
import com.selvetix.data.db.entities.UserSubscription;

/**
 * The app's Room database, at the version the registered migrations reach (16). Room implements
 * the abstract DAOs; the blocklist and the detection log are served by their hand-written DAOs.
 */
@Database(entities = {User.class, FocusTime.class, UserBlockedItem.class, UserSubscription.class,
        Notification.class, GlobalBlockedItem.class, BlockedDataLog.class}, version = 16, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private volatile UserBlockedItemDao userBlockedItemDao;
    private volatile BlockedDataLogDao blockedDataLogDao;

    public abstract UserDao userDao();

    public abstract FocusTimeDao focusTimeDao();

    public abstract UserSubscriptionDao userSubscriptionDao();

    public abstract NotificationDao notificationDao();

    public abstract GlobalBlockedDao globalBlockedDao();

    public UserBlockedItemDao userBlockedItemDao() {
        if (userBlockedItemDao == null) {
            synchronized (this) {
                if (userBlockedItemDao == null) userBlockedItemDao = new UserBlockedItemDaoImpl(this);
            }
        }
        return userBlockedItemDao;
    }

    public BlockedDataLogDao blockedDataLogDao() {
        if (blockedDataLogDao == null) {
            synchronized (this) {
                if (blockedDataLogDao == null) blockedDataLogDao = new BlockedDataLogDaoImpl(this);
            }
        }
        return blockedDataLogDao;
    }

    /** Every schema migration, 1→2 up to 15→16; pass them to the builder's addMigrations. */
    public static Migration[] getMigrations() {
        return new Migration[]{
                FocusDatabaseMigrations.getMIGRATION_1_2(), FocusDatabaseMigrations.getMIGRATION_2_3(),
                FocusDatabaseMigrations.getMIGRATION_3_4(), FocusDatabaseMigrations.getMIGRATION_4_5(),
                FocusDatabaseMigrations.getMIGRATION_5_6(), FocusDatabaseMigrations.getMIGRATION_6_7(),
                FocusDatabaseMigrations.getMIGRATION_7_8(), FocusDatabaseMigrations.getMIGRATION_8_9(),
                FocusDatabaseMigrations.getMIGRATION_9_10(), FocusDatabaseMigrations.getMIGRATION_10_11(),
                FocusDatabaseMigrations.getMIGRATION_11_12(), FocusDatabaseMigrations.getMIGRATION_12_13(),
                FocusDatabaseMigrations.getMIGRATION_13_14(), FocusDatabaseMigrations.getMIGRATION_14_15(),
                FocusDatabaseMigrations.getMIGRATION_15_16()};
    }
}

package app.database.migrations

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import com.selvetix.data.db.AppDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FocusDatabaseMigrationsTest {
    @Test
    fun migratesVersion1ToTheLastAndRoomAcceptsTheSchema() {
        val context = RuntimeEnvironment.getApplication()
        val file = context.getDatabasePath("migration-test.db").apply { parentFile?.mkdirs(); delete() }
        // Version 1: the tables no migration creates (user without the partner columns, notifications
        // without requestId/status/androidNotificationId), plus blocked_items, which 4->5 drops.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE `user` (`id` INTEGER, `name` TEXT, `email` TEXT, `api_token` TEXT, PRIMARY KEY(`id`))")
            db.execSQL("CREATE TABLE `blocked_items` (`id` INTEGER PRIMARY KEY)")
            db.execSQL("CREATE TABLE `notifications` (`id` TEXT NOT NULL, `title` TEXT, `message` TEXT, `type` TEXT, `is_read` INTEGER NOT NULL, `created_at` TEXT, PRIMARY KEY(`id`))")
            db.execSQL("CREATE TABLE `protection_blacklist` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `keyword` TEXT NOT NULL, `type` INTEGER NOT NULL, `deletedAt` TEXT)")
            db.execSQL("CREATE UNIQUE INDEX `blacklist_type_keyword` ON `protection_blacklist` (`type`, `keyword`)")
            db.execSQL("CREATE TABLE `blocked_data_logs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `app_name` TEXT, `detected` TEXT, `summery` TEXT, `event_type` TEXT, `is_send` INTEGER NOT NULL, `created_at` TEXT)")
            db.execSQL("INSERT INTO `user` (id, name, email, api_token) VALUES (7, 'Ann', 'ann@example.org', 't')")
            // A schedule saved before 9->10 added `repeat`.
            db.execSQL("CREATE TABLE `focus_modes` (`user_id` INTEGER NOT NULL, `start_minutes` INTEGER NOT NULL, `end_minutes` INTEGER NOT NULL, `is_synced` INTEGER, `is_active` INTEGER, `label` TEXT, `upcoming_date` TEXT, `type` INTEGER, `updated_at` TEXT, PRIMARY KEY(`user_id`, `start_minutes`, `end_minutes`))")
            db.execSQL("INSERT INTO `focus_modes` (user_id, start_minutes, end_minutes, label) VALUES (7, 540, 600, 'work')")
            db.version = 1
        }

        val room = Room.databaseBuilder(context, AppDatabase::class.java, file.name)
            .addMigrations(*AppDatabase.getMigrations()).build()
        try {
            // Opening runs 1->16 and Room's schema check, which throws on any mismatch.
            val user = runBlocking { room.userDao().observeUser().first() }
            assertEquals(16, room.openHelper.readableDatabase.version)
            assertEquals("ann@example.org", user.email)
            assertNull(user.child_partner)
            assertEquals(listOf("work" to "-1"), runBlocking { room.focusTimeDao().getFocusTimesSync() }.map { it.label to it.repeat })
        } finally {
            room.close()
        }
    }
}

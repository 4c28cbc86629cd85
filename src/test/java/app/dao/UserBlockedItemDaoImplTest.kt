package app.dao

import androidx.room.Room
import com.selvetix.data.db.AppDatabase
import com.selvetix.data.db.entities.UserBlockedItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserBlockedItemDaoImplTest {
    @Test
    fun keepsLiveAndSoftDeletedItemsApart() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
        val dao = db.userBlockedItemDao()
        val app = UserBlockedItem(user_id = 1, name = "Game", app_id_or_keyword = "com.game", type = 1)
        val word = UserBlockedItem(user_id = 1, app_id_or_keyword = "casino", type = 2, access_type = 2)
        val white = UserBlockedItem(user_id = 1, app_id_or_keyword = "com.bank", type = 3, is_synced = 1)
        dao.insertAll(listOf(app, word, white))

        // access_type 2 is left out of the by-type flow
        assertEquals(listOf("com.game"), dao.getByTypes(listOf(1, 2)).first().map { it.app_id_or_keyword })
        assertEquals(listOf("com.game", "casino"), dao.getUnsyncedItems().map { it.app_id_or_keyword })

        // a soft delete replaces the row; it leaves the live reads and shows among the deleted ones
        dao.upsertAll(listOf(app.copy(deleted_at = "2024-01-01 10:00:00")))
        assertNull(dao.getByKeyAndType("com.game", 1))
        assertEquals(listOf("com.game"), dao.getDeletedItems().map { it.app_id_or_keyword })
        assertEquals(2, dao.getAll().first().size)

        dao.deleteEntities(listOf(white))
        assertNull(dao.getByKey("com.bank"))
        dao.deleteAll()
        assertEquals(0, dao.getDeletedItems().size)
        db.close()
    }
}

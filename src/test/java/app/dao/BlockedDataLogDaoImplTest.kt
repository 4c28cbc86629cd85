package app.dao

import androidx.room.Room
import com.selvetix.data.db.AppDatabase
import com.selvetix.data.db.entities.BlockedDataLog
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BlockedDataLogDaoImplTest {
    @Test
    fun storesALogOnceAndFindsItBySummary() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
        val dao = db.blockedDataLogDao()
        // The accessibility service's dedup: look up the summary, insert only when absent.
        if (dao.findBySummary("keyword in chrome") == null) dao.insert(data = BlockedDataLog(summary = "keyword in chrome"))
        if (dao.findBySummary("keyword in chrome") == null) dao.insert(data = BlockedDataLog(summary = "keyword in chrome"))

        val logs = dao.getAll().first()
        assertEquals(1, logs.size)
        assertEquals("keyword in chrome", logs[0].summery)
        assertNull(dao.findBySummary("other"))
        dao.deleteAll()
        assertEquals(0, dao.getAll().first().size)
        db.close()
    }
}

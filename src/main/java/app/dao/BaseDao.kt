package app.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

/**
 * Write operations shared by entity DAOs. Inserts replace a row with the same primary key, so
 * insert, insertAll and upsertAll all store the entity as given.
 */
interface BaseDao<T> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(data: T): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<T>): List<Long>

    @Update
    suspend fun update(t: T): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertAll(list: List<T>)

    @Delete
    suspend fun deleteEntities(list: List<T>): Int
}

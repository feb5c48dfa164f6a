/*
 * Room data access for saved addresses: it inserts, batch-updates, reads per user and deletes rows
 * in address_table, and each call is a suspend function run from a coroutine.
 */
package net.talritor.bluetti_cn.ui.settings.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import net.talritor.bluetti_cn.ui.settings.entity.AddressEntity

@Dao
interface AddressDao {
    /**
     * REPLACE overwrites the row that has the same primary key, so inserting an entity with an
     * existing id acts as an update.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAddress(addressEntity: AddressEntity)

    @Update
    suspend fun updateAddress(addressEntity: List<AddressEntity>)

    /**
     * Room stores lastUsed as 1 or 0, so DESC lists the rows marked lastUsed first.
     */
    @Query("SELECT * FROM address_table WHERE userId =:userId ORDER BY lastUsed DESC")
    suspend fun getUserAddress(userId: String): List<AddressEntity>

    @Delete
    suspend fun deleteAddress(addressEntity: AddressEntity)
}

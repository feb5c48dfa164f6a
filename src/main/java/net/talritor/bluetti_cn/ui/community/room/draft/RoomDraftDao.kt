/*
 * Room data access for drafts in charmsis. Apart from the generated id, drafts are looked up and
 * deleted by their timeID string.
 */
package net.talritor.bluetti_cn.ui.community.room.draft

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface RoomDraftDao {
    // 定义插入方法
    @Insert
    fun insertRoomDraft(beanDraftbox: BeanDraftbox)

    /**
     * Matches the row by primary key id, so pass a bean that was read from the table.
     */
    @Update
    fun updateRoomDraft(beanDraftbox: BeanDraftbox)

    //下边代表那些SQL命令
    @Query("SELECT * FROM charmsis")
    fun getListDrafts(): List<BeanDraftbox>

    /**
     * Returns null when no row has this timeID.
     */
    @Query("select * from charmsis where timeID = :ltime")
    fun findDraftboxInfo(ltime: String): BeanDraftbox?

    // 定义删除方法
    @Delete
    fun deleteRoomDraft(beanDraftbox: BeanDraftbox)

    //下边代表直接执行命令方法
    @Query("delete from charmsis where timeID = :ltime")
    fun deleteStringRoomDraft(ltime: String)

}

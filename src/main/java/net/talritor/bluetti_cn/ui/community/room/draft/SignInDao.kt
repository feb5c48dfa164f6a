/*
 * Room data access for sign-in rows. Edits and deletes select rows by uid and locationId, not by
 * the generated id.
 */
package net.talritor.bluetti_cn.ui.community.room.draft

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

/**
 * updateUsers rewrites pic on every row with that uid. A null argument matches no rows, because
 * SQL = NULL is never true.
 */
@Dao
interface SignInDao {
    // 定义插入方法
    @Insert
    fun insertUser(signInBean: SignInBean)

    //只能修改uid符合的记录
    @Query("UPDATE extendedFac SET pic=:picpath where uid=:uid")
    fun updateUsers(picpath:String?,uid:String?)

    //只能删除uid和locationId符合的记录
    @Query("delete from extendedFac where uid=:uid and locationId=:locationId")
    fun deleteUser(uid:String?,locationId:String?)


    //下边代表那些SQL命令
    @Query("SELECT * FROM extendedFac")
    fun queryUser():List<SignInBean>
}

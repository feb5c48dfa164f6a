/*
 * A Room entity for the user table, with one row per account keyed by id and with nullable phone,
 * email, password and salt.
 */
package net.talritor.bluetti_cn.data.model

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The annotations fix the table and column names, so renaming a Kotlin property leaves the stored
 * schema unchanged.
 */
@Entity(tableName = "user")
@Keep
data class UserAccount(
    @PrimaryKey
    @ColumnInfo(name = "id")
    var id: String,
    @ColumnInfo(name = "enable")
    var enable: Int = 0,
    @ColumnInfo(name = "user_id")
    var userId: String,
    @ColumnInfo(name = "phone")
    var phone: String? = null,
    @ColumnInfo(name = "email")
    var email: String? = null,
    @ColumnInfo(name = "password")
    var password: String? = null,
    @ColumnInfo(name = "salt")
    var salt: String? = null,
)

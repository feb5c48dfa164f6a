/*
 * Room database with two tables, one for draft records and one for sign-in records, each reached
 * through its own DAO. It is created once per process, lazily, from the application context.
 */
package net.talritor.bluetti_cn.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import net.talritor.bluetti_cn.ui.community.room.draft.BeanDraftbox
import net.talritor.bluetti_cn.ui.community.room.draft.RoomDraftDao
import net.talritor.bluetti_cn.ui.community.room.draft.SignInBean
import net.talritor.bluetti_cn.ui.community.room.draft.SignInDao
import net.talritor.lib_base.base.BaseApp

/**
 * Changing either entity means raising the version and supplying a migration, or Room refuses to
 * open the existing file.
 */
@Database(entities = [BeanDraftbox::class, SignInBean::class], version = 1, exportSchema = false)
abstract class AppDatabase: RoomDatabase() {
    abstract fun roomDraftDao():RoomDraftDao
    abstract fun signInDao():SignInDao


    companion object{
        @Volatile
        private var INSTANCE:AppDatabase?= null

        fun getInstance(): AppDatabase {
            // The volatile read skips the lock once the database exists. The second check inside
            // the lock stops two racing threads from each building a database.
            return INSTANCE ?: synchronized(this){
                INSTANCE ?: buildDatabase(BaseApp.context).also { INSTANCE = it }
            }
        }

        private fun buildDatabase(context: Context): AppDatabase{
            // The database is built with the application context, so no Activity is retained. The
            // file name is fixed.
            return Room.databaseBuilder(
                context.applicationContext,
                AppDatabase::class.java,
                "bluetticloud_3.db"
            ).build()
        }
    }
}

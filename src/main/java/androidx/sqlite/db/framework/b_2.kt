/*
 * Responds to a corruption report by logging it and deleting the damaged database files. A
 * database that is already closed loses only its main file. An open one first has its
 * attached-database list read, is then closed, and then has every listed file deleted, or its main
 * file when the list could not be read.
 */
package androidx.sqlite.db.framework

import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.util.Log
import android.util.Pair
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.io.IOException

class b_2(
    val callback: SupportSQLiteOpenHelper.Callback,
    val dbRefHolder: FrameworkSQLiteOpenHelper.DBRefHolder
) : DatabaseErrorHandler {
    override fun onCorruption(database: SQLiteDatabase) {
        val frameworkDb: FrameworkSQLiteDatabase =
            FrameworkSQLiteOpenHelper.OpenHelper.a(dbRefHolder, database)
        Log.e("SupportSQLite", "Corruption reported by sqlite on database: $frameworkDb.path")
        val delegate: SQLiteDatabase = frameworkDb.a
        if (!delegate.isOpen) {
            val path: String? = delegate.path
            if (path != null) {
                SupportSQLiteOpenHelper.Callback.a(path)
            }
        } else {
            var attachedDbs: List<Pair<String, String>>? = null
            // A failed list read or a failed close is swallowed, so the finally block still
            // reaches the deletion step.
            try {
                try {
                    attachedDbs = frameworkDb.b
                } catch (ignored: SQLiteException) {
                }
                try {
                    frameworkDb.close()
                } catch (ignored: IOException) {
                }
            } finally {
                // Delete every attached database file, or the main one when none are known
                attachedDbs?.forEach {
                    SupportSQLiteOpenHelper.Callback.a(it.second)
                } ?: run {
                    val path: String? = delegate.path
                    if (path != null) {
                        SupportSQLiteOpenHelper.Callback.a(path)
                    }
                }
            }
        }
    }
}

/*
 * Adapts a Kotlin function to SQLiteDatabase.CursorFactory. Each newCursor call passes its four
 * arguments unchanged to the stored function and returns the cursor that function builds.
 */
package androidx.sqlite.db.framework

import android.database.Cursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery

class a_2(
    val function: (SQLiteDatabase, SQLiteCursorDriver, String?, SQLiteQuery) -> Cursor
) : SQLiteDatabase.CursorFactory {
    override fun newCursor(
        database: SQLiteDatabase,
        driver: SQLiteCursorDriver,
        editTable: String?,
        query: SQLiteQuery
    ): Cursor = function(database, driver, editTable, query)
}

/* Stand-in for a library class renamed in the app: the SQLite event store of the upload pipeline. */
package u3

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class h_2(context: Context, @JvmField val C: Clock, @JvmField val E: StoreConfig) :
    SQLiteOpenHelper(context, "upload_events.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL)")
        db.execSQL(
            "CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL, " +
                "events_dropped_count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))"
        )
        db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER NOT NULL)")
        db.execSQL("INSERT INTO global_log_event_state VALUES (?)", arrayOf<Any>(C.a()))
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun a(): SQLiteDatabase = writableDatabase

    /** Adds count to the dropped events of logSource for reason. */
    fun i(count: Int, reason: q3.c_2, logSource: String) {
        g { db ->
            db.execSQL("INSERT OR IGNORE INTO log_event_dropped VALUES (?, ?, 0)", arrayOf<Any>(logSource, reason.a))
            db.execSQL(
                "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                arrayOf<Any>(count, logSource, reason.a)
            )
        }
    }

    /** Runs fn on the database in one transaction and returns its result. */
    fun <T> g(fn: (SQLiteDatabase) -> T): T {
        val db = a()
        db.beginTransaction()
        try {
            val result = fn(db)
            db.setTransactionSuccessful()
            return result
        } finally {
            db.endTransaction()
        }
    }

    companion object {
        /** Applies fn to cursor and closes it. */
        @JvmStatic
        fun <T> m(cursor: Cursor, fn: (Cursor) -> T): T = cursor.use { fn(it) }
    }
}

/* Stand-in for a library class renamed in the app: a query run on the event store, chosen by kind. */
package u0

import android.database.sqlite.SQLiteDatabase

class e_2(@JvmField val kind: Int) : (SQLiteDatabase) -> Any? {
    override fun invoke(db: SQLiteDatabase): Any? = when (kind) {
        // Every stored transport context.
        5 -> u3.h_2.m(db.rawQuery("SELECT backend_name, priority FROM transport_contexts", arrayOf<String>())) { cursor ->
            val contexts = ArrayList<n3.i_2>()
            while (cursor.moveToNext()) contexts.add(n3.i_2(cursor.getString(0), cursor.getInt(1)))
            contexts
        }
        else -> throw IllegalStateException("No query for kind $kind")
    }
}

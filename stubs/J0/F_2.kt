/* Stand-in for a library class renamed in the app: a cursor mapper of the event store, chosen by kind. */
package J0

import android.database.Cursor

class F_2(
    @JvmField val store: u3.h_2,
    @JvmField val map: MutableMap<Any?, Any?>,
    @JvmField val builder: B5.e_2,
    @JvmField val kind: Int
) : (Cursor) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(cursor: Cursor): Any? = when (kind) {
        // Rows (log_source, reason, events_dropped_count) into dropped-event metrics.
        11 -> {
            while (cursor.moveToNext()) {
                val counts = map.getOrPut(cursor.getString(0)) { LinkedHashMap<q3.c_2, Long>() } as MutableMap<q3.c_2, Long>
                counts[q3.c_2.b(cursor.getInt(1))] = cursor.getLong(2)
            }
            builder.D = map.map { q3.SourceDrops(it.key as String, it.value as Map<q3.c_2, Long>) }
            val start = u3.h_2.m(
                store.a().rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", arrayOf<String>())
            ) { if (it.moveToFirst()) it.getLong(0) else 0L }
            builder.C = q3.TimeWindow(start, store.C.a())
            q3.a_2(builder.C as q3.TimeWindow?, builder.D as List<q3.SourceDrops>, builder.E, builder.F as String)
        }
        else -> throw IllegalStateException("No mapper for kind $kind")
    }
}

/* Stand-ins for library classes renamed in the app: dropped-event metrics (a_2), drop reasons (c_2). */
package q3

/** Metrics of dropped events: window C, per-source entries D, global state E, namespace F. */
class a_2(@JvmField val C: TimeWindow?, @JvmField val D: List<SourceDrops>, @JvmField val E: Any?, @JvmField val F: String)

/** Why events were dropped; a is the number stored in the database. */
enum class c_2(@JvmField val a: Int) {
    REASON_UNKNOWN(0), MESSAGE_TOO_OLD(1), CACHE_FULL(2), PAYLOAD_TOO_BIG(3), MAX_RETRIES_REACHED(4), SERVER_ERROR(5);

    companion object {
        @JvmStatic
        fun b(number: Int): c_2 = values().firstOrNull { it.a == number } ?: REASON_UNKNOWN
    }
}

/** The period the metrics cover, in milliseconds. */
data class TimeWindow(@JvmField val start: Long, @JvmField val end: Long)

/** The dropped counts of one log source by reason. */
data class SourceDrops(@JvmField val source: String, @JvmField val counts: Map<c_2, Long>)

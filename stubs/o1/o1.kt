/* Stand-ins for the player library's subtitle cue batch, entry and handler, renamed in the app. */
package o1

class a_2(@JvmField val b: Long, @JvmField val a: Long, @JvmField val c: List<String>)

class g_2(@JvmField val time: Long, @JvmField val bytes: ByteArray)

class h_2 {
    @JvmField val c: MutableList<g_2> = ArrayList()
    @JvmField var j: Long = -9223372036854775807L
    @JvmField val delivered: MutableList<g_2> = ArrayList()

    fun b(entry: g_2) {
        delivered.add(entry)
    }
}

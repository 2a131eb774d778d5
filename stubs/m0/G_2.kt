/* Stand-in for the player library's listener state holder: keeps each value it is handed. */
package m0

class G_2 {
    @JvmField var state: y_2? = null
    @JvmField var cues: c_2? = null
    @JvmField var tracks: o0.c_2? = null
    @JvmField var metadata: A_2? = null
    @JvmField var items: List<*>? = null

    fun z(value: y_2) {
        state = value
    }

    fun B(value: c_2) {
        cues = value
    }

    fun b(value: o0.c_2) {
        tracks = value
    }

    fun p(value: A_2) {
        metadata = value
    }

    fun w(value: List<*>) {
        items = value
    }
}

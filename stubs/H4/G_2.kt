/* Stand-in for the player library's cue output, renamed in the app: keeps the cue batches it receives. */
package H4

class G_2 {
    @JvmField val received: MutableList<o1.a_2> = ArrayList()

    fun a(cue: o1.a_2) {
        received.add(cue)
    }
}

/* Stand-in for the player library's sample fan-out, renamed in the app. */
package R0

object b_2 {
    @JvmStatic
    fun f(time: Long, data: p0.n_2, outputs: List<o1.h_2>) {
        for (output in outputs) {
            output.b(o1.g_2(time, data.bytes))
        }
    }
}

/* Stand-in for the player library's counters and current state, renamed in the app. */
package u0

class k(@JvmField var x: Int, @JvmField var y: Int) {
    @JvmField var n: m0.D_2? = null
}

/* Stand-in for a library class renamed in the app: one permission result. */
package n2

/** [a]: granted; [b]: refused and blocked (no rationale to show). */
class a_2(@JvmField val name: String, @JvmField val a: Boolean, @JvmField val b: Boolean)

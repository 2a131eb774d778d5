/* Stand-in for a library class renamed in the app: a transport context (backend name, priority). */
package n3

data class i_2(@JvmField val a: String, @JvmField val b: Int)

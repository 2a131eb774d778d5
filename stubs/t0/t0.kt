/* Stand-ins for the player library's offset holders, renamed in the app. */
package t0

class f_2(@JvmField var g: Int, @JvmField var e: Int, @JvmField var l0: m0.y_2)

class y_2(@JvmField var a: f_2)

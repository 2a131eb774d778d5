/* Stand-in for a library class renamed in the app: an upload result (status code a, redirect b, wait c in ms). */
package B0

import java.net.URL

class h_2(@JvmField val a: Int, @JvmField val b: URL?, @JvmField val c: Long)

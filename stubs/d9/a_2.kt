/* Stand-in for a library resource wrapper, renamed in the app: closes what it wraps. */
package d9

import java.io.Closeable

class a_2(@JvmField val closeable: Closeable) : Closeable {
    override fun close() {
        closeable.close()
    }
}

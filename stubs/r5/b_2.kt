/* Stand-in for a library class renamed in the app: holds a provided value in a reference. */
package r5

import java.util.concurrent.atomic.AtomicReference

class b_2 {
    @JvmField val c = AtomicReference<Y4.b_2?>()
}

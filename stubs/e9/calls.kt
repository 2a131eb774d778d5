/* Stand-ins for a library's queued call and its dispatcher, renamed in the app. */
package e9

import java.util.concurrent.atomic.AtomicInteger

class G_2(@JvmField val q: Runnable) {
    @JvmField val j = AtomicInteger(1)
}

class O_2 {
    fun y(call: G_2, work: Runnable) {
        work.run()
    }
}

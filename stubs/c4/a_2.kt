/* Stand-in for a library interface renamed in the app: a continuation applied to a finished task. */
package c4

import com.google.android.gms.tasks.Task

interface a_2<A, B> {
    @Throws(Exception::class)
    fun i(task: Task<A>): B
}

/* Stand-in for a library interface renamed in the app: a deferred provider of a value. */
package Q5

fun interface b_2<T> {
    fun get(): T
}

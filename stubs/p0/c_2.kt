/* Stand-in for a library interface renamed in the app: a consumer of values. */
package p0

interface c_2<A> {
    fun accept(value: A)
}

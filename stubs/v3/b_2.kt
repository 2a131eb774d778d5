/* Stand-in for a library interface renamed in the app: a unit of work that returns a value. */
package v3

interface b_2<A> {
    fun c(): A
}

/* Stand-in for a library interface renamed in the app: the player library's listener event. */
package q0

interface q_2<A> {
    fun a(value: A)
}

/* Stand-in for a library interface renamed in the app: a reply to a channel message. */
package o7

interface c_2<A> {
    fun h(reply: A)
}

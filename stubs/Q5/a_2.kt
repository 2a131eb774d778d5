/* Stand-in for a library interface renamed in the app: a handler of deferred providers. */
package Q5

interface a_2<A> {
    fun f(provider: b_2<A>)
}

/* Stand-in for a library interface renamed in the app: a callback that receives a value. */
package g

interface b_2<A> {
    fun e(value: A)
}

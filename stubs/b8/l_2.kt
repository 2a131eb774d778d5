/* Stand-in for a library interface renamed in the app: the permission callback. */
package b8

fun interface l_2 {
    fun a(granted: Boolean)
}

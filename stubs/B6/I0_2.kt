/* Stand-in for a library key event responder, renamed in the app: keeps the handled flag. */
package B6

class I0_2 {
    @JvmField var handled: Boolean? = null

    fun k(handled: Boolean) {
        this.handled = handled
    }
}

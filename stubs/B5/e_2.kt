/* Stand-in for a library class renamed in the app: a holder of four values, tagged with a kind. */
package B5

class e_2(@JvmField val kind: Int, @JvmField val flag: Boolean) {
    @JvmField var C: Any? = null
    @JvmField var D: Any? = null
    @JvmField var E: Any? = null
    @JvmField var F: Any? = null
}

/* Stand-in for a library class renamed in the app: storage types and their ordinals. */
package X

object i_2 {
    /** The ordinal (0..3) of a storage type 1..4 (primary, data, SD card, any). */
    fun c(type: Int): Int {
        require(type in 1..4) { "Unknown storage type $type" }
        return type - 1
    }
}

/* Stand-in for a library class renamed in the app: the callback for granted storage access. */
package L7

class b_2 {
    @JvmField var requestCode: Int = 0
    @JvmField var folder: androidx.documentfile.provider.a_2? = null

    /** Access was granted on [folder]. */
    fun j(requestCode: Int, folder: androidx.documentfile.provider.a_2) {
        this.requestCode = requestCode
        this.folder = folder
    }
}

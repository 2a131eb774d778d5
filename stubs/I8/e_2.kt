/* Stand-in for a library class renamed in the app: the storage helper (request codes, callbacks, expected folder). */
package I8

import android.app.Activity
import android.content.Intent
import android.net.Uri

class e_2(
    /** Folder picker request code. */
    @JvmField var a: Int,
    /** Storage access request code. */
    @JvmField var b: Int,
    /** File picker request code. */
    @JvmField var c: Int,
    /** Fourth request code: a picked tree's path checks. */
    @JvmField var d: Int
) {
    /** Expected storage type: 1 primary, 2 data, 3 SD card, 4 any. */
    @JvmField var e: Int = 4
    /** The launcher (p0.m_2). */
    @JvmField var f: Any? = null
    /** The folder callback (j2.d_2). */
    @JvmField var g: Any? = null
    /** The access callback (D4_2). */
    @JvmField var h: Any? = null
    /** The expected base path (String?). */
    @JvmField var i: Any? = null

    /** Checks that the four request codes differ. */
    fun a() {
        require(setOf(a, b, c, d).size == 4) { "The request codes must differ" }
    }

    /** Takes persistable read and write permission on the tree [uri]; false when refused. */
    fun h(uri: Uri): Boolean {
        val activity = (f as p0.m_2).C as Activity
        try {
            activity.contentResolver.takePersistableUriPermission(
                uri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
        } catch (ex: SecurityException) {
            return false
        }
        return true
    }
}

/* Stand-in for a library class renamed in the app: an alert dialog's params. */
package j

import android.content.Context

class d_2(@JvmField var a: Context) {
    /** The message. */
    @JvmField var f: CharSequence? = null
    /** Whether the dialog can be cancelled. */
    @JvmField var k: Boolean = true
}

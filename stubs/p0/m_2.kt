/* Stand-in for a library class renamed in the app: an activity's result launcher. */
package p0

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent

class m_2 {
    /** Request code of the result being handed in. */
    @JvmField var B: Int = 0
    /** The activity (e.l_2). */
    @JvmField var C: Any? = null
    /** The storage helper (I8.e_2). */
    @JvmField var D: Any? = null

    /** Starts [intent] for a result on the activity; false when no activity can take it. */
    fun g(intent: Intent, requestCode: Int): Boolean {
        try {
            (C as Activity).startActivityForResult(intent, requestCode)
        } catch (ex: ActivityNotFoundException) {
            return false
        }
        return true
    }
}

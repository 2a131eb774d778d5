/* Stand-in for a library class renamed in the app: permission rationale lookup. */
package L8

import android.app.Activity

object d_2 {
    fun y(activity: Activity, permission: String): Boolean = activity.shouldShowRequestPermissionRationale(permission)
}

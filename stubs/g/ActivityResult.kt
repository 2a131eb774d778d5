/* Stand-in for a library class renamed in the app: an activity result. */
package g

import android.content.Intent

class ActivityResult(@JvmField var resultCode: Int, @JvmField var data: Intent?)

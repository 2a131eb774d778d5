/* Stand-in for a library class renamed in the app: an activity result. */
package g

import android.content.Intent

class a_2(@JvmField var B: Int, @JvmField var C: Intent?)

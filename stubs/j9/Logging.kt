/* Stand-in for a library object renamed in the app: the upload pipeline's logger. */
package j9

import android.util.Log

object Logging {
    @JvmStatic
    fun e(tag: String, message: String, throwable: Throwable) {
        Log.e("TRuntime.$tag", message, throwable)
    }

    @JvmStatic
    fun d(tag: String, format: String, arg: Any?) {
        Log.d("TRuntime.$tag", String.format(format, arg))
    }
}

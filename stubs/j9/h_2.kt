/* Stand-in for a library object renamed in the app: the upload pipeline's logger. */
package j9

import android.util.Log

object h_2 {
    @JvmStatic
    fun A(tag: String, message: String, e: Throwable) {
        Log.e("TRuntime.$tag", message, e)
    }

    @JvmStatic
    fun z(tag: String, format: String, arg: Any?) {
        Log.d("TRuntime.$tag", String.format(format, arg))
    }
}

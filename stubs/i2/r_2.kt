/* Stand-in for a library class renamed in the app: an alert dialog builder. */
package i2

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

class r_2(context: Context) {
    /** The dialog's params (j.d_2). */
    @JvmField var D: Any? = j.d_2(context)
    private var cancel: DialogInterface.OnClickListener? = null
    private var positiveText = 0
    private var positive: DialogInterface.OnClickListener? = null

    /** Sets a Cancel button. */
    fun u(listener: DialogInterface.OnClickListener) {
        cancel = listener
    }

    /** Sets the positive button. */
    fun v(textId: Int, listener: DialogInterface.OnClickListener) {
        positiveText = textId
        positive = listener
    }

    /** Builds the dialog from the params and the buttons. */
    fun i(): AlertDialog {
        val params = D as j.d_2
        val builder = AlertDialog.Builder(params.a).setMessage(params.f).setCancelable(params.k)
        cancel?.let { builder.setNegativeButton(android.R.string.cancel, it) }
        positive?.let { builder.setPositiveButton(positiveText, it) }
        return builder.create()
    }
}

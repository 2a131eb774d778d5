/* Stand-in for a library class renamed in the app: a dialog button that dismisses the dialog. */
package N6

import android.content.DialogInterface

class b_2(@JvmField val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}

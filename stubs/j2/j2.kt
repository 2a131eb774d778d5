/* Stand-ins for library classes renamed in the app: the storage dialogs helper, its folder callback and its button actions. */
package j2

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

/** The storage dialogs helper: [a] is the storage helper, [f] the pending permission callback (b8.l_2?). */
class f_2(@JvmField var a: I8.e_2) {
    @JvmField var f: Any? = null

    /** Ends the current request: any storage type again, no base path. */
    fun b() {
        a.e = 4
        a.i = null
    }

    companion object {
        /** Runs [action] for [dialogs]. */
        fun a(dialogs: f_2, action: c_2) {
            action.onClick(null, DialogInterface.BUTTON_POSITIVE)
        }
    }
}

/** Opens the folder tree picker through the storage helper's launcher. */
private fun openTree(dialogs: f_2, requestCode: Int): Boolean =
    (dialogs.a.f as p0.m_2).g(Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), requestCode)

/** The folder callback: keeps what it was last handed. */
class d_2(@JvmField var C: Any?) {
    @JvmField var path: String? = null
    @JvmField var uri: Uri? = null
    @JvmField var pickedType: Int = 0
    @JvmField var expectedType: Int = 0
    @JvmField var requestCode: Int = 0
    @JvmField var folder: androidx.documentfile.provider.a_2? = null

    /** A folder reported by its path. */
    fun h(path: String, uri: Uri, pickedType: Int, expectedType: Int) {
        this.path = path
        this.uri = uri
        this.pickedType = pickedType
        this.expectedType = expectedType
    }

    /** A folder accepted. */
    fun i(requestCode: Int, folder: androidx.documentfile.provider.a_2) {
        this.requestCode = requestCode
        this.folder = folder
    }
}

/** Button action that ends the current request. */
class a_2(@JvmField val dialogs: f_2, @JvmField val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialogs.b()
    }
}

/** Button action that asks for the folder again, with the expected type and base path set. */
class b_2(@JvmField val dialogs: f_2, @JvmField val expectedType: Int, @JvmField val basePath: String) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialogs.a.e = expectedType
        dialogs.a.i = basePath
        openTree(dialogs, dialogs.a.a)
    }
}

/** Button action that opens the storage access request. */
class c_2(@JvmField val dialogs: f_2, @JvmField val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        openTree(dialogs, dialogs.a.b)
    }
}

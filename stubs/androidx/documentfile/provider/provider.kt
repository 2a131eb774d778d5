/* Stand-ins for library classes renamed in the app: documents behind files or content URIs. */
package androidx.documentfile.provider

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import java.io.File

/** A document; [c] is its URI. */
abstract class a_2 {
    lateinit var c: Uri

    /** Whether the document can be read. */
    abstract fun a(): Boolean

    /** Whether it is an existing file, not a folder. */
    abstract fun j(): Boolean

    companion object {
        /** The document of [file]. */
        fun c(file: File): a_2 = FileDocument(file)
    }
}

/** A document backed by a file. */
class FileDocument(@JvmField val file: File) : a_2() {
    init {
        c = Uri.fromFile(file)
    }

    override fun a(): Boolean = file.canRead()

    override fun j(): Boolean = file.isFile
}

/** A document behind the content URI [c], resolved through the context [b]. */
class c_2(@JvmField val parent: a_2?) : a_2() {
    @JvmField var b: Context? = null

    override fun a(): Boolean = granted(b!!, c, false)

    override fun j(): Boolean {
        val type = mimeType()
        return !type.isNullOrEmpty() && type != DocumentsContract.Document.MIME_TYPE_DIR
    }

    /** The MIME type its provider gives, null when there is none. */
    fun mimeType(): String? =
        b!!.contentResolver.query(c, arrayOf(DocumentsContract.Document.COLUMN_MIME_TYPE), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        }
}

/** The document id of a document URI (also under a tree), else the tree id, else null. */
internal fun documentId(uri: Uri): String? {
    val segments = uri.pathSegments
    return when {
        segments.size >= 4 && segments[0] == "tree" && segments[2] == "document" -> segments[3]
        segments.size >= 2 && (segments[0] == "tree" || segments[0] == "document") -> segments[1]
        else -> null
    }
}

/** Whether the tree [treeId] holds the document [id]. */
internal fun covers(treeId: String, id: String): Boolean =
    id == treeId || id.startsWith(if (treeId.endsWith(':')) treeId else "$treeId/")

/** Whether the app may read (or write) [uri]: a grant it was given or a persisted permission covering it. */
internal fun granted(context: Context, uri: Uri, write: Boolean): Boolean {
    val flag = if (write) Intent.FLAG_GRANT_WRITE_URI_PERMISSION else Intent.FLAG_GRANT_READ_URI_PERMISSION
    if (context.checkCallingOrSelfUriPermission(uri, flag) == PackageManager.PERMISSION_GRANTED) {
        return true
    }
    val id = documentId(uri)
    return context.contentResolver.persistedUriPermissions.any {
        (if (write) it.isWritePermission else it.isReadPermission) && it.uri.authority == uri.authority
            && (it.uri == uri || DocumentsContract.isTreeUri(it.uri) && id != null
            && covers(DocumentsContract.getTreeDocumentId(it.uri), id))
    }
}

/** The root folder of a storage: the shared storage for "primary", the app's data for "data", else /storage/<id>. */
internal fun volumeRoot(context: Context, storageId: String): File = when (storageId) {
    "primary" -> Environment.getExternalStorageDirectory()
    "data" -> context.dataDir
    else -> File("/storage/$storageId")
}

/* Stand-ins for library classes renamed in the app: storage volumes, their documents, and the public directories. */
package l2

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import androidx.documentfile.provider.a_2 as Document
import androidx.documentfile.provider.c_2
import androidx.documentfile.provider.covers
import androidx.documentfile.provider.volumeRoot
import java.io.File

private const val EXTERNAL = "com.android.externalstorage.documents"

class a_2 {
    companion object a {
        /** Whether [storageId] names an SD card (4 hex digits, '-', 4 hex digits). */
        fun a(storageId: String): Boolean = Regex("[0-9A-Fa-f]{4}-[0-9A-Fa-f]{4}").matches(storageId)

        /** The tree document of storageId:basePath when a persisted permission covers it. */
        fun d(context: Context, storageId: String, basePath: String, type: Int): Document? {
            val id = "$storageId:$basePath"
            val tree = context.contentResolver.persistedUriPermissions.map { it.uri }.firstOrNull {
                it.authority == EXTERNAL && DocumentsContract.isTreeUri(it) && covers(DocumentsContract.getTreeDocumentId(it), id)
            } ?: return null
            val document = c_2(null)
            document.b = context
            document.c = DocumentsContract.buildDocumentUriUsingTree(tree, id)
            return document
        }

        /** The file document at basePath on the storage [storageId] when it exists. */
        fun e(context: Context, storageId: String, basePath: String, type: Int): Document? {
            val file = File(volumeRoot(context, storageId), basePath)
            return if (file.exists()) Document.c(file) else null
        }

        /** Whether the tree [uri] is a volume root. */
        fun h(uri: Uri): Boolean = DocumentsContract.isTreeUri(uri) && DocumentsContract.getTreeDocumentId(uri).endsWith(':')

        /** Whether the app holds a persisted write permission on the root tree of [storageId]. */
        fun i(context: Context, storageId: String): Boolean {
            val root = DocumentsContract.buildTreeDocumentUri(EXTERNAL, "$storageId:")
            return context.contentResolver.persistedUriPermissions.any { it.uri == root && it.isWritePermission }
        }

        /** [path] with repeated '/' collapsed and no trailing '/'. */
        fun j(path: String): String = path.replace(Regex("/+"), "/").removeSuffix("/")
    }
}

enum class b_2(@JvmField val B: String) {
    DOWNLOADS(Environment.DIRECTORY_DOWNLOADS),
    DOCUMENTS(Environment.DIRECTORY_DOCUMENTS);

    /** The public directory's absolute path. */
    fun a(): String = Environment.getExternalStoragePublicDirectory(B).absolutePath
}

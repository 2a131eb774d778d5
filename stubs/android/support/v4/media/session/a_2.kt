/* Stand-in for a library class renamed in the app: tree URIs to folder documents. */
package android.support.v4.media.session

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import androidx.documentfile.provider.c_2

object a_2 {
    /** The folder document of a tree URI (its tree root, or the document it names); null for any other URI. */
    fun x(context: Context, uri: Uri): androidx.documentfile.provider.a_2? {
        if (!DocumentsContract.isTreeUri(uri)) {
            return null
        }
        val id = if (uri.pathSegments.size >= 4) DocumentsContract.getDocumentId(uri) else DocumentsContract.getTreeDocumentId(uri)
        val folder = c_2(null)
        folder.b = context
        folder.c = DocumentsContract.buildDocumentUriUsingTree(uri, id)
        return folder
    }
}

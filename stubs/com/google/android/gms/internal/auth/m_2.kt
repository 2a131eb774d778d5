/* Stand-in for a library class renamed in the app: paths, access and child folders of folder documents. */
package com.google.android.gms.internal.auth

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.DocumentsContract.Document.COLUMN_DISPLAY_NAME
import android.provider.DocumentsContract.Document.COLUMN_DOCUMENT_ID
import android.provider.DocumentsContract.Document.MIME_TYPE_DIR
import androidx.documentfile.provider.FileDocument
import androidx.documentfile.provider.a_2
import androidx.documentfile.provider.c_2
import androidx.documentfile.provider.documentId
import androidx.documentfile.provider.granted
import androidx.documentfile.provider.volumeRoot
import com.google.android.gms.internal.play_billing.o0_2
import java.io.File

object m_2 {
    /** The folder's path inside its storage. */
    fun j(folder: a_2, context: Context): String =
        if (folder is FileDocument) o0_2.j(context, folder.file) else documentId(folder.c)?.substringAfter(':', "") ?: ""

    /** The folder's absolute path, null when its provider gives none. */
    fun i(folder: a_2, context: Context): String? {
        if (folder is FileDocument) {
            return folder.file.absolutePath
        }
        val id = documentId(folder.c) ?: return null
        return when (folder.c.authority) {
            "com.android.externalstorage.documents" ->
                File(volumeRoot(context, id.substringBefore(':')), id.substringAfter(':', "")).absolutePath
            "com.android.providers.downloads.documents" -> if (id.startsWith("raw:")) id.removePrefix("raw:") else null
            else -> null
        }
    }

    /** Whether the folder can be written. */
    fun q(folder: a_2, context: Context): Boolean =
        if (folder is FileDocument) folder.file.canWrite() else granted(context, folder.c, true)

    /** The folder at the relative [path] under [parent] ("" is the parent), made when [create]. */
    fun d(parent: a_2, context: Context, path: String, create: Boolean): a_2? {
        val names = path.split('/').filter { it.isNotEmpty() }
        if (parent is FileDocument) {
            val dir = File(parent.file, names.joinToString("/"))
            if (create) {
                dir.mkdirs()
            }
            return if (dir.isDirectory) a_2.c(dir) else null
        }
        var uri = parent.c
        for (name in names) {
            uri = child(context, uri, name)
                ?: (if (create) DocumentsContract.createDocument(context.contentResolver, uri, MIME_TYPE_DIR, name) else null)
                ?: return null
        }
        val folder = c_2(parent)
        folder.b = context
        folder.c = uri
        return folder
    }

    /** Whether the document is a folder. */
    fun n(folder: a_2): Boolean =
        if (folder is FileDocument) folder.file.isDirectory else (folder as c_2).mimeType() == MIME_TYPE_DIR

    private fun child(context: Context, folder: Uri, name: String): Uri? {
        val children = DocumentsContract.buildChildDocumentsUriUsingTree(folder, DocumentsContract.getDocumentId(folder))
        context.contentResolver.query(children, arrayOf(COLUMN_DOCUMENT_ID, COLUMN_DISPLAY_NAME), null, null, null)?.use {
            while (it.moveToNext()) {
                if (it.getString(1) == name) {
                    return DocumentsContract.buildDocumentUriUsingTree(folder, it.getString(0))
                }
            }
        }
        return null
    }
}

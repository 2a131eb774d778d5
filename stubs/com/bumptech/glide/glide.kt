/* Stand-ins for library classes renamed in the app: storage ids of documents URIs. */
package com.bumptech.glide

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract

object d_2 {
    /** The storage id of a documents URI: its tree id, else its document id, before ':'. */
    fun v(context: Context, uri: Uri): String = id(uri).substringBefore(':')

    /** Whether [uri] is a home (Documents) URI of the external storage provider. */
    fun x(uri: Uri): Boolean =
        uri.authority == "com.android.externalstorage.documents" && id(uri).substringBefore(':') == "home"

    private fun id(uri: Uri): String =
        if (DocumentsContract.isTreeUri(uri)) DocumentsContract.getTreeDocumentId(uri) else DocumentsContract.getDocumentId(uri)
}

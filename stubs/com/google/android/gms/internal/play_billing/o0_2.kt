/* Stand-in for a library class renamed in the app: files and the storage they are on. */
package com.google.android.gms.internal.play_billing

import android.content.Context
import android.os.Environment
import androidx.documentfile.provider.volumeRoot
import java.io.File

object o0_2 {
    /** Whether [file] can be read and written. */
    fun a(file: File, context: Context): Boolean = file.canRead() && file.canWrite()

    /** The path of [file] inside its storage. */
    fun j(context: Context, file: File): String =
        file.absolutePath.removePrefix(volumeRoot(context, n(context, file)).absolutePath).trim('/')

    /** The storage id of [file]: "primary" on the shared storage, the volume under /storage/, else "data". */
    fun n(context: Context, file: File): String {
        val path = file.absolutePath
        return when {
            path.startsWith(Environment.getExternalStorageDirectory().absolutePath) -> "primary"
            path.startsWith("/storage/") -> path.removePrefix("/storage/").substringBefore('/')
            else -> "data"
        }
    }
}

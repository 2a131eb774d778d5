/*
 * Builds the storage helper, its launcher, the dialog helper, two result callbacks and a
 * permission request in onCreate, links them to each other and to the activity, and only then asks
 * for both storage permissions. The result handlers read these fields with !!, so they rely on
 * onCreate having run. Activity results reach TaskDispatcher kind 6 with their request code stored
 * on the launcher, and a(true) then opens the system folder picker.
 */
package app.upload

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle

import com.google.android.recaptcha.internal.D4_2

/**
 * The start of the app: asks for the storage permissions, then opens the folder picker. Activity
 * results go to TaskDispatcher kind 6 through the storage helper's launcher, and permission
 * results to TaskDispatcher with the permission request.
 */
class MainActivity : e.l_2(), b8.l_2 {
    /**
     * The tests read and change these fields directly.
     */
    @JvmField var storage: I8.e_2? = null
    @JvmField var launcher: p0.m_2? = null
    @JvmField var dialogs: j2.f_2? = null
    @JvmField var folderCallback: j2.d_2? = null
    @JvmField var accessCallback: D4_2? = null
    @JvmField var accessGranted: L7.b_2? = null
    @JvmField var permissionRequest: B5.e_2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val storage = I8.e_2(FOLDER_PICKER, STORAGE_ACCESS, FILE_PICKER, TREE_PATH)
        // StorageTest shows that e set to 1 or 3 makes a picked folder be checked as primary or
        // SD-card storage, and that a cancel or a granted access puts it back to 4.
        storage.e = 4
        val launcher = p0.m_2()
        // The launcher and the helper point at each other; onActivityResult passes on only the
        // launcher, so the helper must be reachable from it.
        launcher.C = this
        launcher.D = storage
        storage.f = launcher
        val dialogs = j2.f_2(storage)
        dialogs.f = this
        val granted = L7.b_2()
        val folderCallback = j2.d_2(dialogs)
        val accessCallback = D4_2(dialogs, granted)
        storage.g = folderCallback
        storage.h = accessCallback
        val holder = Y3.M1_2()
        holder.C_2 = dialogs
        val request = B5.e_2(0, false)
        request.C = this
        request.E = holder
        this.storage = storage
        this.launcher = launcher
        this.dialogs = dialogs
        this.folderCallback = folderCallback
        this.accessCallback = accessCallback
        this.accessGranted = granted
        this.permissionRequest = request
        requestPermissions(
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
            PERMISSIONS
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val launcher = launcher!!
        // The ActivityResult below carries only the result code and the data, so the request code
        // has to be on the launcher first.
        launcher.B = requestCode
        TaskDispatcher(launcher, 6).e(g.ActivityResult(resultCode, data))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val results = LinkedHashMap<String, Boolean>()
        for (index in permissions.indices) {
            // Pairs names and results by index, e.g. [READ, WRITE] with [GRANTED, DENIED] gives
            // READ=true and WRITE=false; an empty answer gives an empty map.
            results[permissions[index]] = grantResults[index] == PackageManager.PERMISSION_GRANTED
        }
        TaskDispatcher(permissionRequest, 0).e(results)
    }

    /** Once every storage permission is granted, opens the folder picker. */
    override fun a(granted: Boolean) {
        if (granted) {
            launcher!!.g(Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), storage!!.a)
        }
    }

    companion object {
        const val FOLDER_PICKER = 1
        const val STORAGE_ACCESS = 2
        const val FILE_PICKER = 3
        const val TREE_PATH = 4
        const val PERMISSIONS = 5
    }
}

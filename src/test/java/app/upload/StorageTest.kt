/*
 * Runs MainActivity under Robolectric and checks the storage flow: the permission request at
 * launch and each kind of answer, folder picker results for primary, SD-card, downloads and
 * documents trees, the storage access recheck, picked files and raw download paths. Results are
 * injected with callOnActivityResult using MainActivity's request codes. Outcomes are read from
 * the activity's public fields, persisted URI permissions, started intents, dialogs and toasts,
 * while DocumentsProvider answers the type queries that the file and tree checks make.
 */
package app.upload

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.DocumentsContract.Document
import android.provider.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The tree URI prefix of the external storage provider; the tests append an encoded document id
 * such as primary%3AMusic, that is primary:Music.
 */
private const val EXTERNAL = "content://com.android.externalstorage.documents/tree/"
/**
 * The authority of the downloads provider, for which DocumentsProvider reports a folder.
 */
private const val DOWNLOADS = "com.android.providers.downloads.documents"

/** Answers a document's type (folder on the downloads provider, file elsewhere) and records what was asked. */
class DocumentsProvider : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
        MatrixCursor(arrayOf(Document.COLUMN_MIME_TYPE)).apply {
            queried.add(uri)
            // Records each query; its one row says folder for the downloads authority and plain
            // text for any other.
            addRow(arrayOf(if (uri.authority == DOWNLOADS) Document.MIME_TYPE_DIR else "text/plain"))
        }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        /**
         * Lives in the companion, so it outlives each provider and each test;
         * pickedFilesAreEachExamined clears it before use.
         */
        val queried = ArrayList<Uri>()
    }
}

@RunWith(RobolectricTestRunner::class)
class StorageTest {
    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also {
        // Drops the permission request that Robolectric records as a started activity
        shadowOf(it).nextStartedActivityForResult
        // Drains the plain queue too, so later reads see only the activities the test itself
        // started.
        shadowOf(it).nextStartedActivity
    }

    /**
     * A null uri gives a null Intent, as from a cancelled picker.
     */
    private fun result(activity: MainActivity, code: Int, resultCode: Int, uri: String?) =
        shadowOf(activity).callOnActivityResult(code, resultCode, uri?.let { Intent().setData(Uri.parse(it)) })

    /**
     * copyOf trims the two names to as many as there are flags, so no flags give two empty arrays;
     * more than two flags would pad with null and make requireNoNulls throw.
     */
    private fun permissions(activity: MainActivity, vararg granted: Boolean) = activity.onRequestPermissionsResult(
        MainActivity.PERMISSIONS, arrayOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE).copyOf(granted.size).requireNoNulls(),
        granted.map { if (it) PERMISSION_GRANTED else PERMISSION_DENIED }.toIntArray()
    )

    private fun nextStarted(activity: MainActivity) = shadowOf(activity).nextStartedActivityForResult

    private fun ok(dialog: AlertDialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idles the main looper so the work queued by the click, such as starting the picker or
        // the settings page, has run before the asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun latestDialog(): AlertDialog? = ShadowAlertDialog.getLatestAlertDialog()

    @Test
    fun launchAsksForStorageAndGrantingBothOpensFolderPicker() {
        val activity = start()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE), request.requestedPermissions.toList())
        permissions(activity, true, true)
        val started = nextStarted(activity)
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, started.intent.action)
        assertEquals(MainActivity.FOLDER_PICKER, started.requestCode)
        assertNull(activity.dialogs!!.f)
    }

    @Test
    fun pickedPrimaryFolderIsAcceptedAndPersisted() {
        val activity = start()
        // With e = 1 and i = "Music", a primary tree named Music passes: the accepted folder is
        // the tree URI plus /document/ and the same id, while the read and write permission is
        // taken on the tree URI itself.
        activity.storage!!.e = 1
        activity.storage!!.i = "Music"
        result(activity, MainActivity.FOLDER_PICKER, Activity.RESULT_OK, EXTERNAL + "primary%3AMusic")
        val callback = activity.folderCallback!!
        assertEquals(MainActivity.FOLDER_PICKER, callback.requestCode)
        assertEquals(Uri.parse(EXTERNAL + "primary%3AMusic/document/primary%3AMusic"), callback.folder!!.c)
        val persisted = activity.contentResolver.persistedUriPermissions.single()
        assertEquals(Uri.parse(EXTERNAL + "primary%3AMusic"), persisted.uri)
        assertTrue(persisted.isReadPermission && persisted.isWritePermission)
    }

    @Test
    fun folderOfWrongStorageAsksAgainAndCancelEndsTheRequest() {
        val activity = start()
        val storage = activity.storage!!
        // With e = 3 the picker must return SD-card storage, so a primary folder is refused: a
        // dialog names the expected folder from i, nothing is stored or persisted, and OK starts
        // the picker again.
        storage.e = 3
        storage.i = "DCIM"
        result(activity, MainActivity.FOLDER_PICKER, Activity.RESULT_OK, EXTERNAL + "primary%3ADCIM")
        val dialog = latestDialog()!!
        assertEquals("Select the folder DCIM on the SD card", shadowOf(dialog).message.toString())
        assertNull(activity.folderCallback!!.folder)
        assertTrue(activity.contentResolver.persistedUriPermissions.isEmpty())
        ok(dialog)
        assertEquals(MainActivity.FOLDER_PICKER, nextStarted(activity).requestCode)

        // Cancelling ends the request, putting e back to 4 and i to null.
        result(activity, MainActivity.FOLDER_PICKER, Activity.RESULT_CANCELED, null)
        assertEquals(4, storage.e)
        assertNull(storage.i)
        assertNull(activity.folderCallback!!.folder)

        storage.e = 3
        // With i now null, the message prints an empty name, which gives the two spaces.
        result(activity, MainActivity.FOLDER_PICKER, Activity.RESULT_OK, EXTERNAL + "primary%3ADCIM")
        assertEquals("Select the folder  on the SD card", shadowOf(latestDialog()!!).message.toString())
    }

    @Test
    fun downloadsOrDocumentsFolderBelowTheRootIsReportedByItsDirectory() {
        val activity = start()
        val callback = activity.folderCallback!!
        // A downloads tree below the root is reported by the public Downloads path with type 1,
        // and a home tree by the Documents path; neither is accepted as a folder.
        result(activity, MainActivity.FOLDER_PICKER, Activity.RESULT_OK, "content://$DOWNLOADS/tree/msd%3A12")
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath, callback.path)
        assertEquals(1, callback.pickedType)
        result(activity, MainActivity.FOLDER_PICKER, Activity.RESULT_OK, EXTERNAL + "home%3AWork")
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).absolutePath, callback.path)
        assertNull(callback.folder)
    }

    @Test
    fun accessRecheckIsRefusedWithoutATreeAndAcceptedWithOne() {
        val activity = start()
        val card = EXTERNAL + "1A2B-3C4D%3A"
        // A /document/ URI instead of a /tree/ one is refused: the access callback gets type 3 and
        // the volume id before the encoded colon, and nothing is granted.
        result(activity, MainActivity.STORAGE_ACCESS, Activity.RESULT_OK, card.replace("/tree/", "/document/"))
        assertEquals(3, activity.accessCallback!!.storageType)
        assertEquals("1A2B-3C4D", activity.accessCallback!!.storageId)
        assertNull(activity.accessGranted!!.folder)

        activity.storage!!.e = 3
        // The tree URI with e = 3 is granted: the folder is the tree plus /document/ and its id,
        // the code is STORAGE_ACCESS, e returns to 4 and the tree is persisted.
        result(activity, MainActivity.STORAGE_ACCESS, Activity.RESULT_OK, card)
        assertEquals(Uri.parse("$card/document/1A2B-3C4D%3A"), activity.accessGranted!!.folder!!.c)
        assertEquals(MainActivity.STORAGE_ACCESS, activity.accessGranted!!.requestCode)
        assertEquals(4, activity.storage!!.e)
        assertEquals(Uri.parse(card), activity.contentResolver.persistedUriPermissions.single().uri)
    }

    @Test
    fun pickedFilesAreEachExamined() {
        Robolectric.setupContentProvider(DocumentsProvider::class.java, "app.upload.files")
        DocumentsProvider.queried.clear()
        val activity = start()
        val first = Uri.parse("content://app.upload.files/document/1")
        val second = Uri.parse("content://app.upload.files/document/2")
        // The two files arrive in the clip data rather than in the data field; each one is queried
        // once, in order.
        val picked = Intent().apply { clipData = ClipData.newRawUri("", first).apply { addItem(ClipData.Item(second)) } }
        shadowOf(activity).callOnActivityResult(MainActivity.FILE_PICKER, Activity.RESULT_OK, picked)
        assertEquals(listOf(first, second), DocumentsProvider.queried)
    }

    @Test
    fun rawDownloadsTreeGetsItsFolderUnderDownloads() {
        Robolectric.setupContentProvider(DocumentsProvider::class.java, DOWNLOADS)
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        downloads.mkdirs()
        val activity = start()
        // The raw document id holds the path /storage/emulated/0/Download/Podcasts, and the test
        // expects a Podcasts folder under this device's Downloads directory.
        result(activity, MainActivity.TREE_PATH, Activity.RESULT_OK,
            "content://$DOWNLOADS/tree/downloads/document/raw%3A%2Fstorage%2Femulated%2F0%2FDownload%2FPodcasts")
        assertTrue(File(downloads, "Podcasts").isDirectory)
    }

    @Test
    fun permissionResultsWithoutGrantOrWithNothing() {
        val activity = start()
        // An empty answer changes nothing: f stays the activity and no toast or dialog appears.
        permissions(activity)
        assertSame(activity, activity.dialogs!!.f)
        assertNull(ShadowToast.getTextOfLatestToast())
        assertNull(latestDialog())

        // With a rationale still to show for WRITE, a partial grant only shows a toast and ends
        // the request without starting the picker.
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true)
        permissions(activity, true, false)
        assertEquals("Some permissions were refused", ShadowToast.getTextOfLatestToast())
        assertNull(latestDialog())
        assertNull(activity.dialogs!!.f)
        assertNull(nextStarted(activity))
    }

    @Test
    fun blockedPermissionOffersTheAppSettings() {
        val activity = start()
        // A refusal without a rationale (Robolectric's default is false) counts as blocked and
        // offers the settings page for this package.
        permissions(activity, false, false)
        val dialog = latestDialog()!!
        assertEquals("A permission is blocked. Allow it in the app's settings.", shadowOf(dialog).message.toString())
        assertNull(activity.dialogs!!.f)
        assertNull(nextStarted(activity))
        ok(dialog)
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals(Uri.fromParts("package", activity.packageName, null), settings.data)
    }
}

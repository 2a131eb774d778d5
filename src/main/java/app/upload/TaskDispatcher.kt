/*
 * Routes several unrelated callback interfaces through one class: the constructor stores a target
 * object and an integer kind, and each interface method switches on kind to decide what type
 * target is cast to and what work is done with it. The cases forward values to state holders, run
 * cleanup and metrics queries on an event database inside transactions, post a gzipped JSON batch
 * over HTTP, handle activity results for folder pickers, file pickers and permission requests, and
 * complete latches, callables and compare-and-set calls. Neither target nor kind can change after
 * construction, so one instance always takes the same branch. If a kind is paired with the wrong
 * target type, the first cast throws ClassCastException.
 */
package app.upload

import B6.I0_2

import Y3.M1_2

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.storage.StorageManager
import android.util.Log
import android.widget.Toast

import com.google.android.gms.internal.play_billing.o0_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.recaptcha.internal.D4_2

import e9.O_2

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.regex.Pattern
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import org.json.JSONException
import org.json.JSONObject

import v5.K_2

/**
 * Callback shared by several listeners; [kind] selects the behaviour and [target] holds its state.
 */
class TaskDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) :
    e9.H_2, Continuation<Any?, Any?>, g.b_2<Any?>, q0.q_2<Any?>, o7.c_2<Any?>, p0.c_2<Any?>, Q5.a_2<Any?>, p0.g_2,
    v3.b_2<Any?> {

    /**
     * Keeps the executor as target with kind 16 and discards source; none of the when blocks below
     * has a case for 16, so this instance falls into the default branch of whichever method is
     * called.
     */
    constructor(service: ExecutorService, source: K_2) : this(service, 16)

    /**
     * Discards owner and keeps only target and kind.
     */
    constructor(owner: u0.a_2, target: Any?, kind: Int) : this(target, kind)

    /**
     * Kinds 17 to 22 hand target to one method of the m0.G_2 value. Kind 28 shifts the value's
     * coordinates. Any other kind stores target in the value's n field.
     */
    override fun a(value: Any?) {
        when (kind) {
            17 -> {
                val state = target as m0.y_2
                (value as m0.G_2).z(state)
            }
            18 -> {
                val state = target as m0.c_2
                (value as m0.G_2).B(state)
            }
            19 -> {
                val state = target as o0.c_2
                (value as m0.G_2).b(state)
            }
            20 -> {
                // Unlike the other cases, kind 20 passes the nested a.l0 field of target, not
                // target itself.
                val state = target as t0.y_2
                (value as m0.G_2).z(state.a.l0)
            }
            21 -> {
                val state = target as m0.A_2
                (value as m0.G_2).p(state)
            }
            22 -> {
                val items = target as List<*>
                (value as m0.G_2).w(items)
            }
            28 -> {
                // Each call adds the offset again, so repeated calls accumulate. For example,
                // counters at (10, 20) with g = 3 and e = 5 become (13, 25) after one call and
                // (16, 30) after a second.
                val offset = target as t0.f_2
                val counters = value as u0.k
                counters.x += offset.g
                counters.y += offset.e
            }
            else -> {
                // The default covers every kind not listed above, so a new kind needs its own case
                // here or it will try to cast target to m0.D_2.
                val state = target as m0.D_2
                (value as u0.k).n = state
            }
        }
    }

    /**
     * For kind 11, converts an incoming cue into an entry for the handler. Any other kind passes
     * the cue unchanged to the H4.G_2 target.
     */
    override fun accept(value: Any?) {
        when (kind) {
            11 -> {
                val handler = target as o1.h_2
                val cue = value as o1.a_2
                val time = cue.b
                val format = cue.a
                val bytes = com.google.gson.internal.e_2.j(cue.c, format)
                val entry = o1.g_2(time, bytes)
                // The entry is stored in the handler's list whether or not it is delivered now, so
                // cues that arrive before the start time are kept.
                handler.c.add(entry)
                // For example, with a start time of 5000 a cue at 4000 is only stored, while a cue
                // at 5000 or later is also passed to handler.b.
                val startTime = handler.j
                // -9223372036854775807 marks an unset start time
                if (startTime == -9223372036854775807L || cue.b >= startTime) {
                    handler.b(entry)
                }
            }
            else -> (target as H4.G_2).a(value as o1.a_2)
        }
    }

    /**
     * Passes position and output to R0.b_2.f together with the K field of the l1.j_2 target,
     * whatever the kind.
     */
    override fun b(position: Long, output: p0.n_2) {
        R0.b_2.f(position, output, (target as l1.j_2).K)
    }

    /**
     * Each database case opens its own transaction and ends it in finally, so a query that throws
     * rolls back instead of leaving the transaction open.
     */
    override fun c(): Any? {
        when (kind) {
            // Kind 24 reads every row of the dropped-event table and returns the metrics object
            // built from those rows.
            24 -> {
                val store = target as u3.h_2
                val metricsBuilder = B5.e_2(23, false)
                metricsBuilder.C = null
                metricsBuilder.D = ArrayList<Any?>()
                metricsBuilder.E = null
                metricsBuilder.F = ""
                val map = HashMap<Any?, Any?>()
                val database = store.a()
                database.beginTransaction()
                val metrics: q3.a_2
                try {
                    // m maps the cursor through the J0.F_2 callback, which receives the store, the
                    // empty map and the builder prepared above. Its result becomes the metrics
                    // returned after commit.
                    metrics = u3.h_2.m(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ), J0.F_2(store, map, metricsBuilder, 11)
                    ) as q3.a_2
                    // Without this call, endTransaction in finally rolls back even when the query
                    // succeeded.
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return metrics
            }
            25 -> {
                val store = target as u3.h_2
                // The cutoff is the store clock's current time minus the E.d interval. For
                // example, a clock at 1,000,000 ms and an interval of 600,000 ms give a cutoff of
                // 400,000, so only events stamped before 400,000 are counted and removed.
                val cutoff = store.C.a() - store.E.d
                val database = store.a()
                database.beginTransaction()
                val deleted: Int
                try {
                    val args = arrayOf(cutoff.toString())
                    val cursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args
                    )
                    // The counting query runs before the delete and in the same transaction, so
                    // the per-transport dropped counts recorded through store.i cover exactly the
                    // rows the delete then removes.
                    try {
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            // Each transport name gets one call with its number of expired events
                            // and the MESSAGE_TOO_OLD reason.
                            store.i(count, q3.c_2.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        cursor.close()
                    }
                    // Reuses the same cutoff argument as the count query, so both statements
                    // select the same rows. The number of deleted rows is returned.
                    deleted = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return deleted
            }
            // Kind 26 clears all dropped-event counts and stamps the upload time in one
            // transaction, so either both changes commit or neither does.
            26 -> {
                val store = (target as t3.g_2).i as u3.h_2
                val database = store.a()
                database.beginTransaction()
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    // The timestamp is joined into the SQL text rather than bound, which works
                    // because the clock value is a number.
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.C.a())
                        .execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }
            else -> {
                // The default kind asks the store for transport contexts through g and passes each
                // one to the worker's c.a with 1 and false. It returns null.
                val worker = target as t3.h_2
                for (transportContext in (worker.b as u3.h_2).g(u0.e_2(5)) as Iterable<n3.i_2>) {
                    worker.c.a(transportContext, 1, false)
                }
                return null
            }
        }
    }

    /**
     * Posts the gzipped JSON batch and reads the server's answer.
     */
    @Throws(IOException::class)
    fun sendRequest(request: c7.b_2): B0.h_2 {
        // The result holds a status code, a redirect URL or null, and a wait value read from a
        // successful response. Failures that happen before a response is read are turned into 500
        // or 400 results instead of being thrown.
        val backend = target as l3.b_2
        val url = request.C as URL
        val requestTag = "TRuntime." + "CctTransportBackend"
        if (Log.isLoggable(requestTag, Log.INFO)) {
            Log.i(requestTag, String.format("Making request to: %s", url))
        }
        val connection = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
        // backend's g field.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.g
        connection.doOutput = true
        // Redirects are not followed here. A 301, 302 or 307 is returned to the caller with its
        // Location so the caller can decide whether to retry.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        // The API key header is sent only when the request carries a key.
        val apiKey = request.E as String?
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // The nested use blocks close the gzip stream before the connection stream, so the
            // gzip trailer is written before the body ends.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    val encoderConfig = backend.a
                    val batch = request.D_3 as m3.m_2
                    val writer = BufferedWriter(OutputStreamWriter(stream))
                    val settings = encoderConfig.C as M5.d_2
                    val encoder = M5.e_2(writer, settings.a, settings.b, settings.c, settings.d)
                    encoder.h(batch)
                    encoder.j()
                    // The encoder writes through a buffered writer, so it must be flushed before
                    // the gzip stream closes or the last bytes of the batch would be lost.
                    encoder.b.flush()
                }
            }
        } catch (e: ConnectException) {
            // ConnectException and UnknownHostException are subclasses of IOException, so they
            // must be caught before it. If this order were reversed, a failed connection would be
            // reported as a 400 encoding error instead of a 500.
            j9.Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return B0.h_2(500, null, 0L)
        } catch (e: UnknownHostException) {
            j9.Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return B0.h_2(500, null, 0L)
        } catch (e: K5.b_2) {
            j9.Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return B0.h_2(400, null, 0L)
        } catch (e: IOException) {
            j9.Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return B0.h_2(400, null, 0L)
        }
        // Reading the response code is also what sends the request, so errors thrown here
        // propagate to the caller rather than being mapped to 500 or 400.
        val responseCode = connection.responseCode
        val statusTag = "TRuntime." + "CctTransportBackend"
        if (Log.isLoggable(statusTag, Log.INFO)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        j9.Logging.d("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        j9.Logging.d("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
        // Only the three redirect codes skip this block. Every other status that is not 200 is
        // returned with no URL and a wait of 0.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return B0.h_2(responseCode, null, 0L)
            }
            return connection.inputStream.use { inputStream ->
                val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(inputStream)
                } else {
                    inputStream
                }
                stream.use {
                    // The response body is parsed from JSON, and its a field becomes the wait
                    // value carried in the result.
                    val nextRequestWait = m3.u_2.a(BufferedReader(InputStreamReader(it))).a
                    B0.h_2(responseCode, null, nextRequestWait)
                }
            }
        }
        // Redirect: hand the new location back to the caller
        val location = connection.getHeaderField("Location")
        // If the redirect has no Location header, location is null and the URL constructor throws.
        return B0.h_2(responseCode, URL(location), 0L)
    }

    /**
     * Kind 6 handles an activity result by comparing its request code with the four codes stored
     * on the storage helper (a, b, c and d). Any other kind treats the value as a map of
     * permission results.
     */
    override fun e(value: Any?) {
        when (kind) {
            6 -> {
                val request = target as p0.m_2
                val result = value as g.ActivityResult
                val storage = request.D as I8.e_2
                val launcher = storage.f as p0.m_2
                val requestCode = request.B
                val resultCode = result.resultCode
                val intent = result.data
                storage.a()
                // storage.a() runs before the request codes are read, and the folder picker code
                // is read from a afterwards.
                val folderPickerCode = storage.a
                var rootPath = ""
                if (requestCode == folderPickerCode) {
                    // Any result code other than Activity.RESULT_OK on this branch
                    // dismisses the dialogs through the callback.
                    if (resultCode == Activity.RESULT_OK) {
                        if (intent != null) {
                            val data = intent.data
                            if (data != null) {
                                val storageId = com.bumptech.glide.d_2.v(launcher.C as e.l_2, data)
                                // The picked tree's storage id maps to a type: "primary" becomes
                                // 1, "data" becomes 2, an id accepted by l2.a_2.a.a becomes 3, and
                                // anything else becomes 4. The expected type is compared against
                                // these numbers.
                                val storageType = if (storageId == "primary") {
                                    1
                                } else if (storageId == "data") {
                                    2
                                } else if (l2.a_2.a.a(storageId)) {
                                    3
                                } else {
                                    4
                                }
                                // The checks below depend on the API level. Above 29 the picked
                                // folder must match the expected type and base path. At 29 or
                                // below only a type mismatch is reported.
                                val sdk = Build.VERSION.SDK_INT
                                // Leaves this block only when the picked folder is the one that was asked for
                                run expectedFolder@{
                                    // Above API level 29, if the picked tree cannot be resolved to
                                    // a folder, e returns without notifying anyone.
                                    if (sdk > 29) {
                                        val folder = android.support.v4.media.session.a_2.x(launcher.C as e.l_2, data)
                                            ?: return
                                        val expectedType = storage.e
                                        // An expected type of 4 accepts any storage type. When the
                                        // type matches, the folder passes if no base path is set
                                        // or if its path from auth.m_2.j equals the base path.
                                        if (expectedType == 4 || expectedType == storageType) {
                                            val basePath = storage.i as String?
                                            if (basePath == null || basePath.length == 0
                                                || com.google.android.gms.internal.auth.m_2.j(folder, launcher.C as e.l_2)
                                                == storage.i as String?
                                            ) {
                                                return@expectedFolder
                                            }
                                        }
                                        // When the folder fails the match, a dialog explains which
                                        // folder was expected. Its message is one of three strings
                                        // chosen by the ordinal of the expected type and filled in
                                        // with the base path. The OK button is bound to the
                                        // expected type and base path.
                                        val callback = storage.g as j2.d_2?
                                        if (callback != null) {
                                            // A type mismatch reaches here with no base path
                                            // set, which is then taken as "".
                                            val basePath = (storage.i as String?) ?: ""
                                            val expected = storage.e
                                            val dialogs = callback.C as j2.f_2
                                            val owner = dialogs.a
                                            val context: Context = (owner.f as p0.m_2).C as e.l_2
                                            val ordinal = X.i_2.c(expected)
                                            val message = context.getString(
                                                if (ordinal != 0) (if (ordinal != 2) R.string.select_folder_other else R.string.select_folder_sd_card) else R.string.select_folder_primary,
                                                basePath
                                            )
                                            val activity = (owner.f as p0.m_2).C as e.l_2
                                            val builder = i2.r_2(activity)
                                            val params = builder.D as j.d_2
                                            params.k = false
                                            params.f = message
                                            builder.u(j2.a_2(dialogs, 0))
                                            builder.v(android.R.string.ok, j2.b_2(dialogs, expected, basePath))
                                            builder.i().show()
                                        }
                                        // Returns from e whether or not a callback exists, so a
                                        // mismatched folder never reaches the authority checks
                                        // below.
                                        return
                                    }
                                    // At API level 29 and below only the storage type is checked.
                                    // A mismatch reports the folder's resolved path, or "" when
                                    // the path cannot be resolved, along with the picked and
                                    // expected types.
                                    val expectedType = storage.e
                                    if (expectedType != 4 && expectedType != storageType) {
                                        val folder = android.support.v4.media.session.a_2.x(launcher.C as e.l_2, data)
                                        val folderPath: String? = if (folder != null) {
                                            com.google.android.gms.internal.auth.m_2.i(folder, launcher.C as e.l_2)
                                        } else {
                                            null
                                        }
                                        if (folderPath != null) {
                                            rootPath = folderPath
                                        }
                                        val callback = storage.g as j2.d_2?
                                        callback?.h(rootPath, data, storageType, storage.e)
                                        return
                                    }
                                }
                                // From here the picked folder has been accepted, and its authority
                                // and exact URI decide how it is reported. Exact matches of the
                                // downloads tree root or the home tree go through storage.h and
                                // callback.i. Other URIs from those providers are reported with a
                                // fixed directory and type 1.
                                if (data.authority == "com.android.providers.downloads.documents") {
                                    if (data.toString() == "content://com.android.providers.downloads.documents/tree/downloads") {
                                        storage.h(data)
                                        val callback = storage.g as j2.d_2?
                                        if (callback != null) {
                                            val folder = android.support.v4.media.session.a_2.x(launcher.C as e.l_2, data)
                                            if (folder != null) {
                                                callback.i(requestCode, folder)
                                            }
                                        }
                                    } else {
                                        val callback = storage.g as j2.d_2?
                                        callback?.h(l2.b_2.DOWNLOADS.a(), data, 1, storage.e)
                                    }
                                } else if (com.bumptech.glide.d_2.x(data)) {
                                    if (data.toString() == "content://com.android.externalstorage.documents/tree/home%3A") {
                                        storage.h(data)
                                        val callback = storage.g as j2.d_2?
                                        if (callback != null) {
                                            val folder = android.support.v4.media.session.a_2.x(launcher.C as e.l_2, data)
                                            if (folder != null) {
                                                callback.i(requestCode, folder)
                                            }
                                        }
                                    } else {
                                        val callback = storage.g as j2.d_2?
                                        callback?.h(l2.b_2.DOCUMENTS.a(), data, 1, storage.e)
                                    }
                                } else if (sdk < 30 && data.authority != "com.android.externalstorage.documents") {
                                    // Below API level 30, a URI from any provider other than the
                                    // external storage documents provider is reported as the
                                    // external storage root with type 1.
                                    val callback = storage.g as j2.d_2?
                                    if (callback != null) {
                                        val absolutePath = Environment.getExternalStorageDirectory().absolutePath
                                        callback.h(absolutePath, data, 1, storage.e)
                                    }
                                } else if (sdk < 29 && storageId == "primary") {
                                    // Below API level 29, a primary-volume tree goes through
                                    // storage.h and then callback.i when it resolves to a folder.
                                    storage.h(data)
                                    val callback = storage.g as j2.d_2?
                                    if (callback != null) {
                                        val folder = android.support.v4.media.session.a_2.x(launcher.C as e.l_2, data)
                                        if (folder != null) {
                                            callback.i(requestCode, folder)
                                        }
                                    }
                                } else if (sdk < 30 && !l2.a_2.h(data)) {
                                    // Below API level 30, when l2.a_2.h does not pass, a primary
                                    // tree is reported as the external storage root. Any other
                                    // volume is reported as a /storage/ path with type 3, unless
                                    // the access request below takes over.
                                    if (storageId == "primary") {
                                        val callback = storage.g as j2.d_2?
                                        if (callback != null) {
                                            val absolutePath = Environment.getExternalStorageDirectory().absolutePath
                                            callback.h(absolutePath, data, 1, storage.e)
                                        }
                                    } else {
                                        // Below API level 29, if a removable volume exists and
                                        // gives an access intent, that intent is launched with the
                                        // same request code instead of reporting the path. e then
                                        // returns either way.
                                        if (sdk < 29) {
                                            val storageVolumes = ((launcher.C as e.l_2).getSystemService(Context.STORAGE_SERVICE) as StorageManager).storageVolumes
                                            // First removable (non-primary) volume
                                            val volume = storageVolumes.firstOrNull { !it.isPrimary }
                                            if (volume != null) {
                                                val accessIntent = volume.createAccessIntent(null)
                                                if (accessIntent != null) {
                                                    // If launcher.g returns false, the dialogs are
                                                    // dismissed and a short toast is shown.
                                                    if (!launcher.g(accessIntent, requestCode)) {
                                                        val callback = storage.g as j2.d_2?
                                                        if (callback != null) {
                                                            val dialogs = callback.C as j2.f_2
                                                            dialogs.b()
                                                            Toast.makeText(
                                                                (dialogs.a.f as p0.m_2).C as e.l_2, R.string.storage_access_unavailable, Toast.LENGTH_SHORT
                                                            ).show()
                                                            return
                                                        }
                                                    }
                                                    return
                                                }
                                            }
                                        }
                                        // Reached when no access intent was launched, either
                                        // because the API level is 29 or because no removable
                                        // volume or intent was available.
                                        val callback = storage.g as j2.d_2?
                                        callback?.h("/storage/" + storageId, data, 3, storage.e)
                                    }
                                } else if (storage.h(data)) {
                                    // Reached only when storage.h(data) returns true. That call
                                    // runs as part of the condition, so its effects happen even
                                    // when the else branch is taken.
                                    val callback = storage.g as j2.d_2?
                                    if (callback != null) {
                                        val folder = android.support.v4.media.session.a_2.x(launcher.C as e.l_2, data)
                                        if (folder != null) {
                                            callback.i(requestCode, folder)
                                        }
                                    }
                                } else {
                                    // When storage.h(data) returns false, the dialogs helper is
                                    // handed a j2.c_2 built from it.
                                    val callback = storage.g as j2.d_2?
                                    if (callback != null) {
                                        val dialogs = callback.C as j2.f_2
                                        j2.f_2.a(dialogs, j2.c_2(dialogs, 0))
                                    }
                                }
                            }
                        }
                    } else {
                        // A cancelled folder pick closes the dialogs without reporting any folder.
                        val callback = storage.g as j2.d_2?
                        if (callback != null) {
                            (callback.C as j2.f_2).b()
                        }
                    }
                } else if (requestCode == storage.b) {
                    // The second request code re-checks a tree for access. Any failure reports the
                    // storage type and id through C on the permission callback, and success
                    // dismisses the dialogs and passes the folder to j.
                    if (resultCode == Activity.RESULT_OK) {
                        if (intent != null) {
                            val data = intent.data
                            if (data != null) {
                                val folder = android.support.v4.media.session.a_2.x(launcher.C as e.l_2, data)
                                val storageId = com.bumptech.glide.d_2.v(launcher.C as e.l_2, data)
                                val storageType = if (storageId == "primary") {
                                    1
                                } else if (storageId == "data") {
                                    2
                                } else if (l2.a_2.a.a(storageId)) {
                                    3
                                } else {
                                    4
                                }
                                if (folder != null) {
                                    val activity = launcher.C as e.l_2
                                    // Both the folder's a() check and auth.m_2.q must pass before
                                    // the tree can be accepted. Otherwise control falls through to
                                    // the failure report at the end.
                                    if (folder.a() && com.google.android.gms.internal.auth.m_2.q(folder, activity)) {
                                        val uriString = data.toString()
                                        // The downloads tree root, the home tree, and, only at API
                                        // level 29, a URI that passes l2.a_2.h on a volume for
                                        // which l2.a_2.i is false all go through storage.h first.
                                        if (uriString == "content://com.android.providers.downloads.documents/tree/downloads"
                                            || uriString == "content://com.android.externalstorage.documents/tree/home%3A"
                                            || l2.a_2.h(data) && Build.VERSION.SDK_INT == 29
                                            && !l2.a_2.i(launcher.C as e.l_2, storageId)
                                        ) {
                                            storage.h(data)
                                        }
                                        val sdk = Build.VERSION.SDK_INT
                                        // The failure test runs only for API level 29 and above or
                                        // non-primary storage. At API level 30 and above it also
                                        // needs storage.h(data) to return false, and
                                        // short-circuiting means storage.h is called here only on
                                        // those levels.
                                        if ((sdk >= 29 || storageType != 1) && (sdk < 30 || !storage.h(data))) {
                                            val currentActivity = launcher.C as e.l_2
                                            // Fails when the folder checks no longer pass, or when
                                            // glide d_2.x is false for a URI from the external
                                            // storage documents provider. In both cases l2.a_2.i
                                            // must also be false for the storage id.
                                            if ((!folder.a() || !com.google.android.gms.internal.auth.m_2.q(folder, currentActivity)
                                                        || !com.bumptech.glide.d_2.x(data)
                                                        && data.authority == "com.android.externalstorage.documents")
                                                && !l2.a_2.i(launcher.C as e.l_2, storageId)
                                            ) {
                                                val permissionCallback = storage.h as D4_2?
                                                permissionCallback?.C(storageType, storageId)
                                                return
                                            }
                                        }
                                        // The success path dismisses the dialogs before passing
                                        // the folder and the original request code to j.
                                        val permissionCallback = storage.h as D4_2?
                                        if (permissionCallback != null) {
                                            (permissionCallback.C as j2.f_2).b()
                                            (permissionCallback.D as L7.b_2).j(requestCode, folder)
                                        }
                                        return
                                    }
                                }
                                val permissionCallback = storage.h as D4_2?
                                permissionCallback?.C(storageType, storageId)
                            }
                        }
                    } else {
                        // A cancelled access request only dismisses the dialogs.
                        val permissionCallback = storage.h as D4_2?
                        if (permissionCallback != null) {
                            (permissionCallback.C as j2.f_2).b()
                        }
                    }
                } else if (requestCode == storage.c) {
                    // The third request code receives picked files. Nothing is reported back from
                    // this branch; each usable document only has a() called on it.
                    if (resultCode == Activity.RESULT_OK && intent != null) {
                        val clipData = intent.clipData
                        var uris: List<Uri>? = null
                        // Multi-select results arrive in clipData. An empty clipData falls back to
                        // the single data URI, and with neither the list of files stays empty.
                        if (clipData != null) {
                            val picked = ArrayList<Uri>()
                            val itemCount = clipData.itemCount
                            for (index in 0 until itemCount) {
                                picked.add(clipData.getItemAt(index).uri)
                            }
                            if (picked.isNotEmpty()) {
                                uris = picked
                            }
                        }
                        if (uris == null) {
                            val data = intent.data
                            uris = if (data != null) listOf(data) else null
                        }
                        val files: Collection<androidx.documentfile.provider.a_2>
                        if (uris == null) {
                            files = emptyList()
                        } else {
                            val documents = ArrayList<androidx.documentfile.provider.a_2>()
                            // URIs that cannot be turned into a document are skipped without any
                            // error.
                            for (uri in uris) {
                                val document: androidx.documentfile.provider.a_2?
                                if (uri.authority == "com.android.providers.downloads.documents"
                                    && Build.VERSION.SDK_INT < 28
                                    && uri.path.let { it != null && it.startsWith("/document/raw:") }
                                ) {
                                    // Below API level 28, a downloads provider URI whose path
                                    // passes the raw-prefix check becomes a File-based document at
                                    // the path after that prefix.
                                    val rawPath = uri.path ?: ""
                                    val filePath = rawPath.substringAfter("/document/raw:", rawPath)
                                    document = androidx.documentfile.provider.a_2.c(File(filePath))
                                } else {
                                    val activity = launcher.C as e.l_2
                                    // Any other URI gets a single-document wrapper holding the
                                    // activity and the URI. If building it throws, the URI is
                                    // skipped.
                                    var single: androidx.documentfile.provider.c_2?
                                    try {
                                        single = androidx.documentfile.provider.c_2(null)
                                        single.b = activity
                                        single.c = uri
                                    } catch (ex: Exception) {
                                        single = null
                                    }
                                    document = single
                                }
                                if (document != null) {
                                    documents.add(document)
                                }
                            }
                            // Only documents whose j() check passes are kept.
                            val readable = ArrayList<androidx.documentfile.provider.a_2>()
                            for (document in documents) {
                                if (document.j()) {
                                    readable.add(document)
                                }
                            }
                            files = readable
                        }
                        // Calls a() on each kept document in turn and stops at the first one that
                        // returns false.
                        if (!files.isEmpty()) {
                            val iterator = files.iterator()
                            while (iterator.hasNext() && iterator.next().a()) {
                            }
                        }
                    }
                } else if (requestCode == storage.d) {
                    // The fourth request code ignores the result code. It needs only a data URI,
                    // and a missing intent or URI ends the call.
                    val data: Uri? = intent?.data
                    if (data != null) {
                        val activity = launcher.C as e.l_2
                        if (data.scheme == "file") {
                            val path = data.path
                            if (path != null) {
                                File(path).canRead()
                            }
                        } else {
                            val path = data.path
                            if (path != null && path.startsWith("/tree/")) {
                                val folder = android.support.v4.media.session.a_2.x(activity, data)
                                if (folder != null && com.google.android.gms.internal.auth.m_2.n(folder)) {
                                    val folderPath = folder.c.path ?: ""
                                    // The downloads document root is passed straight to
                                    // auth.m_2.q. Other folders are first checked for raw or
                                    // media-store paths.
                                    if (folder.c.toString() ==
                                        "content://com.android.providers.downloads.documents/tree/downloads/document/downloads"
                                    ) {
                                        com.google.android.gms.internal.auth.m_2.q(folder, activity)
                                    } else {
                                        val sdk = Build.VERSION.SDK_INT
                                        // At API level 29 and above, a raw path under the
                                        // downloads tree is handled by finding the public
                                        // Downloads directory as a document and passing it to
                                        // auth.m_2.d with the folder path after the raw prefix,
                                        // minus the leading "/" followed by the Downloads
                                        // directory name.
                                        if (sdk >= 29 && (folderPath.startsWith("/tree/downloads/document/raw:")
                                                    || folderPath.startsWith("/document/raw:"))
                                        ) {
                                            val type = l2.b_2.DOWNLOADS
                                            val downloadsDir = Environment.getExternalStoragePublicDirectory(type.B)
                                            var downloads: androidx.documentfile.provider.a_2?
                                            if (o0_2.a(downloadsDir, activity)) {
                                                downloads = androidx.documentfile.provider.a_2.c(downloadsDir)
                                            } else {
                                                // The null and a() check at the end of this block
                                                // applies only to the fallbacks below, not to the
                                                // File-based document above.
                                                val treeRoot = Uri.parse("content://com.android.providers.downloads.documents/tree/downloads")
                                                val root = android.support.v4.media.session.a_2.x(activity, treeRoot)
                                                if (root != null && root.a()) {
                                                    downloads = com.google.android.gms.internal.auth.m_2.d(root, activity, "", false)
                                                } else {
                                                    val absolutePath = downloadsDir.absolutePath
                                                    // When the path starts with '/', the
                                                    // path is treated as a file path. Otherwise it is
                                                    // split around ':' into the two arguments for
                                                    // l2.a_2.e.
                                                    if (absolutePath.startsWith('/')) {
                                                        val file = File(absolutePath)
                                                        if (o0_2.a(file, activity)) {
                                                            downloads = androidx.documentfile.provider.a_2.c(file)
                                                        } else {
                                                            val basePath = l2.a_2.j(o0_2.j(activity, file)).trim('/')
                                                            downloads = l2.a_2.d(activity, o0_2.n(activity, file), basePath, 1)
                                                            if (downloads == null) {
                                                                downloads = l2.a_2.e(activity, o0_2.n(activity, file), basePath, 1)
                                                            }
                                                        }
                                                    } else {
                                                        downloads = l2.a_2.e(
                                                            activity,
                                                            absolutePath.substringBefore(':', absolutePath),
                                                            absolutePath.substringAfter(':', absolutePath), 1
                                                        )
                                                    }
                                                }
                                                // A fallback that gives nothing, or a document
                                                // failing its a() check, leaves downloads null, and
                                                // then auth.m_2.d is not called.
                                                if (downloads == null || !downloads.a()) {
                                                    downloads = null
                                                }
                                            }
                                            if (downloads != null) {
                                                com.google.android.gms.internal.auth.m_2.d(
                                                    downloads, activity,
                                                    folderPath.substringAfter("/document/raw:", folderPath).substringAfterLast(
                                                        "/" + Environment.DIRECTORY_DOWNLOADS, ""
                                                    ), true
                                                )
                                            }
                                        } else {
                                            // Leaves this block only for media-store or raw document paths
                                            run mediaPath@{
                                                // At API level 29 and above, only folder paths
                                                // matching one of the three media-store patterns
                                                // reach auth.m_2.q. For example, "/document/msf:12"
                                                // matches, while "/document/12" reaches the return
                                                // below.
                                                if (sdk >= 29) {
                                                    val documentPattern = Pattern.compile("/document/ms[f,d]:\\d+")
                                                    if (documentPattern.matcher(folderPath).matches()) {
                                                        return@mediaPath
                                                    }
                                                    val treePattern = Pattern.compile("/tree/ms[f,d]:\\d+(.*?)")
                                                    if (treePattern.matcher(folderPath).matches()) {
                                                        return@mediaPath
                                                    }
                                                    val downloadsPattern = Pattern.compile("/tree/downloads/document/ms[f,d]:\\d+")
                                                    if (downloadsPattern.matcher(folderPath).matches()) {
                                                        return@mediaPath
                                                    }
                                                }
                                                // Any other path at API level 29 and above ends the
                                                // call without calling auth.m_2.q.
                                                if (sdk >= 29) {
                                                    return
                                                }
                                                // Below API level 29, a path continues when it has
                                                // one of the raw tree prefixes or is all digits
                                                // after /document/. For example, "/document/42"
                                                // continues and "/document/x" returns.
                                                if (!folderPath.startsWith("/tree/raw:")
                                                    && !folderPath.startsWith("/tree/downloads/document/raw:")
                                                ) {
                                                    val numericPattern = Pattern.compile("/document/\\d+")
                                                    if (!numericPattern.matcher(folderPath).matches()) {
                                                        return
                                                    }
                                                }
                                            }
                                            com.google.android.gms.internal.auth.m_2.q(folder, activity)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // Any kind other than 6 gets a map from permission name to whether it was granted.
                // Each entry becomes an n2.PermissionResult record that also holds a denied flag.
                val request = target as B5.e_2
                val results = value as Map<*, *>
                val permissions = ArrayList<n2.PermissionResult>(results.size)
                for (entry in results.entries) {
                    val key = entry.key as String
                    val granted = entry.value as Boolean
                    // The denied flag is set only when the permission was refused and no rationale is
                    // to be shown for it. A refusal with a rationale leaves the flag off.
                    val denied = !granted && !(request.C as e.l_2).shouldShowRequestPermissionRationale(key)
                    permissions.add(n2.PermissionResult(key, granted, denied))
                }
                val dialogs = (request.E as M1_2).C_2 as j2.f_2
                // An empty result map changes nothing: no toast or dialog is shown, the callback
                // is not called, and dialogs.f is kept.
                if (permissions.isNotEmpty()) {
                    val blocked = ArrayList<n2.PermissionResult>()
                    for (permission in permissions) {
                        if (permission.blocked) {
                            blocked.add(permission)
                        }
                    }
                    // With no flagged permission, the callback gets true only when every
                    // permission was granted. For example, {A: true, B: false} shows the toast and
                    // passes false.
                    if (blocked.isEmpty()) {
                        val allGranted = permissions.all { it.granted }
                        if (!allGranted) {
                            Toast.makeText((dialogs.a.f as p0.m_2).C as e.l_2, R.string.permissions_refused, Toast.LENGTH_SHORT).show()
                        }
                        // The callback is cleared right after it runs, so a later result cannot
                        // call it again.
                        val callback = dialogs.f
                        if (callback != null) {
                            (callback as b8.l_2).a(allGranted)
                        }
                        dialogs.f = null
                    } else {
                        // A flagged refusal shows a dialog instead and always reports false to the
                        // callback.
                        val activity = (dialogs.a.f as p0.m_2).C as e.l_2
                        val builder = i2.r_2(activity)
                        val params = builder.D as j.d_2
                        params.f = params.a.getText(R.string.permission_blocked)
                        builder.u(N6.b_2(1))
                        builder.v(android.R.string.ok, Q6.a_2(activity, 1))
                        builder.i().show()
                        val callback = dialogs.f
                        if (callback != null) {
                            (callback as b8.l_2).a(false)
                        }
                        dialogs.f = null
                    }
                }
            }
        }
    }

    /**
     * Kind 14 stores the provider's value in the target's reference. Kind 15 clears the reference,
     * but only when the provider yields null; any other value throws ClassCastException.
     */
    override fun f(provider: Q5.b_2<Any?>) {
        when (kind) {
            14 -> (target as r5.b_2).c.set(provider.get() as Y4.b_2)
            15 -> {
                val reference = (target as r5.b_2).c
                if (provider.get() != null) {
                    throw ClassCastException()
                }
                reference.set(null)
            }
            else -> {
                provider.get()!!
                throw ClassCastException()
            }
        }
    }

    /**
     * The target is another TaskDispatcher whose own target receives the handled flag.
     */
    override fun h(reply: Any?) {
        val channel = target as TaskDispatcher
        // handled stays false when the reply is null, is not valid JSON, or has no boolean
        // "handled" field, because a missing key throws JSONException too. k is therefore called
        // exactly once in every case.
        var handled = false
        if (reply != null) {
            try {
                handled = (reply as JSONObject).getBoolean("handled")
            } catch (ex: JSONException) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: " + ex)
            }
        }
        (channel.target as I0_2).k(handled)
    }

    /**
     * Kind 3 counts down a latch, kind 4 returns the task produced by a Callable so the caller can
     * chain on it, and any other kind runs a Runnable and then returns Tasks.forResult(null).
     * Whatever the callable or runnable throws propagates to the caller.
     */
    @Throws(Exception::class)
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            3 -> {
                (target as CountDownLatch).countDown()
                return null
            }
            4 -> return (target as Callable<*>).call() as Task<*>
            else -> {
                (target as Runnable).run()
                return Tasks.forResult(null)
            }
        }
    }

    /**
     * Kind 1 closes the target. Any other kind hands the call to O_2.y.
     */
    override fun run() {
        when (kind) {
            1 -> (target as d9.a_2).close()
            else -> {
                val holder = target as B5.e_2
                val call = holder.F as e9.G_2
                // compareAndSet moves the call from state 1 to state 4 atomically, so only one run
                // can pass this check and y is called at most once per call. If the state is not
                // 1, nothing happens.
                if (call.j.compareAndSet(1, 4)) {
                    (holder.C as O_2).y(call, call.q)
                }
            }
        }
    }
}

/*
 * Tests the event store u3.h_2 and the upload request path, using a clock that returns the test's
 * now field and a local HTTP server. Store tests write rows through store.a(), read them back with
 * rows() and reach the store's jobs through TaskDispatcher kinds 24, 25 and 26, and kind 0 on
 * t3.h_2. HTTP tests send one batch through sendRequest and check the gzip body, the headers, and
 * the status, redirect and wait placed in the result.
 */
package app.upload

import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.URL
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UploadPipelineTest {
    private var now = 1_000L
    private lateinit var store: u3.h_2
    private var server: HttpServer? = null
    private val received = HashMap<String, String?>()

    @Before
    fun setUp() {
        val clock = object : u3.Clock() {
            override fun a() = now
        }
        // 600_000 ms is the age past which events expire: at now 1_000_000 the cutoff is 400_000.
        store = u3.h_2(RuntimeEnvironment.getApplication(), clock, u3.StoreConfig(600_000L))
    }

    @After
    fun tearDown() {
        store.close()
        server?.stop(0)
    }

    /**
     * Reads every column as a string, so numbers compare as text.
     */
    private fun rows(sql: String): List<List<String>> = u3.h_2.m(store.a().rawQuery(sql, arrayOf<String>())) { cursor ->
        val rows = ArrayList<List<String>>()
        while (cursor.moveToNext()) rows.add((0 until cursor.columnCount).map { cursor.getString(it) })
        rows
    }

    private fun metrics() = TaskDispatcher(store, 24).c() as q3.a_2

    @Test
    fun droppedMetricsAreGroupedBySourceAndResetWithANewWindow() {
        // Opens the database while now is 1_000, which is where the first metrics window starts.
        store.a()
        store.i(3, q3.c_2.MESSAGE_TOO_OLD, "source-a")
        store.i(2, q3.c_2.CACHE_FULL, "source-a")
        store.i(4, q3.c_2.MESSAGE_TOO_OLD, "source-b")
        now = 5_000L
        val first = metrics()
        assertEquals(q3.TimeWindow(1_000L, 5_000L), first.C)
        assertEquals(
            mapOf(
                "source-a" to mapOf(q3.c_2.MESSAGE_TOO_OLD to 3L, q3.c_2.CACHE_FULL to 2L),
                "source-b" to mapOf(q3.c_2.MESSAGE_TOO_OLD to 4L)
            ),
            first.D.associate { it.source to it.counts }
        )

        now = 7_000L
        // Kind 26 returns null, empties the dropped-event table and starts a new window at the
        // current time, 7_000.
        assertNull(TaskDispatcher(t3.g_2(store), 26).c())
        assertEquals(emptyList<List<String>>(), rows("SELECT * FROM log_event_dropped"))
        now = 9_000L
        val second = metrics()
        assertEquals(q3.TimeWindow(7_000L, 9_000L), second.C)
        assertEquals(emptyList<q3.SourceDrops>(), second.D)
    }

    @Test
    fun expiredEventsAreCountedPerTransportThenDeleted() {
        now = 1_000_000L
        val db = store.a()
        for ((transport, time) in listOf("a" to 100_000L, "a" to 399_999L, "b" to 200_000L, "a" to 400_000L, "b" to 900_000L)) {
            db.execSQL("INSERT INTO events (transport_name, timestamp_ms) VALUES (?, ?)", arrayOf<Any>(transport, time))
        }
        // Five earlier drops for a; the expired rows are added to these.
        store.i(5, q3.c_2.MESSAGE_TOO_OLD, "a")

        // Three rows fall below 400_000 (a at 100_000 and 399_999, b at 200_000) and are deleted.
        // a's two join its five as 7 under reason 1, b gets 1, and 400_000 itself is kept.
        assertEquals(3, TaskDispatcher(store, 25).c())
        assertEquals(
            listOf(listOf("a", "1", "7"), listOf("b", "1", "1")),
            rows("SELECT log_source, reason, events_dropped_count FROM log_event_dropped ORDER BY log_source")
        )
        assertEquals(
            listOf(listOf("a", "400000"), listOf("b", "900000")),
            rows("SELECT transport_name, timestamp_ms FROM events ORDER BY timestamp_ms")
        )
    }

    @Test
    fun everyStoredTransportContextIsScheduledOnce() {
        val db = store.a()
        db.execSQL("INSERT INTO transport_contexts (backend_name, priority) VALUES (?, ?)", arrayOf<Any>("cct", 0))
        db.execSQL("INSERT INTO transport_contexts (backend_name, priority) VALUES (?, ?)", arrayOf<Any>("fll", 2))
        val scheduler = t3.UploadScheduler()

        // Kind 0 on t3.h_2 schedules each stored context once, with 1 and false, and returns null.
        assertNull(TaskDispatcher(t3.h_2(store, scheduler), 0).c())
        assertEquals(
            listOf(Triple(n3.i_2("cct", 0), 1, false), Triple(n3.i_2("fll", 2), 1, false)),
            scheduler.scheduled
        )
    }

    private fun startServer(): Int {
        // Port 0 lets the system choose a free port.
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        http.createContext("/") { exchange ->
            received["body"] = GZIPInputStream(exchange.requestBody).readBytes().toString(Charsets.UTF_8)
            for (name in listOf("Content-Encoding", "Content-Type", "X-Goog-Api-Key")) {
                received[name] = exchange.requestHeaders.getFirst(name)
            }
            when (exchange.requestURI.path) {
                "/ok" -> {
                    val zipped = ByteArrayOutputStream()
                    GZIPOutputStream(zipped).use { it.write("{\"nextRequestWaitMillis\":1234}".toByteArray()) }
                    // The reply is gzipped and marked as such, so the client must inflate it to
                    // read nextRequestWaitMillis.
                    exchange.responseHeaders.add("Content-Encoding", "gzip")
                    exchange.sendResponseHeaders(200, zipped.size().toLong())
                    exchange.responseBody.use { it.write(zipped.toByteArray()) }
                }
                "/moved" -> {
                    exchange.responseHeaders.add("Location", "https://upload.example/next")
                    // A length of -1 sends the headers with no body.
                    exchange.sendResponseHeaders(302, -1)
                }
                else -> exchange.sendResponseHeaders(503, -1)
            }
            exchange.close()
        }
        http.start()
        server = http
        return http.address.port
    }

    private fun backend(settings: M5.d_2): TaskDispatcher {
        val holder = B5.e_2(0, false)
        holder.C = settings
        // The holder's C carries the encoder settings into l3.b_2.
        return TaskDispatcher(l3.b_2(holder, 5_000), 0)
    }

    private val batch = m3.m_2(listOf(mapOf("source" to "a", "reason" to q3.c_2.CACHE_FULL, "sent" to true, "rate" to 2.5)))
    private val settings = M5.d_2(
        mapOf(m3.m_2::class.java to { b: Any -> mapOf("logRequest" to (b as m3.m_2).a, "note" to null) }),
        mapOf(q3.c_2::class.java to { r: Any -> (r as q3.c_2).a }),
        null,
        true
    )

    @Test
    fun sendRequestPostsTheGzippedBatchAndReadsTheWait() {
        val port = startServer()
        val result = backend(settings).sendRequest(c7.b_2(URL("http://127.0.0.1:$port/ok"), batch, "key-1"))

        assertEquals(200, result.a)
        assertNull(result.b)
        // The wait is read from the gzipped JSON reply.
        assertEquals(1234L, result.c)
        assertEquals("{\"logRequest\":[{\"source\":\"a\",\"reason\":2,\"sent\":true,\"rate\":2.5}]}", received["body"])
        assertEquals("gzip", received["Content-Encoding"])
        assertEquals("application/json", received["Content-Type"])
        assertEquals("key-1", received["X-Goog-Api-Key"])
    }

    @Test
    fun sendRequestReturnsRedirectsAndOtherCodesWithoutAWait() {
        val port = startServer()
        val moved = backend(settings).sendRequest(c7.b_2(URL("http://127.0.0.1:$port/moved"), batch, null))
        assertEquals(302, moved.a)
        // A 302 gives the Location header as the redirect, and with a null key no X-Goog-Api-Key
        // header is sent.
        assertEquals(URL("https://upload.example/next"), moved.b)
        assertNull(received["X-Goog-Api-Key"])

        val busy = backend(settings).sendRequest(c7.b_2(URL("http://127.0.0.1:$port/busy"), batch, null))
        assertEquals(Triple(503, null, 0L), Triple(busy.a, busy.b, busy.c))
    }

    @Test
    fun sendRequestMapsConnectionAndEncodingFailures() {
        // Binding and closing a socket yields a port that nothing listens on, so the connection is
        // refused, which is mapped to 500.
        val closedPort = ServerSocket(0).use { it.localPort }
        val refused = backend(settings).sendRequest(c7.b_2(URL("http://127.0.0.1:$closedPort/ok"), batch, null))
        assertEquals(500, refused.a)

        val port = startServer()
        // There is no encoder for the batch and no fallback, so encoding throws and the result is
        // 400 with no redirect or wait.
        val unencodable = M5.d_2(emptyMap(), emptyMap(), null, false)
        val failed = backend(unencodable).sendRequest(c7.b_2(URL("http://127.0.0.1:$port/ok"), batch, null))
        assertEquals(Triple(400, null, 0L), Triple(failed.a, failed.b, failed.c))
    }
}

/*
 * Checks, under Robolectric, that TaskDispatcher picks its behaviour from the kind number given
 * with its target, so one interface method does different work per kind. Each test builds plain
 * targets, makes one or two calls and asserts the effect on them, so changing what a kind number
 * does breaks the matching test.
 */
package app.upload

import com.google.android.gms.tasks.Tasks
import java.io.Closeable
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayerAndCallsTest {

    @Test
    fun stateValuesReachTheirOwnHolderMethod() {
        val holder = m0.G_2()
        val y = m0.y_2(); val c = m0.c_2(); val tracks = o0.c_2(); val meta = m0.A_2(); val items = listOf(1)
        // Kinds 17 to 22 copy the dispatcher's own target into one field of the holder passed to
        // a, with a different field for each kind.
        TaskDispatcher(y, 17).a(holder)
        TaskDispatcher(c, 18).a(holder)
        TaskDispatcher(tracks, 19).a(holder)
        TaskDispatcher(meta, 21).a(holder)
        TaskDispatcher(items, 22).a(holder)
        assertSame(y, holder.state); assertSame(c, holder.cues); assertSame(tracks, holder.tracks)
        assertSame(meta, holder.metadata); assertSame(items, holder.items)
        val nested = m0.y_2()
        // Kind 20 stores the value wrapped inside its target, not the target itself.
        TaskDispatcher(t0.y_2(t0.f_2(0, 0, nested)), 20).a(holder)
        assertSame(nested, holder.state)
        val counters = u0.k(10, 20)
        val d = m0.D_2()
        // Kind 16 works on a u0.k and sets its n field.
        TaskDispatcher(d, 16).a(counters)
        assertSame(d, counters.n)
    }

    @Test
    fun kind28AddsTheOffsetsOnEveryCall() {
        val counters = u0.k(10, 20)
        // Kind 28 adds rather than sets: two calls shift x by 3+3 (10 to 16) and y by 5+5 (20 to
        // 30).
        val shift = TaskDispatcher(t0.f_2(3, 5, m0.y_2()), 28)
        shift.a(counters)
        shift.a(counters)
        assertEquals(16, counters.x)
        assertEquals(30, counters.y)
    }

    @Test
    fun cuesAreStoredAndDeliveredFromTheStartTime() {
        val handler = o1.h_2()
        val cues = TaskDispatcher(handler, 11)
        cues.accept(o1.a_2(4000, 100, listOf("early")))
        // Every batch is kept in c, but once j is 5000 only batches timed at 5000 or later are
        // delivered: the second 4000 batch is held back and the 5000 one goes out, so the
        // delivered times are 4000 (sent before j changed) and 5000.
        handler.j = 5000
        cues.accept(o1.a_2(4000, 100, listOf("before")))
        cues.accept(o1.a_2(5000, 100, listOf("at")))
        assertEquals(3, handler.c.size)
        assertEquals(listOf(4000L, 5000L), handler.delivered.map { it.time })
        val json = JSONObject(String(handler.delivered[1].bytes, Charsets.UTF_8))
        assertEquals("at", json.getJSONArray("cues").getString(0))
        val output = H4.G_2()
        val batch = o1.a_2(1, 2, listOf("x"))
        TaskDispatcher(output, 3).accept(batch)
        assertSame(batch, output.received.single())
    }

    @Test
    fun sampleGoesToEveryOutput() {
        val outputs = listOf(o1.h_2(), o1.h_2())
        val bytes = byteArrayOf(1, 2, 3)
        // Kind 0 on l1.j_2 hands the same time and bytes to each output in its list.
        TaskDispatcher(l1.j_2(outputs), 0).b(42L, p0.n_2(bytes))
        for (output in outputs) {
            assertEquals(42L, output.delivered.single().time)
            assertArrayEquals(bytes, output.delivered.single().bytes)
        }
    }

    @Test
    fun providersFillAndClearTheReference() {
        val holder = r5.b_2()
        val value = Y4.b_2()
        TaskDispatcher(holder, 14).f(Q5.b_2 { value })
        assertSame(value, holder.c.get())
        TaskDispatcher(holder, 15).f(Q5.b_2 { null })
        assertEquals(null, holder.c.get())
        holder.c.set(value)
        try {
            // A value of the wrong type throws ClassCastException before the reference is written,
            // so the old value stays.
            TaskDispatcher(holder, 15).f(Q5.b_2 { "other" })
            throw AssertionError("no ClassCastException")
        } catch (expected: ClassCastException) {
        }
        assertSame(value, holder.c.get())
    }

    @Test
    fun keyRepliesPassTheHandledFlag() {
        val responder = B6.I0_2()
        val reply = TaskDispatcher(TaskDispatcher(responder, 0), 0)
        // Two nested kind 0 dispatchers pass the reply on; handled becomes true only for a boolean
        // true, while null, a missing key or a non-boolean gives false.
        reply.h(JSONObject("{\"handled\": true}"))
        assertEquals(true, responder.handled)
        for (other in listOf(null, JSONObject("{}"), JSONObject("{\"handled\": \"x\"}"))) {
            responder.handled = null
            reply.h(other)
            assertEquals(false, responder.handled)
        }
    }

    @Test
    fun taskContinuations() {
        val done = Tasks.forResult<Any?>(null)
        val latch = CountDownLatch(1)
        // Kind 3 counts the latch down when the task completes, kind 4 returns the Callable's
        // task, and kind 5 runs the Runnable once and returns a completed task.
        TaskDispatcher(latch, 3).then(done)
        assertEquals(0L, latch.count)
        val chained = Tasks.forResult<Any?>("next")
        assertSame(chained, TaskDispatcher(Callable { chained }, 4).then(done))
        var ran = 0
        val result = TaskDispatcher(Runnable { ran++ }, 5).then(done) as com.google.android.gms.tasks.Task<*>
        assertEquals(1, ran)
        assertTrue(result.isComplete)
    }

    @Test
    fun runClosesTheTargetOrStartsAQueuedCallOnce() {
        var closed = false
        TaskDispatcher(d9.a_2(Closeable { closed = true }), 1).run()
        assertTrue(closed)
        var runs = 0
        val call = e9.G_2(Runnable { runs++ })
        val holder = B5.e_2(0, false)
        holder.C = e9.O_2()
        holder.F = call
        // Kind 2 starts the queued call at most once: the first run moves its j to 4, and later
        // runs see 4 and skip, as they do for a call whose j already holds 4.
        val start = TaskDispatcher(holder, 2)
        start.run()
        start.run()
        assertEquals(1, runs)
        assertEquals(4, call.j.get())
        val running = e9.G_2(Runnable { runs++ })
        running.j.set(4)
        holder.F = running
        start.run()
        assertEquals(1, runs)
    }
}

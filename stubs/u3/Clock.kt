/* Stand-in for the library's clock of the event store: now in milliseconds. */
package u3

open class Clock {
    open fun a(): Long = System.currentTimeMillis()
}

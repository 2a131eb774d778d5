/* Stand-in for a library interface renamed in the app: the event store as a metrics source. */
package u3

interface c_2

/* Stand-in for a library interface renamed in the app: the event store as a cleanup target. */
package u3

interface d_2

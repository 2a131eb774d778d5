/* Stand-in for the player library's sample buffer, renamed in the app: a sample's bytes. */
package p0

class n_2(@JvmField val bytes: ByteArray)

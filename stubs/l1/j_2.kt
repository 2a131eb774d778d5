/* Stand-in for the player library's track, renamed in the app: K holds its outputs. */
package l1

class j_2(@JvmField var K: List<o1.h_2>)

/* Stand-in for a player library state value, renamed in the app; it carries no members. */
package o0

class c_2

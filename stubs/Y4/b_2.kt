/* Stand-in for a library value held by a provider reference, renamed in the app; it carries no members. */
package Y4

class b_2

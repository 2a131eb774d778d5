/* Stand-in for a library class renamed in the app: the owner passed to a dispatcher. */
package u0

class a_2

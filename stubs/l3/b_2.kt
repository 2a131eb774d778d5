/* Stand-in for a library class renamed in the app: the upload backend, a holds its encoder settings in C. */
package l3

class b_2(@JvmField val a: B5.e_2, @JvmField val g: Int)

/* Stand-in for a library class renamed in the app: the exception of a value that cannot be encoded. */
package K5

class b_2(message: String) : RuntimeException(message)

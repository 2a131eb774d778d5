/* Stand-ins for library classes renamed in the app: string helpers (kotlin.text does the work). */
package j8

object m_2 {
    fun D(s: String, prefix: String, ignoreCase: Boolean): Boolean = s.startsWith(prefix, ignoreCase)
}

object e_2 {
    fun X(s: String, ch: Char): Boolean = s.startsWith(ch)
    fun Y(s: String, ch: Char, missing: String): String = s.substringAfter(ch, missing)
    fun c0(s: String, ch: Char, missing: String): String = s.substringBefore(ch, missing)
    fun b0(s: String, delimiter: String, missing: String): String = s.substringAfter(delimiter, missing)
    fun Z(s: String, delimiter: String, missing: String): String = s.substringAfterLast(delimiter, missing)
}

/* Stand-ins for library classes renamed in the app: a batch of log requests (m_2), the server's answer (u_2). */
package m3

import java.io.Reader
import org.json.JSONObject

class m_2(@JvmField val a: List<Any?>)

/** a is the time to wait before the next request, in milliseconds. */
class u_2(@JvmField val a: Long) {
    companion object {
        @JvmStatic
        fun a(reader: Reader): u_2 = u_2(JSONObject(reader.readText()).optLong("nextRequestWaitMillis", 0L))
    }
}

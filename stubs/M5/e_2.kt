/* Stand-in for a library class renamed in the app: a JSON encoder writing to b. */
package M5

import java.io.Writer
import org.json.JSONObject

class e_2(
    @JvmField val b: Writer,
    private val objectEncoders: Map<Class<*>, (Any) -> Map<String, Any?>>,
    private val valueEncoders: Map<Class<*>, (Any) -> Any?>,
    private val fallback: ((Any) -> Map<String, Any?>)?,
    private val ignoreNulls: Boolean
) {
    /** Writes obj as JSON; throws K5.b_2 when no encoder fits its class. */
    fun h(obj: Any?): e_2 {
        val objectEncoder = obj?.let { objectEncoders[it.javaClass] }
        val valueEncoder = obj?.let { valueEncoders[it.javaClass] }
        when {
            obj == null -> b.write("null")
            objectEncoder != null -> fields(objectEncoder(obj))
            valueEncoder != null -> h(valueEncoder(obj))
            obj is String -> b.write(JSONObject.quote(obj))
            obj is Boolean -> b.write(obj.toString())
            obj is Number -> b.write(JSONObject.numberToString(obj))
            obj is Map<*, *> -> fields(obj.entries.associate { it.key.toString() to it.value })
            obj is Iterable<*> -> items(obj)
            obj is Array<*> -> items(obj.asIterable())
            fallback != null -> fields(fallback.invoke(obj))
            else -> throw K5.b_2("Couldn't find encoder for type " + obj.javaClass.canonicalName)
        }
        return this
    }

    /** Ends the document. */
    fun j() {
        b.flush()
    }

    private fun fields(values: Map<String, Any?>) {
        b.write("{")
        var first = true
        for ((name, value) in values) {
            if (value == null && ignoreNulls) continue
            if (!first) b.write(",")
            first = false
            b.write(JSONObject.quote(name))
            b.write(":")
            h(value)
        }
        b.write("}")
    }

    private fun items(values: Iterable<*>) {
        b.write("[")
        values.forEachIndexed { index, value ->
            if (index > 0) b.write(",")
            h(value)
        }
        b.write("]")
    }
}

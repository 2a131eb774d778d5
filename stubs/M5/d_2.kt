/* Stand-in for a library class renamed in the app: JSON encoder settings. */
package M5

/**
 * a: object encoders by class (an object to its named fields); b: value encoders by class (an object to
 * a value written in its place); c: fallback object encoder; d: leave out fields whose value is null.
 */
class d_2(
    @JvmField val a: Map<Class<*>, (Any) -> Map<String, Any?>>,
    @JvmField val b: Map<Class<*>, (Any) -> Any?>,
    @JvmField val c: ((Any) -> Map<String, Any?>)?,
    @JvmField val d: Boolean
)

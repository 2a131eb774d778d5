/* Stand-in for a library class renamed in the app: one permission result. */
package n2

/** [blocked]: refused with no rationale to show. */
class PermissionResult(@JvmField val name: String, @JvmField val granted: Boolean, @JvmField val blocked: Boolean)

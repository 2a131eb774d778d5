/* Stand-in for the library's event store configuration: d is the maximum event age in milliseconds. */
package u3

class StoreConfig(@JvmField val d: Long)

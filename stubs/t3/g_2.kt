/* Stand-in for a library class renamed in the app: the uploader, i is its event store. */
package t3

class g_2(@JvmField var i: Any?)

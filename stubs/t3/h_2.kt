/* Stand-in for a library class renamed in the app: the work initializer, b its store, c its scheduler. */
package t3

class h_2(@JvmField var b: Any?, @JvmField val c: UploadScheduler)

/* Stand-in for a library class renamed in the app: an upload request (URL C, batch D_3, API key E). */
package c7

class b_2(@JvmField var C: Any?, @JvmField var D_3: Any?, @JvmField var E: Any?)

/* Stand-in for a library class renamed in the app: holds the storage dialogs helper of a permission request. */
package Y3

class M1_2 {
    /** The dialogs helper (j2.f_2). */
    @JvmField var C_2: Any? = null
}

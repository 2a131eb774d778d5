/* Stand-in for a library class renamed in the app: the storage access callback. */
package com.google.android.recaptcha.internal

/** [C] is the dialogs helper (j2.f_2), [D] the callback for granted access (L7.b_2). */
class D4_2(@JvmField var C: Any?, @JvmField var D: Any?) {
    @JvmField var storageType: Int = 0
    @JvmField var storageId: String? = null

    /** Access was not granted for that storage. */
    fun C(storageType: Int, storageId: String) {
        this.storageType = storageType
        this.storageId = storageId
    }
}

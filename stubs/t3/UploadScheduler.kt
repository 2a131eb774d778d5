/* Stand-in for the library's upload scheduler: keeps each upload it was asked to schedule. */
package t3

class UploadScheduler {
    @JvmField val scheduled = ArrayList<Triple<n3.i_2, Int, Boolean>>()

    fun a(context: n3.i_2, attempt: Int, force: Boolean) {
        scheduled.add(Triple(context, attempt, force))
    }
}

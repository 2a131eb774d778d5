/* Stand-in for a library interface renamed in the app: a receiver of samples. */
package p0

interface g_2 {
    fun b(position: Long, output: n_2)
}

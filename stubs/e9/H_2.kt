/* Stand-in for a library interface renamed in the app: a task that runs. */
package e9

interface H_2 {
    fun run()
}

/* Stand-in for a library class renamed in the app: the source handed with an executor. */
package v5

class K_2

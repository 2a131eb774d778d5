/* Stand-in for a library class renamed in the app: the app's activity base. */
package e

import android.app.Activity

open class l_2 : Activity()

/* Stand-ins for the player library's state values, renamed in the app; they carry no members. */
package m0

class y_2

class c_2

class A_2

class D_2

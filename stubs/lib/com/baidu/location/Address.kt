// Stand-in for the Baidu location SDK's Address (SDK not served): only the calls this app makes.
package com.baidu.location

/** The postal address of a fix; empty strings where the address is not known. */
class Address(
    /** The whole address on one line. */
    val address: String = "",
    val province: String = "",
    val city: String = "",
    val district: String = "",
    val street: String = ""
)

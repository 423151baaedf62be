/*
 * Error callback on an Int and a String that discards both.
 */
package com.norrovio.stroke.module.myself

internal object BankInfoErrorCallback : (Int, String) -> Unit {
    override fun invoke(p1: Int, p2: String) {
        //empty
    }

}

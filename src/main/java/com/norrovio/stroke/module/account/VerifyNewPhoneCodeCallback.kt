/*
 * Provides an error callback taking a code and a message that ignores both.
 */
package com.norrovio.stroke.module.account

private typealias __VerifyNewPhoneCodeCallbackT = (errorCode: Int, errorMsg: String) -> Unit

internal object VerifyNewPhoneCodeCallback : 
  __VerifyNewPhoneCodeCallbackT {
  override fun invoke(errorCode: Int,errorMsg: String) {
  }
}

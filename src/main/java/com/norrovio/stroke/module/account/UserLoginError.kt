/*
 * Internal lambda that takes an error code and message and does nothing.
 */
package com.norrovio.stroke.module.account

internal val UserLoginError = { code: Int, msg: String -> }

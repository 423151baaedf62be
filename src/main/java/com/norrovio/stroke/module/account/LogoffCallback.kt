/*
 * No-op callback taking a code and a message; both arguments are ignored.
 */
package com.norrovio.stroke.module.account

private val logoffCallback: (code: Int, msg: String) -> Unit = { _, _ -> }

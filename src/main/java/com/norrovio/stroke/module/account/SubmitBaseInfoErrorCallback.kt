/*
 * An error callback that accepts a code and a message and ignores both.
 */
package com.norrovio.stroke.module.account

private val SubmitBaseInfoErrorCallback = { _: Int, _: String -> }

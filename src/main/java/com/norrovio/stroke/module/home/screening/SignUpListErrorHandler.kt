/*
 * Defines a handler that ignores both its code and message.
 */
package com.norrovio.stroke.module.home.screening

internal val SignUpListErrorHandler = { _: Int, _: String -> }

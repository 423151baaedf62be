package com.norrovio.stroke.module.home.screening

/**
 * The sign-up list shows no message for a failed load, so it takes no action.
 */
internal val SignUpListComposeAction = { _: Int, _: String -> }

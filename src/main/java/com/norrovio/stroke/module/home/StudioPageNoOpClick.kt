package com.norrovio.stroke.module.home

/**
 * Used where a click lambda is required but no action should happen.
 */
private object StudioPageNoOpClick : () -> Unit {
    override fun invoke() = Unit
}

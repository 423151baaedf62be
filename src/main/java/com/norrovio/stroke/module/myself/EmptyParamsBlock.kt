/*
 * Parameter block that adds nothing, leaving the request map unchanged.
 */
package com.norrovio.stroke.module.myself

object EmptyParamsBlock : (MutableMap<String, Any>) -> Unit {
    override fun invoke(params: MutableMap<String, Any>) {
    }
}

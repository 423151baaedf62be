/*
 * Parameter block that fills a request map with page, limit, the current user's id as receiverId,
 * and receiverType 1.
 */
package com.norrovio.stroke.module.myself

import com.dalbebex.comm.user.UserControl

class SystemMessageParamsBlock(
    private val page: Int,
    private val limit: Int
) : (MutableMap<String, Any>) -> Unit {
    override fun invoke(params: MutableMap<String, Any>) {
        params["page"] = page
        params["limit"] = limit
        params["receiverId"] = UserControl.getInstance().getUserId()
        params["receiverType"] = 1
    }
}

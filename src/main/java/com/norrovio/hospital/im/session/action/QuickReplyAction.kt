/*
 * Adds the quick-reply entry. A click opens QuickReplyListDialog over the chat activity, and the
 * reply the user picks is passed to the session proxy's onQuickReply.
 */
package com.norrovio.hospital.im.session.action

import com.dalbebex.im.R
import com.dalbebex.im.uikit.business.session.actions.BaseAction
import com.norrovio.hospital.im.business.usefulexpressions.QuickReplyListDialog

/**
 * 快捷回复
 */
class QuickReplyAction : BaseAction(R.drawable.med_nim_message_action_quick_reply, R.string.input_panel_quick_reply) {
    override fun onClick() {
        QuickReplyListDialog(container.activity) {
            container.sessionProxy.onQuickReply(it)
        }.show()
    }
}

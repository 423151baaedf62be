/*
 * Adds the questionnaire summary entry. It defines only its icon, its label and a false
 * bottom-panel flag.
 */
package com.norrovio.hospital.im.session.action

import com.dalbebex.im.R
import com.dalbebex.im.uikit.business.session.actions.BaseAction

/**
 * 问诊汇总
 */
class QuestionnaireSummaryAction : BaseAction(R.drawable.med_nim_message_action_summary, R.string.input_panel_questionnaire_summary) {

    override fun isShowOnBottomPanel(): Boolean = false

    override fun onClick() {}
}

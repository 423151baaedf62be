package com.norrovio.hospital.im.service.impl

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SPUtils
import com.norrovio.hospital.im.constant.ImRouterConstant
import com.norrovio.hospital.im.service.ImMsgLocalCustomProvideService

/**
 * Keeps each message's local integer (for a voice message, whether it was heard) in preferences,
 * keyed by message id; 0 until set.
 */
@Route(path = ImRouterConstant.path_im_msg_local)
class ImMsgLocalCustomProvideServiceImpl : ImMsgLocalCustomProvideService {
    private val prefs by lazy { SPUtils.getInstance("im_msg_local") }

    override fun init(context: Context) {
    }

    override fun getLocalCustomInt(msgId: String): Int = prefs.getInt(msgId, 0)

    override fun setLocalCustomInt(msgId: String, type: Int) {
        prefs.put(msgId, type)
    }
}

/*
 * Declares an ARouter provider that reads and stores one integer per message id.
 */
package com.norrovio.hospital.im.service

import com.alibaba.android.arouter.facade.template.IProvider

interface ImMsgLocalCustomProvideService : IProvider {

    fun getLocalCustomInt(msgId: String): Int

    fun setLocalCustomInt(msgId: String, type: Int)
}

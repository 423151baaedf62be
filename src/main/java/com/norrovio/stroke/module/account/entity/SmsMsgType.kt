/*
 * Defines the SMS message type codes and an annotation that limits Int fields, functions and
 * parameters to those codes.
 */
package com.norrovio.stroke.module.account.entity

import androidx.annotation.IntDef

class SmsMsgType {
    /**
     * SOURCE retention means only lint checks this, and nothing reaches compiled code.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
    @IntDef(login, resetPw, changePw, verifyIdentity, modifyPhoneForCurrent, modifyPhoneForNew, verifyGiftExchange)
    annotation class MsgType

    /**
     * Codes are not consecutive, so changePw is 11, not 3.
     */
    companion object {
        const val login = 1
        const val resetPw = 2
        const val changePw = 11
        const val verifyIdentity = 40
        const val modifyPhoneForCurrent = 6
        const val modifyPhoneForNew = 7
        const val verifyGiftExchange = 41
    }
}

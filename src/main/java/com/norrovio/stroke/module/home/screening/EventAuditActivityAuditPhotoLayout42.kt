/*
 * Function object that takes a JzvdStd player; invoking it leaves the player unchanged.
 */
package com.norrovio.stroke.module.home.screening

import cn.jzvd.JzvdStd

object EventAuditActivityAuditPhotoLayout42: (JzvdStd)->Unit{
    override fun invoke(p1: JzvdStd) {

    }

}

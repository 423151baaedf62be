/*
 * Declares an ARouter provider that enters a room by id from an activity.
 */
package com.norrovio.hospital.im.service

import android.app.Activity

import com.alibaba.android.arouter.facade.template.IProvider

interface TUIRoomAbilityProvideService : IProvider {

    fun enterRoom(activity: Activity, roomId: String, clickText: String)
}

package com.dalbebex.comm.service

import android.content.Context

import callback.ResultCallback

import com.alibaba.android.arouter.facade.template.IProvider

/**
 *  im 能力提供
 */
interface ImAbilityProvideService : IProvider {
    /** Logs account into IM with its signature token; a non-null context shows progress. */
    fun loginIm(context: Context?, account: String, token: String, callback: ResultCallback<Any>?)

    fun logoutIm()
}

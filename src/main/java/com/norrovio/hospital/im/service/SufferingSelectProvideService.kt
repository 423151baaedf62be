/*
 * Declares an ARouter provider for choosing a SufferingEntity. selectSufferingDialog starts the
 * choice for an activity and request code, and onActivityResult takes the returned result; both
 * report the picked entity through onFinish.
 */
package com.norrovio.hospital.im.service

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.android.arouter.facade.template.IProvider
import com.norrovio.hospital.im.session.messagebean.SufferingEntity

interface SufferingSelectProvideService : IProvider {

    fun selectSufferingDialog(activity: AppCompatActivity, requestCode: Int, onFinish: (SufferingEntity) -> Unit)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, onFinish: (SufferingEntity) -> Unit)
}

package com.norrovio.hospital.im.service.impl

import android.content.Context
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import calratro.FlutterEngineManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.norrovio.hospital.im.constant.ImRouterConstant
import com.norrovio.hospital.im.service.SufferingSelectProvideService
import com.norrovio.hospital.im.session.messagebean.SufferingEntity

/**
 * The patient-education articles a doctor can send from a chat are the doctor's article works, so
 * choosing one opens that list (the Flutter works page, articles). That page hands nothing back to
 * the chat, so no result reaches onFinish here.
 */
@Route(path = ImRouterConstant.path_im_suffering_select)
class SufferingSelectProvideServiceImpl : SufferingSelectProvideService {
    override fun init(context: Context) {
    }

    override fun selectSufferingDialog(activity: AppCompatActivity, requestCode: Int, onFinish: (SufferingEntity) -> Unit) {
        FlutterEngineManager.openFlutterPage(activity, "/my/my_works", mapOf("type" to "2", "title" to "文章患教"))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, onFinish: (SufferingEntity) -> Unit) {
    }
}

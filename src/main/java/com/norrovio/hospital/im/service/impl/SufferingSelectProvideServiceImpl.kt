package com.norrovio.hospital.im.service.impl

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import calratro.FlutterEngineManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.GsonUtils
import com.norrovio.hospital.im.constant.ImRouterConstant
import com.norrovio.hospital.im.service.SufferingSelectProvideService
import com.norrovio.hospital.im.session.messagebean.SufferingEntity
import com.norrovio.stroke.common.base.YzyFlutterActivity

/**
 * The patient-education articles a doctor can send from a chat are the doctor's article works, so
 * choosing one opens that list (the Flutter works page, articles) for a result: the chosen article,
 * as JSON under "sufferingInfo", reaches onFinish through onActivityResult.
 */
@Route(path = ImRouterConstant.path_im_suffering_select)
class SufferingSelectProvideServiceImpl : SufferingSelectProvideService {
    /** The action's own code (the low 8 bits), as the input panel hands the result back to it. */
    private var requestCode = -1

    override fun init(context: Context) {
    }

    override fun selectSufferingDialog(activity: AppCompatActivity, requestCode: Int, onFinish: (SufferingEntity) -> Unit) {
        this.requestCode = requestCode and 0xFF
        FlutterEngineManager.setRouteArguments("/my/my_works", mapOf("type" to "2", "title" to "文章患教"))
        activity.startActivityForResult(Intent(activity, YzyFlutterActivity::class.java), requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, onFinish: (SufferingEntity) -> Unit) {
        val article = data?.getStringExtra("sufferingInfo")
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK && article != null) {
            onFinish(GsonUtils.fromJson(article, SufferingEntity::class.java))
        }
    }
}

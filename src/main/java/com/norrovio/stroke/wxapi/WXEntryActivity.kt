/*
 * Activity that receives WeChat SDK callbacks: onCreate passes the launching intent to the shared
 * WxUtils api, with this activity as the handler for onReq and onResp. Requests are only logged,
 * while each response is logged and then closes the screen.
 */
package com.norrovio.stroke.wxapi

import android.app.Activity
import android.os.Bundle
import com.blankj.utilcode.util.LogUtils
import com.norrovio.stroke.utils.WxUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // A null api and a false result both finish at once; an exception is only logged and
            // leaves the activity open.
            if(WxUtils.api?.handleIntent(intent, this)!=true){
                this.finish()
            }
        }catch (e: Exception){
            LogUtils.e(e)
        }
    }

    override fun onReq(req: BaseReq?) {
        LogUtils.i("peng", "wxOnReq", req)
    }

    override fun onResp(resp: BaseResp?) {
        LogUtils.i("peng", "wxonResp", resp?.errCode, resp?.errStr, resp?.openId, resp?.transaction, resp?.type)
        // A null resp matches no branch and still reaches the finish below.
        when (resp?.type) {
            19 -> {
                val extMsg = (resp as WXLaunchMiniProgram.Resp).extMsg
            }
            2 -> {
                // errCode 0 closes the screen here; every response also closes it below.
                if (resp?.errCode == 0) {
                    this.finish()
                }
            }

        }
        this.finish()
    }

}

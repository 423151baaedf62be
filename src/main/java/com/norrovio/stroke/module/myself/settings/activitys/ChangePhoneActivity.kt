/*
 * Collects a new phone number and sends it to the code-input screen with message type 7 under
 * request code 1008. When that screen returns result 1009, this activity returns 1009 to its own
 * caller and finishes. That lets AccountVerifyActivity, which opened this screen with the same
 * request code, pass the result further back.
 */
package com.norrovio.stroke.module.myself.settings.activitys

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalbebex.comm.base.BaseAppActivity
import com.dalbebex.comm.exts.getTextWithoutSpaces
import com.norrovio.stroke.databinding.ActivityChangePhoneBinding
import app.util2.addGroupedWatcherSecond
import router.RouteNavigator
import android.content.Intent

@Route(path = "/personal/changephone")
class ChangePhoneActivity : BaseAppActivity() {
    lateinit var binding: ActivityChangePhoneBinding

    override fun addListener() {
        super.addListener()
        addGroupedWatcherSecond(
            binding.phoneInput
        ) {
            // Enabled only when the input has exactly 11 characters after spaces are removed, e.g.
            // "123 4567 8901" gives 11 and enables it.
            binding.submitButton.isEnabled =
                binding.phoneInput.getTextWithoutSpaces().length == 11
        }
        binding.submitButton.setOnClickListener {
            onNextClick(this, it)
        }
    }

    override fun getLayoutView(): View {
        binding = ActivityChangePhoneBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
    }

    override fun initView() {
        setTitle("")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request or result codes are ignored, and this screen stays open.
        if (requestCode == 1008 && resultCode == 1009) {

            setResult(1009)
            finish()
        }
    }

    companion object {
        @JvmStatic
        private fun onNextClick(activity: ChangePhoneActivity, view: View) {
            // Sends the space-stripped number, so formatting spaces never reach the next screen.
            val params = mapOf(
                "phone" to activity.binding.phoneInput.getTextWithoutSpaces(),
                "msgType" to 7
            )
            RouteNavigator.navigateWithRequestCode(
                activity,
                "/account/CodeLoginInputActivity",
                params,
                1008
            )
        }
    }
}

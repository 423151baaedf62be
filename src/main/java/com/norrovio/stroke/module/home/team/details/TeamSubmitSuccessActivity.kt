/*
 * Confirmation screen that offers one way out: the title bar, the back-to-main button and the
 * system back action each route to the main activity. The screen finishes itself only once the
 * router reports arrival.
 */
package com.norrovio.stroke.module.home.team.details

import android.view.View
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.dalbebex.comm.base.BaseAppActivity
import com.dalbebex.comm.widget.QMUITopBar
import com.norrovio.stroke.databinding.ActivityTeamSubmitSuccessBinding
import com.zettayotta.doctorcamp.R
import router.RouteNavigator

@Route(path = "/account/TeamSubmitSuccessActivity")
class TeamSubmitSuccessActivity : BaseAppActivity() {

    private lateinit var binding: ActivityTeamSubmitSuccessBinding

    override fun getLayoutView(): View? {
        // The lateinit binding is first assigned here, and reading it before this call throws.
        binding = ActivityTeamSubmitSuccessBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        setTitle("团队审核")
        // The click listener is on the whole title bar, so a tap anywhere on it leads to main.
        findViewById<QMUITopBar>(R.id.title_bar).setOnClickListener {
            this.navigateToMain()
        }
    }

    override fun addListener() {
        super.addListener()
        binding.tvBackMain.setOnClickListener {
            this.navigateToMain()
        }
    }

    override fun initData() {
    }

    /**
     * Super is not called, so the default back behaviour is replaced by routing to main.
     */
    override fun onBackPressed() {
        this.navigateToMain()
    }

    fun navigateToMain() {
        RouteNavigator.navigate(this, "/start/MainActivity", object : NavCallback() {
            override fun onArrival(postcard: Postcard) {
                // Finishing only on arrival keeps this screen open until the main activity has
                // been reached.
                finish()
            }
        })
    }
}
